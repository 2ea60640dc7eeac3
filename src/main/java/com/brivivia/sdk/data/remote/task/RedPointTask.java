/*
 * Requests the current user's red-point list with the stored user id and token, then turns the
 * reply array into RedPointInfo objects.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.RedPointInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取当前账号的红点列表，应答 data 为红点数组
 */
public class RedPointTask extends BaseTask {
    public static final int OPTYPE = 601;

    public RedPointTask request() {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken());
        return this;
    }

    public List<RedPointInfo> getRedPoints() {
        // Gson can return null here, so the line below falls back to an empty list and the method
        // never returns null.
        List<RedPointInfo> list = new Gson().fromJson(dataList.toString(),
                new TypeToken<List<RedPointInfo>>() {
                }.getType());
        return list != null ? list : new ArrayList<RedPointInfo>();
    }
}
