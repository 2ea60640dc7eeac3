/* Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which is not served by any */
/* registry: the SDK's runtime resource class, which the app finds and inits by reflection */
/* (and probes, with the other com.bytedance R classes, to tell the SDK is present). */
/* The stand-in has no resources; init records the context it was given. */
package com.bytedance.applog;

import android.content.Context;

public final class R {
    public static Context context;

    public static void init(Context context) {
        R.context = context;
    }
}
