/*
 * Lists coupons through a ListPresenter with op type 407, passing the money and couponid extras
 * from the launching Intent as query parameters. A row tap and the title-bar button both end in
 * chooseCoupon, which sets RESULT_OK and closes the page. When the page closes that way, the
 * caller gets RESULT_OK whether or not a coupon was picked.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.BaseSideListActivity;
import com.brivivia.sdk.common.base.ListPresenter;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.adapter.CouponAdapter;

/**
 * 选择本次充值使用的代金券：列出充值金额（money，分）可用的代金券，点选后返回 couponinfo；
 * “不使用代金券”返回空的 couponinfo
 */
public class CouponChooseActivity extends BaseSideListActivity<ListPresenter<CouponInfo>, CouponInfo> {
    public static final int OPTYPE_USABLE_COUPONS = 407;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.sdk_activity_coupon_choose;
    }

    @Override
    public ListPresenter<CouponInfo> initPresenter() {
        ListPresenter<CouponInfo> presenter = new ListPresenter<>(this, CouponInfo.class, OPTYPE_USABLE_COUPONS, true);
        // A missing money extra becomes 0; getStringExtra yields null when couponid is absent, and
        // that null is what gets passed on.
        presenter.addParam("money", getIntent().getIntExtra("money", 0));
        presenter.addParam("couponid", getIntent().getStringExtra("couponid"));
        return presenter;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CouponAdapter(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择代金券");
        setVersionVisible(false);
        setViewTextAndClick(ResourceIds.IdRes.btnTitleRight, "不使用代金券", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCoupon(null);
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "暂无可用代金券";
    }

    @Override
    public void onItemClicked(int position, CouponInfo data) {
        chooseCoupon(data);
    }

    /**
     * Passing null, as the title button does, stores a null couponinfo, which the caller reads
     * back as null.
     */
    public final void chooseCoupon(CouponInfo coupon) {
        Intent data = new Intent();
        data.putExtra("couponinfo", coupon);
        setResult(RESULT_OK, data);
        finish();
    }
}
