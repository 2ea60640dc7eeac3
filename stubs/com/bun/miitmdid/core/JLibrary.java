/* Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served by any registry: */
/* the SDK's loader, which must be entered before MdidSdkHelper.InitSdk. It records the */
/* context it was entered with. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context;
    }
}
