/* Stand-in for a resource class of the ByteDance AppLog SDK's libraries (com.bytedance.common.utility), */
/* which is not served by any registry: the app only probes that the class exists. */
package com.bytedance.common.utility;

public final class R {
}
