/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the channel's pay calls. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, String token, String extendsInfo, OrderInfo order, GameRoleInfo role);

    void charge(Activity activity, OrderInfo order, GameRoleInfo role);

    String getPayParams();
}
