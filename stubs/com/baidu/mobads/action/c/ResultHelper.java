/* Stand-in for the result callback of Baidu's OCPC action SDK (com.baidu.mobads.action), which no */
/* registry serves; BaiduStatistics reaches it by reflection. BaiduAction.logAction reports each */
/* action it records to the listener as sent (there is no vendor server), unless a test's own */
/* call has set failNext, which fails that many of the next actions. */
package com.baidu.mobads.action.c;

import org.json.JSONObject;

public class ResultHelper {
    /** Told of each action, given its JSON {"action_type", "action_param"}. */
    public interface IResultListener {
        void onSuccess(JSONObject action);

        void onFailed(JSONObject action);
    }

    private static IResultListener listener;
    /** How many of the next actions fail; only a test sets it. */
    public static int failNext;

    public static void setResultListener(IResultListener resultListener) {
        listener = resultListener;
    }

    /** Tells the listener, if any, how the action went. */
    public static void report(JSONObject action) {
        IResultListener current = listener;
        if (current == null) {
            return;
        }
        if (failNext > 0) {
            failNext--;
            current.onFailed(action);
        } else {
            current.onSuccess(action);
        }
    }
}
