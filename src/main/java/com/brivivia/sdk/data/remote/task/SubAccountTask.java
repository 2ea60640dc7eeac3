/*
 * Lists or creates sub-accounts under an account. Both requests share this class and take the user
 * id and token from the caller, and getList reads the reply array.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.OpAltAccountInfo;
import com.brivivia.sdk.data.remote.BaseTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号下的小号：列表与新建
 */
public class SubAccountTask extends BaseTask {
    public static final int OPTYPE_LIST = 210;
    public static final int OPTYPE_CREATE = 211;

    public SubAccountTask list(String userId, String token) {
        post(OPTYPE_LIST, "userid", userId, "token", token);
        return this;
    }

    public SubAccountTask create(String userId, String token, String name) {
        post(OPTYPE_CREATE, "userid", userId, "token", token, "name", name);
        return this;
    }

    public List<OpAltAccountInfo> getList() {
        List<OpAltAccountInfo> list = new ArrayList<>();
        Gson gson = new Gson();
        // Each array element is converted separately with one shared Gson. An empty array gives an
        // empty list, so the result is never null.
        for (int i = 0; i < dataList.length(); i++) {
            list.add(gson.fromJson(dataList.optJSONObject(i).toString(), OpAltAccountInfo.class));
        }
        return list;
    }
}
