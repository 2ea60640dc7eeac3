/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the game's callback for an extra function's result. */
package com.quicksdk;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject result);
}
