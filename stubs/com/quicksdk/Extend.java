/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* it hands a plugin call on to the host's plugins; here it keeps the last one for the game to read. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    public int lastPluginCode;
    public Object lastPluginData;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int code, UserInfo data) {
        lastPluginCode = code;
        lastPluginData = data;
    }
}
