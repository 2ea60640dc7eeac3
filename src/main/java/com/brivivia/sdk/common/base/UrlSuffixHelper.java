/*
 * Builds the query-string tail that identifies the game, the channel and, when logged in, the
 * user, and joins it to a URL with the right separator.
 */
package com.brivivia.sdk.common.base;

import android.text.TextUtils;

import com.brivivia.framework.utils.UrlEncodeUtil;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.user.UserManager;

/**
 * SDK 自己的网页地址后追加的查询参数：游戏、渠道与当前账号，网页据此识别用户。
 */
public final class UrlSuffixHelper {

    private UrlSuffixHelper() {
    }

    /**
     * 形如 appid=1&channelid=2&userid=3&token=abc，未登录时没有账号部分
     */
    public static String getSuffix() {
        StringBuilder builder = new StringBuilder();
        builder.append("appid=").append(SdkContext.getAppId());
        builder.append("&channelid=").append(SdkContext.getChannelId());
        String userId = UserManager.getUserId();
        String token = UserManager.getToken();
        // Credentials are added only when both user id and token are non-empty; each is
        // URL-encoded so characters such as & or = cannot break the query.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            builder.append("&userid=").append(UrlEncodeUtil.encode(userId));
            builder.append("&token=").append(UrlEncodeUtil.encode(token));
        }
        return builder.toString();
    }

    /**
     * 拼接到地址后的文本：地址还没有查询部分时以 "?" 开头，否则以 "&" 开头；后缀为空时为空串
     */
    public static String buildSuffix(boolean startWithQuestionMark, String suffix) {
        // A null or empty suffix gives an empty string, so callers can append the result without
        // checking.
        if (TextUtils.isEmpty(suffix)) {
            return "";
        }
        // Example: buildSuffix(true, "appid=1") gives ?appid=1 and buildSuffix(false, "appid=1")
        // gives &appid=1.
        return (startWithQuestionMark ? "?" : "&") + suffix;
    }
}
