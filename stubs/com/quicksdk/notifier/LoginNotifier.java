/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the game's listener for the channel's login result. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
