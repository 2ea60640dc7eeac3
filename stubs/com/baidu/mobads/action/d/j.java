/* Stand-in for the OAID reader inside Baidu's OCPC action SDK (com.baidu.mobads.action), which no */
/* registry serves; BaiduStatistics reaches it by reflection. The SDK reads the OAID from the */
/* device's OAID service, and there is none here, so the OAID it answers is empty. */
package com.baidu.mobads.action.d;

import android.content.Context;
import android.util.Base64;

public class j {
    /** The OAID that the SDK reads on this device, Base64-encoded: none here, so empty. */
    public static String l(Context context) {
        return Base64.encodeToString(new byte[0], Base64.NO_WRAP);
    }
}
