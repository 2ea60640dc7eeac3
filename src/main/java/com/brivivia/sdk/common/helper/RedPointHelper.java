/*
 * Decides which red-dot badge to show and records which ones the user has seen, using
 * ControlConfig as the store keyed by business id. A point is due when it is enabled, not older
 * than the stored last time, and carries content that differs from the stored text. saveRedPoint
 * writes both stored values, so the same point stops being due. Id -1 is the virtual VIP privilege
 * point and -2 the privilege switch; each shows while its stored text is empty. Id 1 also drives
 * the more-page state that isSwitchOn reads.
 */
package com.brivivia.sdk.common.helper;

import android.text.TextUtils;

import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.RedPointInfo;
import com.brivivia.sdk.common.utils.ControlConfig;

import java.util.List;

/**
 * 红点-辅助类
 */
public class RedPointHelper {

    /**
     * 保存红点记录
     */
    public static void saveRedPoint(RedPointInfo redPointInfo) {
        // A null point, as findRedPoint may return, is ignored.
        if (redPointInfo == null) {
            return;
        }
        ControlConfig config = ControlConfig.getInstance();
        // Storing content and timestamp makes isRedPointDue false for this same point afterwards,
        // since the stored text now matches.
        config.setRedDotVersion(redPointInfo.getBizId(), redPointInfo.getContent());
        config.setRedDotLastTime(redPointInfo.getBizId(), redPointInfo.getTimestamp());
    }

    /**
     * 寻找应该显示的一条红点
     *
     * @return 如果不存在，则返回 null
     */
    public static RedPointInfo findRedPoint(List<RedPointInfo> redPointInfoList) {
        // The VIP point comes before the server list and is returned even when the list is null or
        // empty.
        if (shouldShowVipRedPoint()) {
            return createVipRedPoint(true);
        }

        if (redPointInfoList == null || redPointInfoList.size() == 0) {
            return null;
        }

        // 处理更多页面红点
        for (RedPointInfo info : redPointInfoList) {
            // Only the first entry with id 1 is checked; the break after it skips any later id-1
            // entries, whether or not this one was due.
            if (info.getBizId() != 1) {
                continue;
            }
            if (isRedPointDue(info)) {
                // Only ever sets the state to 1 here; saveTimestamp for id 1 resets it to 0.
                ControlConfig.getInstance().setMoreState(1);
            }
            break;
        }

        // 处理其他页面红点
        for (RedPointInfo redPointInfo : redPointInfoList) {
            // Returns the first due entry in list order, which can be the id-1 entry handled
            // above.
            if (RedPointHelper.isRedPointDue(redPointInfo)) {
                return redPointInfo;
            }
        }

        return null;
    }

    /**
     * 是否应该显示 VIP 特权红点
     */
    public static boolean shouldShowVipRedPoint() {
        OtherConfigInfo otherConfig = AppConfig2.getInstance().getOtherConfig();
        if (otherConfig == null) {
            return false;
        }
        if (otherConfig.getPrivilegeInfo() == null) {
            return false;
        }
        // An empty stored text for -1 means unseen; saving the virtual point from
        // createVipRedPoint stores its flag.
        return TextUtils.isEmpty(ControlConfig.getInstance().getRedDotVersion(-1));
    }

    /**
     * 是否应该显示 特权开关
     */
    public static boolean shouldShowSpecialRedPoint() {
        OtherConfigInfo otherConfig = AppConfig2.getInstance().getOtherConfig();
        if (otherConfig == null) {
            return false;
        }
        if (otherConfig.getPrivilegeInfo() == null) {
            return false;
        }
        return TextUtils.isEmpty(ControlConfig.getInstance().getRedDotVersion(-2));
    }

    public static void setSpecialSwitch(boolean readed) {
        if (readed) {
            // For key -2, an empty text means the point should show (see
            // shouldShowSpecialRedPoint), so readed stores "1" here and unread stores "".
            ControlConfig.getInstance().setRedDotVersion(-2, "1");
        } else {
            ControlConfig.getInstance().setRedDotVersion(-2, "");
        }
        // Also writes key -1 through saveRedPoint with timestamp 0, updating the record that
        // shouldShowVipRedPoint reads.
        saveRedPoint(createVipRedPoint(readed));
    }

    /**
     * 保存指定业务的时间戳
     */
    public static void saveTimestamp(int bizid, long timestamp) {
        ControlConfig config = ControlConfig.getInstance();
        config.setRedDotLastTime(bizid, timestamp);
        // For id 1 the timestamp is also saved as the more timestamp and the more state is reset
        // to 0, so isSwitchOn turns false.
        if (bizid == 1) {
            ControlConfig.getInstance().saveMoreTimestamp(timestamp);
            config.setMoreState(0);
        }
    }

    /**
     * 获取指定业务的时间戳
     */
    public static long getTimestamp(int bizid) {
        return ControlConfig.getInstance().getRedDotLastTime(bizid);
    }

    /**
     * 开关是否开启
     */
    public static boolean isSwitchOn() {
        return ControlConfig.getInstance().getMoreState() == 1;
    }

    /**
     * 判断红点是否满足显示条件：已开启、在时间戳范围内
     */
    public static boolean isRedPointDue(RedPointInfo redPointInfo) {
        if (redPointInfo == null) {
            return false;
        }
        if (redPointInfo.getStatus() == 0) {
            return false;
        }
        ControlConfig config = ControlConfig.getInstance();
        long lastTimeStamp = config.getRedDotLastTime(redPointInfo.getBizId());
        // Equal times still pass; only a strictly newer stored time hides the point. Example:
        // stored 100 with point 100 goes on to the text check, while stored 101 returns false.
        if (lastTimeStamp > redPointInfo.getTimestamp()) {
            return false;
        }
        String text = config.getRedDotVersion(redPointInfo.getBizId());
        // Example: stored "v1" with content "v2" gives true and content "v1" gives false; an empty
        // stored text counts as unseen.
        if (TextUtils.isEmpty(text) || !text.equals(redPointInfo.getContent())) {
            return true;
        }
        return false;
    }

    /**
     * 创建虚拟 VIP 特权红点
     */
    public static RedPointInfo createVipRedPoint(boolean isVisible) {
        RedPointInfo redPointInfo = new RedPointInfo();
        redPointInfo.setBizId(-1);
        redPointInfo.setTitle("VIP特权");
        // With timestamp 0, any positive stored last time for id -1 makes isRedPointDue false for
        // this point.
        redPointInfo.setTimestamp(0L);
        if (isVisible) {
            redPointInfo.setFlag("1");
        } else {
            redPointInfo.setFlag("");
        }
        return redPointInfo;
    }
}
