/* Stand-in for the aggregation SDK host (com.quicksdk), which loads this channel adapter: */
/* the channel's login, logout and user calls. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
    void login(Activity activity);

    void logout(Activity activity);

    UserInfo getUserInfo(Activity activity);
}
