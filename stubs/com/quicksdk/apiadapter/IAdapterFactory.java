/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the factory through which the host reaches the channel's adapters. */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
    IPayAdapter adtPay();

    IUserAdapter adtUser();

    ISdkAdapter adtSdk();

    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();
}
