/* Stand-in for Tencent's GDT user-action SDK (com.qq.gdt.action), which is not served by any */
/* registry. It keeps the init values and the actions the app logs (there is no vendor server, */
/* so they are only recorded); actions before init are dropped. A test reads the public fields. */
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    public static Context context;
    public static String userActionSetId;
    public static String appSecretKey;
    /** Logged actions, in order: {"action_type": type, "action_param": {...} or absent}. */
    public static final List<JSONObject> actions = new ArrayList<>();

    public static synchronized void init(Context context, String userActionSetId, String appSecretKey) {
        GDTAction.context = context;
        GDTAction.userActionSetId = userActionSetId;
        GDTAction.appSecretKey = appSecretKey;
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
