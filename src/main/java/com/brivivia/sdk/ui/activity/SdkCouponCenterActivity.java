/*
 * Hosts CouponListFragment with TYPE_ALL in the shared fragment page layout; the activity has no
 * presenter and only sets the title.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.CouponPresenter;
import com.brivivia.sdk.ui.fragment.CouponListFragment;

/**
 * 代金券中心，内容为当前账号的代金券列表（CouponListFragment）
 */
public class SdkCouponCenterActivity extends BaseSideTitleActivity<BasePresenter> {

    @Override
    public BasePresenter initPresenter() {
        // A null presenter, since the fragment does the loading.
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_fragment_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("代金券");
        setVersionVisible(false);
        // Added only on first creation: after recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes.layout_fragment_container,
                            CouponListFragment.newInstance(CouponPresenter.TYPE_ALL))
                    .commit();
        }
    }
}
