/*
 * Shows the current account's sub-accounts in a side list driven by AltAccountPresenter with
 * optype 815, plus two links that open the sell and recycle pages. The resumedOnce flag makes
 * every resume after the first call refresh(false), so the list updates when the user comes back
 * from those pages. The first resume, right after onCreate, triggers no refresh from here.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseSideListActivity;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.AltAccountPresenter;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.entity.OpAltAccountInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.adapter.SubAccountAdapter;

/**
 * 小号：当前账号的小号列表，并可进入出售小号、回收小号
 */
public class SdkSubAccountActivity extends BaseSideListActivity<AltAccountPresenter<OpAltAccountInfo>, OpAltAccountInfo> {
    public static final int OPTYPE_SUB_ACCOUNT_LIST = 815;

    /**
     * False until the first onResume ends and never reset, so it stays true for the life of this
     * instance.
     */
    private boolean resumedOnce;

    @Override
    public int getContentLayoutResId() {
        // A layout of its own, so the sell and recycle links looked up in onCreate exist next to
        // the list.
        return LayoutIds.sdk_activity_sub_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的小号");
        setVersionVisible(false);
        findViewById(IdRes.tv_sell_sub_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openSellSubAccount();
            }
        });
        findViewById(IdRes.tv_recycle_sub_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openRecycleSubAccount();
            }
        });
    }

    /**
     * 从出售、回收页回来时刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a refresh from running if no presenter was created.
        if (resumedOnce && mPresenter != null) {
            mPresenter.refresh(false);
        }
        resumedOnce = true;
    }

    @Override
    public AltAccountPresenter<OpAltAccountInfo> initPresenter() {
        return new AltAccountPresenter<>(this, OpAltAccountInfo.class, OPTYPE_SUB_ACCOUNT_LIST, true);
    }

    @Override
    public BaseRecyclerAdapter<OpAltAccountInfo, ?> createAdapter() {
        return new SubAccountAdapter();
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        BaseListHelper<OpAltAccountInfo> helper = new BaseListHelper<OpAltAccountInfo>(recyclerView, listCallback);
        helper.setEmptyText("暂无小号");
        return helper;
    }
}
