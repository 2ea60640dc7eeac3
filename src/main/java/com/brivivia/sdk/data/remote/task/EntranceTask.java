/*
 * Fetches the user-center entries for the current account and turns the sdk and app arrays of the
 * reply into ServerEntranceInfo lists with Gson.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.ServerEntranceInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.List;

/**
 * 获取用户中心的入口列表：sdk 为 SDK 内的入口，app 为盒子APP的入口
 */
public class EntranceTask extends BaseTask {
    public static final int OPTYPE = 603;

    public EntranceTask request() {
        post(OPTYPE, "userid", UserManager.getUserId(), "token", UserManager.getToken());
        return this;
    }

    public List<ServerEntranceInfo> getSdkEntranceList() {
        return parse(data.optJSONArray("sdk"));
    }

    public List<ServerEntranceInfo> getAppEntranceList() {
        return parse(data.optJSONArray("app"));
    }

    /**
     * Returns null rather than an empty list when the array is absent, so callers must check for
     * null before iterating.
     */
    private static List<ServerEntranceInfo> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        return new Gson().fromJson(array.toString(), new TypeToken<List<ServerEntranceInfo>>() {
        }.getType());
    }
}
