/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the game's listener for the channel's exit result. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
