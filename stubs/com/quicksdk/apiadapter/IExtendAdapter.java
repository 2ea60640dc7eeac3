/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the channel's extra functions, called by number. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int functionCode);

    boolean isFunctionSupported(int functionCode);

    void callFunctionWithParams(Activity activity, int functionCode, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack callBack,
            Object... params);
}
