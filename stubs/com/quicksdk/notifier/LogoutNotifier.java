/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the game's listener for the channel's logout result. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
