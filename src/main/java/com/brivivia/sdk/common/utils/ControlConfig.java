/*
 * Preference-backed settings store reached through a lazily created singleton that needs
 * FwManager's context to be ready. Each getter and setter pair reads and writes one
 * BasePreferenceHelper key, so a key string must match exactly between the two. Many keys are
 * suffixed with UserManager.getUserId(), which makes those values per account and dependent on who
 * is logged in at the time of the call. The "no reminder today" flags store the start of the
 * current local day in seconds and compare it with the start of the day at read time.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BasePreferenceHelper;
import com.brivivia.sdk.common.user.UserManager;

import java.util.TimeZone;

public class ControlConfig extends BasePreferenceHelper
{
    public static ControlConfig instance = null;

    public ControlConfig(Context context, String pName)
    {
        super(context, pName);
    }

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    public static synchronized ControlConfig getInstance()
    {
        if (instance == null)
        {
            Context context = FwManager.getContext();
            instance = new ControlConfig(context, "btgo_setting");
        }
        return instance;
    }

    public int getServerHostType(String serverId)
    {
        // The server id is appended with no separator; -1 means no type has been stored.
        return getInt("SERVER_HOST_TYPE" + serverId, -1);
    }

    public void setPersonalMsgLastTime(long time)
    {
        putLong("PERSONAL_MSG_LAST_TIME", time);
    }

    public void setSystemMsgLastTime(long time)
    {
        putLong("SYSTEM_MSG_LAST_TIME", time);
    }

    public void setUpdateDownloadRequestId(long requestId)
    {
        putLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", requestId);
    }

    public void setSdkDebugScreenOrientation(int orientation)
    {
        putInt("SDK_DEBUG_SCREEN_ORIENTATION", orientation);
    }

    public void setTextPushMsgId(int msgId)
    {
        putInt("TEXT_PUSH_MSG_ID", msgId);
    }

    public final void setUserIsAutoLogin(boolean isAutoLogin)
    {
        putBoolean("USER_IS_AUTO_LOGIN", isAutoLogin);
    }

    public void setUserIsLogout(boolean isLogout)
    {
        putBoolean("USER_IS_LOGOUT", isLogout);
    }

    /**
     * Holds the bare user file name written by UserInfoStore.saveUser; "" means none has been
     * saved.
     */
    public String getLastUserDataFilePath()
    {
        return getString("LAST_USER_DATA_FILE_PATH", "");
    }

    public void setGameActivityNoticeNoReminderToday(boolean noReminder)
    {
        // Per account: switching users reads a different key.
        String key = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + UserManager.getUserId();
        if (noReminder)
        {
            putLong(key, getTodayStartTime());
        }
        else
        {
            // Storing 0 makes shouldShowGameActivityNotice return true again.
            putLong(key, 0);
        }
    }

    public String getRebateListLastPayTime()
    {
        return getString("REBATE_LIST_LAST_PAY_TIME", "");
    }

    public int getSdkDebugScreenOrientation()
    {
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", 0);
    }

    public long getSystemMsgLastTime()
    {
        return getLong("SYSTEM_MSG_LAST_TIME", 0);
    }

    public int getTextPushMsgId()
    {
        return getInt("TEXT_PUSH_MSG_ID", -1);
    }

    /**
     * Start of the current local day in epoch seconds. Example with a +8 h offset (28800) and now
     * = 100000: (128800 % 86400) = 42400, giving 57600, and 57600 + 28800 = 86400 is local
     * midnight.
     */
    public final long getTodayStartTime()
    {
        long now = System.currentTimeMillis() / 1000;
        long zoneOffset = TimeZone.getDefault().getRawOffset() / 1000;
        return now - (now + zoneOffset) % (24 * 60 * 60);
    }

    public long getUpdateDownloadRequestId()
    {
        return getLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", 0);
    }

    public int getUpdatePushMsgId()
    {
        return getInt("UPDATE_PUSH_MSG_ID", -1);
    }

    /**
     * -100 acts as an "unset" marker, because the getter's default of 0 cannot be told apart from
     * a stored 0.
     */
    public boolean hasSdkDebugScreenOrientation()
    {
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", -100) != -100;
    }

    public final boolean isUserAutoLogin()
    {
        return getBoolean("USER_IS_AUTO_LOGIN", false);
    }

    public boolean isUserLogout()
    {
        return getBoolean("USER_IS_LOGOUT", false);
    }

    public boolean isSdkOpenPhoneReg()
    {
        return getBoolean("SDK_IS_OPEN_PHONE_REG", false);
    }

    /**
     * Shows when nothing or 0 was stored, or when the stored day start is earlier than today's, so
     * a "no reminder" choice lapses at the next local midnight.
     */
    public boolean shouldShowGameActivityNotice()
    {
        String key = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + UserManager.getUserId();
        long lastToday = getLong(key, 0);
        if (lastToday <= 0)
        {
            return true;
        }
        return lastToday < getTodayStartTime();
    }

    public void setServerHostType(String serverId, int serverHostType)
    {
        putInt("SERVER_HOST_TYPE" + serverId, serverHostType);
    }

    public void setHasLaunchedBtgoApp(boolean hasLaunched)
    {
        putBoolean("HAS_LAUNCHERED_BTGO_APP", hasLaunched);
    }

    public void setLastUserDataFilePath(String fileName)
    {
        putString("LAST_USER_DATA_FILE_PATH", fileName);
    }

    public void setRebateListLastPayTime(String lastPayTime)
    {
        putString("REBATE_LIST_LAST_PAY_TIME", lastPayTime);
    }

    public boolean hasReportedStatisActivation()
    {
        return getBoolean("HAS_REPORT_STATIS_ACTIVATION", false);
    }

    public boolean hasRequestedPermissionWhenLaunch()
    {
        return getBoolean("HAS_REQUEST_PERMISSION_WHEN_LUANCH", false);
    }

    public void setUpdatePushMsgId(int msgId)
    {
        putInt("UPDATE_PUSH_MSG_ID", msgId);
    }

    public boolean hasUsedAlipay()
    {
        return getBoolean("APP_HAS_USED_ALIPAY", false);
    }

    public void setSdkOpenPhoneReg(boolean isOpen)
    {
        putBoolean("SDK_IS_OPEN_PHONE_REG", isOpen);
    }

    public int getAppPushMsgId()
    {
        return getInt("APP_PUSH_MSG_ID", -1);
    }

    /**
     * Same day rule as shouldShowGameActivityNotice, with the key scoped to both the account and
     * the notice id.
     */
    public boolean shouldShowNoticeToday(String noticeId)
    {
        String key = "NOTICE_NO_REMINDER_TODAY_" + UserManager.getUserId() + "_" + noticeId;
        long lastToday = getLong(key, 0);
        if (lastToday <= 0)
        {
            return true;
        }
        return lastToday < getTodayStartTime();
    }

    public void setAppPushMsgId(int msgId)
    {
        putInt("APP_PUSH_MSG_ID", msgId);
    }

    public boolean hasLaunchedBtgoApp()
    {
        return getBoolean("HAS_LAUNCHERED_BTGO_APP", false);
    }

    public void setHasShowVipServiceDialog(boolean hasShow)
    {
        putBoolean("HAS_SHOW_VIP_SERVICE_DIALOG", hasShow);
    }

    public void setAppHasUsedAlipay(boolean hasUsed)
    {
        putBoolean("APP_HAS_USED_ALIPAY", hasUsed);
    }

    public boolean hasShowVipServiceDialog()
    {
        return getBoolean("HAS_SHOW_VIP_SERVICE_DIALOG", false);
    }

    /**
     * True stores today's start in seconds and false stores 0, which the reader treats as "show".
     */
    public void setNoticeNoReminderToday(String noticeId, boolean noReminder)
    {
        String key = "NOTICE_NO_REMINDER_TODAY_" + UserManager.getUserId() + "_" + noticeId;
        if (noReminder)
        {
            putLong(key, getTodayStartTime());
        }
        else
            {
                putLong(key, 0);
            }
    }

    public boolean hasConfirmedPrivacyPolicy()
    {
        return getBoolean("HAS_CONFIRM_PRIVACY_POLICY", false);
    }

    public void setSdkRedDotMsg(int count)
    {
        // Per account, with the same key as getSdkRedDotMsg.
        String key = "SDK_RED_DOT_MSG_" + UserManager.getUserId();
        putInt(key, count);
    }

    public void setHasReportStatisActivation(boolean hasReported)
    {
        putBoolean("HAS_REPORT_STATIS_ACTIVATION", hasReported);
    }

    public void setHasRequestPermissionWhenLaunch(boolean hasRequest)
    {
        putBoolean("HAS_REQUEST_PERMISSION_WHEN_LUANCH", hasRequest);
    }

    public void setShowDownloadAppTip(boolean display)
    {
        putBoolean("IS_SHOW_DOWNLOAD_APP_TIP", display);
    }

    /**
     * Keyed by account and type id; "" when no version has been stored.
     */
    public String getRedDotVersion(int typeId)
    {
        String key = "SDK_RED_DOT_VERSION_" + UserManager.getUserId() + "_" + typeId;
        return getString(key, "");
    }

    public int getSdkRedDotMsg()
    {
        String key = "SDK_RED_DOT_MSG_" + UserManager.getUserId();
        return getInt(key, 0);
    }

    public long getGameHdRedDotLastTime()
    {
        // This key has no underscore before the user id and must stay identical to the one in
        // setGameHdRedDotLastTime.
        String key = "SDK_GAME_HD_RED_DOT_LAST_TIME" + UserManager.getUserId();
        return getLong(key, 0);
    }

    public void setRedDotVersion(int typeId, String version)
    {
        String key = "SDK_RED_DOT_VERSION_" + UserManager.getUserId() + "_" + typeId;
        putString(key, version);
    }

    /**
     * Keyed by account and type id; 0 when nothing was stored.
     */
    public long getRedDotLastTime(int typeId)
    {
        String key = "SDK_RED_DOT_LAST_TIME_" + UserManager.getUserId() + "_" + typeId;
        return getLong(key, 0);
    }

    public void setRedDotLastTime(int typeId, long timeMills)
    {
        String key = "SDK_RED_DOT_LAST_TIME_" + UserManager.getUserId() + "_" + typeId;
        putLong(key, timeMills);
    }

    public void setGameHdRedDotLastTime(long timeMills)
    {
        String key = "SDK_GAME_HD_RED_DOT_LAST_TIME" + UserManager.getUserId();
        putLong(key, timeMills);
    }

    public void setHasConfirmedPrivacyPolicy(boolean hasConfirmed)
    {
        putBoolean("HAS_CONFIRM_PRIVACY_POLICY", hasConfirmed);
    }

    public boolean isPayTypeFolded()
    {
        return getBoolean("PAY_TYPE_FOLDED", false);
    }

    /**
     * 充值结果或返利页选中的待申请返利ID，返利页稍后读取
     */
    public void setPendingRebateId(String rebateId)
    {
        putString("PENDING_REBATE_ID", rebateId);
    }

    public String getPendingRebateId()
    {
        return getString("PENDING_REBATE_ID", "");
    }

    /**
     * 用户中心“更多”红点：1 为有未读（服务端 bizId 为 1 的红点到期时置 1），按账号保存
     */
    public void setMoreState(int state)
    {
        putInt("SDK_MORE_RED_DOT_STATE_" + UserManager.getUserId(), state);
    }

    public int getMoreState()
    {
        // 0 is returned when no state has been stored for the current account.
        return getInt("SDK_MORE_RED_DOT_STATE_" + UserManager.getUserId(), 0);
    }

    /**
     * 用户中心“更多”红点已读的时间戳，按账号保存
     */
    public void saveMoreTimestamp(long timestamp)
    {
        // Per-account key, so each user's read time is kept separately.
        putLong("SDK_MORE_RED_DOT_TIME_" + UserManager.getUserId(), timestamp);
    }
}
