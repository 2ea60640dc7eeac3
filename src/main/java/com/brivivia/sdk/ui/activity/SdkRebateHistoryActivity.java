/*
 * Lists the account's rebate applications: ListPresenter loads RebateRecordInfo rows with optype
 * 723, RebateRecordAdapter draws them, and a tap passes the whole record to
 * JumpRouter.openApplyDetail. The detail page shows that record at once and then refreshes it from
 * the server by id.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseSideListActivity;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.ui.adapter.RebateRecordAdapter;

/**
 * 返利申请记录，点击一条打开申请详情
 */
public class SdkRebateHistoryActivity extends BaseSideListActivity<ListPresenter<RebateRecordInfo>, RebateRecordInfo> {
    /**
     * Operation code sent with the list request.
     */
    public static final int OPTYPE_REBATE_HISTORY = 723;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("申请记录");
        setVersionVisible(false);
    }

    @Override
    public ListPresenter<RebateRecordInfo> initPresenter() {
        return new ListPresenter<RebateRecordInfo>(this, RebateRecordInfo.class, OPTYPE_REBATE_HISTORY, true);
    }

    @Override
    public BaseRecyclerAdapter<RebateRecordInfo, ?> createAdapter() {
        return new RebateRecordAdapter();
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        BaseListHelper<RebateRecordInfo> helper = new BaseListHelper<RebateRecordInfo>(recyclerView, listCallback);
        helper.setEmptyText("暂无申请记录");
        return helper;
    }

    @Override
    public void onItemClicked(int position, RebateRecordInfo data) {
        // The full record is handed over so the detail page has something to show before its own
        // request returns.
        JumpRouter.openApplyDetail(data);
    }
}
