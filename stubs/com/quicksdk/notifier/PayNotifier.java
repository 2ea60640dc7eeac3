/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the game's listener for the channel's pay result. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
