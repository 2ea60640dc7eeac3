/* Stand-in for a resource class of the ByteDance AppLog SDK's libraries (com.bytedance.mpaas), */
/* which is not served by any registry: the app only probes that the class exists. */
package com.bytedance.mpaas;

public final class R {
}
