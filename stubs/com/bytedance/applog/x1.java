/* Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which is not served by any */
/* registry: an internal class of one SDK build whose static flag the app sets after init. */
/* The stand-in only holds the flag. */
package com.bytedance.applog;

public class x1 {
    public static boolean b;
}
