/*
 * Shows the coin-recharge history as a side list page. The base list activity drives a
 * ListPresenter for ChargeRecordInfo built with op type 408, and ChargeRecordAdapter renders the
 * rows under a fixed title and empty-list text.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.BaseSideListActivity;
import com.brivivia.sdk.common.base.ListPresenter;
import com.brivivia.sdk.common.entity.ChargeRecordInfo;
import com.brivivia.sdk.ui.adapter.ChargeRecordAdapter;

/**
 * 平台币充值记录
 */
public class ChargeHistorySideActivity extends BaseSideListActivity<ListPresenter<ChargeRecordInfo>, ChargeRecordInfo> {
    /**
     * Passed to ListPresenter as its op type, the same way CouponChooseActivity passes 407.
     */
    public static final int OPTYPE_CHARGE_HISTORY = 408;

    @Override
    public ListPresenter<ChargeRecordInfo> initPresenter() {
        return new ListPresenter<>(this, ChargeRecordInfo.class, OPTYPE_CHARGE_HISTORY, true);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new ChargeRecordAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("充值记录");
        setVersionVisible(false);
    }

    @Override
    public String getEmptyText() {
        return "暂无充值记录";
    }
}
