/* Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which is not served by any */
/* registry. It does the SDK's local part: it keeps the init settings, the user id, the page */
/* session (onResume/onPause) and the events the app logs; flush() hands the queued events on */
/* (there is no vendor server, so they go to the sent list) and writes a "queryEvent" line */
/* per event to the app's logger, as the SDK logs each event it sends. A device OAID is never */
/* read, so the OAID observer is kept but not called. A test reads the public fields. */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    public static Context context;
    public static InitConfig config;
    public static String userUniqueId;
    public static IOaidObserver oaidObserver;
    /** The page between onResume and onPause, null when none. */
    public static Activity resumedActivity;
    /** Events logged since the last flush: {"event": name, "params": {...}}. */
    public static final List<JSONObject> pendingEvents = new ArrayList<>();
    /** Events handed on by flush, in order. */
    public static final List<JSONObject> sentEvents = new ArrayList<>();
    public static int flushCount;

    public static synchronized void init(Context context, InitConfig config) {
        AppLog.context = context;
        AppLog.config = config;
        log("init. aid=" + config.aid + ", channel=" + config.channel);
    }

    public static synchronized void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static synchronized void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static synchronized void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static synchronized void flush() {
        if (config == null) {
            return;
        }
        flushCount++;
        for (JSONObject event : pendingEvents) {
            sentEvents.add(event);
            log("queryEvent " + event.optString("event") + " " + event.optJSONObject("params"));
        }
        pendingEvents.clear();
    }

    /** Queues one event; GameReportHelper logs through it. Events before init are dropped. */
    static synchronized void onEventV3(String event, JSONObject params) {
        if (config == null) {
            return;
        }
        try {
            JSONObject item = new JSONObject();
            item.put("event", event);
            item.put("params", params);
            item.put("user_unique_id", userUniqueId == null ? JSONObject.NULL : userUniqueId);
            pendingEvents.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void log(String msg) {
        if (config != null && config.logger != null) {
            config.logger.log(msg, null);
        }
    }
}
