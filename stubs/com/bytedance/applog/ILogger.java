/* Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which is not served by any */
/* registry: the log sink an app gives InitConfig; AppLog writes its log lines to it. */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
