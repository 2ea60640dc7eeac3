/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* it collects adapter errors; here it logs them. */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Exception ex, ExNode node) {
        Log.e("ExCollector", String.valueOf(node), ex);
    }
}
