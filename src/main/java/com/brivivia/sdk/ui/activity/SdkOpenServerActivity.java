/*
 * A side list of server openings: ListPresenter requests OpenServerInfo rows with optype 609,
 * OpenServerAdapter draws them, and BaseListHelper shows a notice when there are none. No click
 * handler is overridden, so the rows are for display only here.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseSideListActivity;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.OpenServerInfo;
import com.brivivia.sdk.ui.adapter.OpenServerAdapter;

/**
 * 开服表（侧边）
 */
public class SdkOpenServerActivity extends BaseSideListActivity<ListPresenter<OpenServerInfo>, OpenServerInfo> {
    /**
     * Operation code sent with the list request.
     */
    public static final int OPTYPE_OPEN_SERVER = 609;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("开服表");
    }

    @Override
    public ListPresenter<OpenServerInfo> initPresenter() {
        return new ListPresenter<OpenServerInfo>(this, OpenServerInfo.class, OPTYPE_OPEN_SERVER, true);
    }

    @Override
    public BaseRecyclerAdapter<OpenServerInfo, ?> createAdapter() {
        return new OpenServerAdapter();
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        BaseListHelper<OpenServerInfo> helper = new BaseListHelper<OpenServerInfo>(recyclerView, listCallback);
        // Shown in place of the list when the request returns no rows.
        helper.setEmptyText("暂无开服信息");
        return helper;
    }
}
