/* Stand-in for Baidu's OCPC action SDK (com.baidu.mobads.action), which is not served by any */
/* registry. It keeps the settings and the actions the app logs (there is no vendor server, so */
/* they are only recorded, and reported to ResultHelper's listener as sent); actions before */
/* init are dropped. The SDK's internal classes that the app reaches by reflection stand beside */
/* it: its OAID reader (d.j) and its result listener (c.ResultHelper). A test reads the public */
/* fields. */
package com.baidu.mobads.action;

import android.content.Context;

import com.baidu.mobads.action.c.ResultHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaiduAction {
    public static boolean printLog;
    public static Context context;
    public static long appId;
    public static String appKey;
    public static int activateInterval;
    public static int privacyStatus;
    /** Permissions reported granted (result 0) through onRequestPermissionsResult. */
    public static final List<String> grantedPermissions = new ArrayList<>();
    public static String oaid;
    /** Logged actions, in order: {"action_type": type, "action_param": {...} or absent}. */
    public static final List<JSONObject> actions = new ArrayList<>();

    public static void setPrintLog(boolean printLog) {
        BaiduAction.printLog = printLog;
    }

    public static synchronized void init(Context context, long appId, String appKey) {
        BaiduAction.context = context;
        BaiduAction.appId = appId;
        BaiduAction.appKey = appKey;
    }

    public static void setActivateInterval(Context context, int days) {
        activateInterval = days;
    }

    public static void setPrivacyStatus(int status) {
        privacyStatus = status;
    }

    public static synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == 0 && !grantedPermissions.contains(permissions[i])) {
                grantedPermissions.add(permissions[i]);
            }
        }
    }

    public static void setOaid(String oaid) {
        BaiduAction.oaid = oaid;
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    public static synchronized void logAction(String actionType, JSONObject actionParam) {
        if (context == null) {
            return;
        }
        try {
            JSONObject action = new JSONObject();
            action.put("action_type", actionType);
            action.putOpt("action_param", actionParam);
            actions.add(action);
            ResultHelper.report(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
