/*
 * Builds a debug dialog whose content is one selectable text block. It lists device and channel
 * identifiers, a hard-coded build number and name, and the statistics SDK status and info from
 * StatisManager.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.helper.OaidHelper;
import com.brivivia.sdk.common.statistic.StatisManager;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;

/**
 * 隐藏的调试信息（用户中心头像两次长按打开）：设备标识、渠道号、广告统计SDK状态与配置、SDK版本
 */
public class HiddenInfoDialog extends ButtonDialogLayout {

    public HiddenInfoDialog(Context context) {
        super(context);
        setTitle("调试信息");
        setPrimaryText("知道了");
    }

    @Override
    public View createContentView() {
        // When there is no user info, the ad channel line is left empty instead of failing.
        UserInfo userInfo = UserManager.getUserInfo();
        String info = "OAID：" + OaidHelper.getInstance().getOaidWithFallback()
                + "\n渠道号：" + SdkContext.getChannelId()
                + "\n广告渠道号：" + (userInfo == null ? "" : userInfo.getAdChannelId())
                + "\n用户渠道号：" + UserManager.getBoxChannelId()
                + "\n版本号：3060"
                + "\n版本名：3.0.6"
                + "\n" + StatisManager.getSdkStatus()
                + "\n" + StatisManager.getSdkInfo();
        TextView textView = new TextView(context);
        int padding = DensityUtil.dpToPx(16.0f);
        textView.setPadding(padding, padding, padding, padding);
        // Selectable text lets the values be copied out of the dialog.
        textView.setTextIsSelectable(true);
        textView.setText(info);
        return textView;
    }
}
