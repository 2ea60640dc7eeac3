/* Stand-in for a resource class of the ByteDance AppLog SDK's libraries (com.bytedance.frameworks.encryptor), */
/* which is not served by any registry: the app only probes that the class exists. */
package com.bytedance.frameworks.encryptor;

public final class R {
}
