/* Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which is not served by any */
/* registry: the observer AppLog tells when it has read the device's OAID. */
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
