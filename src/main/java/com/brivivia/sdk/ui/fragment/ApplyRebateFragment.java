/*
 * Lists the recharges that can still be applied for as rebates, using the shared list framework.
 * initPresenter supplies the presenter, createAdapter supplies the row adapter and
 * createListHelper sets the empty-state text. After each successful refresh, the fragment reads
 * the one-shot pending rebate id from ControlConfig; if that record is in the loaded list, it
 * opens the record's application form. Each later resume triggers another refresh, so rows that
 * were applied for can drop out.
 */
package com.brivivia.sdk.ui.fragment;

import android.text.TextUtils;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.PageResult;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.ui.adapter.RebateAdapter;

/**
 * 申请返利：可申请返利的充值列表。列表到来时，若有待申请的返利（ControlConfig 中的
 * pending id，来自充值结果或返利页），直接打开它的申请表单。
 */
public class ApplyRebateFragment extends BaseListFragment<ListPresenter<RebateInfo>, RebateInfo> {
    /**
     * Operation type passed to the ListPresenter that loads this list.
     */
    public static final int OPTYPE_REBATE_LIST = 721;

    /**
     * 打开返利页前可设置的待申请返利id，返利页会把它交给 ControlConfig
     */
    public static String pendingId;

    public static ApplyRebateFragment newInstance() {
        return new ApplyRebateFragment();
    }

    @Override
    public ListPresenter<RebateInfo> initPresenter() {
        return new ListPresenter<RebateInfo>(this, RebateInfo.class, OPTYPE_REBATE_LIST, true);
    }

    @Override
    public BaseRecyclerAdapter<RebateInfo, ?> createAdapter() {
        return new RebateAdapter();
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        BaseListHelper<RebateInfo> helper = new BaseListHelper<RebateInfo>(recyclerView, listCallback);
        helper.setEmptyText("暂无可申请返利的充值");
        return helper;
    }

    @Override
    public void onRefreshSuccess(PageResult<RebateInfo> result, boolean pull2refresh) {
        super.onRefreshSuccess(result, pull2refresh);
        // The pending id is cleared before the lookup, so it is used at most once. If the id is
        // not among the loaded records, nothing opens and later refreshes do not try it again.
        String pending = ControlConfig.getInstance().getPendingRebateId();
        if (!TextUtils.isEmpty(pending)) {
            ControlConfig.getInstance().setPendingRebateId("");
            // The lookup runs after super.onRefreshSuccess, so it searches the adapter as the
            // superclass left it after this refresh.
            RebateInfo info = adapter.getDataById(pending);
            if (info != null) {
                JumpRouter.openApplyRebate(info, null);
            }
        }
    }

    /**
     * 从申请表单回来时刷新，已申请的充值不再列出
     */
    @Override
    public void onFragmentResume(boolean needInit, boolean isStateSaved) {
        super.onFragmentResume(needInit, isStateSaved);
        // needInit false marks a resume rather than first setup, so the initial load is not
        // duplicated. The null check skips the refresh if no presenter has been created yet.
        if (!needInit && mPresenter != null) {
            mPresenter.refresh(false);
        }
    }
}
