/*
 * Lists coupons of one type and turns the sharing of a coupon into an upload through
 * CouponPresenter, with a wait dialog while it runs. onCouponShared finds the coupon by id and
 * asks the presenter to upload it. The upload callbacks then show the dialog, report a failure
 * with a toast, or, on success, wait three seconds before broadcasting and announcing the coupon.
 * The resumed flag and the pending fields hold a success that arrives while paused, so it is
 * announced on the next onResume.
 */
package com.brivivia.sdk.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.presenter.CouponPresenter;
import com.brivivia.sdk.ui.adapter.CouponAdapter;

/**
 * 代金券列表
 */
public class CouponListFragment extends BaseListFragment<CouponPresenter, CouponInfo>
        implements CouponPresenter.CouponView {

    /**
     * Read from the "type" argument in onCreate and passed to both the presenter and the adapter;
     * it is 0 when the argument is absent.
     */
    public int couponType;
    public ProgressDialog progressDialog;
    public boolean hasPendingCoupon;
    /**
     * True only between onResume and onPause; it decides whether a success is announced at once or
     * deferred.
     */
    public boolean resumed;
    public CouponInfo pendingCoupon;

    public static Fragment newInstance(int couponType) {
        
        Bundle args = new Bundle();
        args.putInt("type", couponType);
        
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentCouponList;
    }

    @Override
    public CouponPresenter initPresenter() {
        return new CouponPresenter(this, couponType);
    }

    @Override
    public BaseRecyclerAdapter<CouponInfo, ?> createAdapter() {
        return new CouponAdapter(couponType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that initPresenter and createAdapter, which both read it,
        // see the argument value if they run during that call.
        couponType = getArguments().getInt("type", 0);
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Shows a success that arrived while the fragment was paused, then clears both fields so
        // it is shown only once.
        if (hasPendingCoupon && pendingCoupon != null) {
            SdkUtils.showWelfareDialog(pendingCoupon.getName(), 2);
            hasPendingCoupon = false;
            pendingCoupon = null;
        }
    }

    @Override
    public void onItemClick(int position, CouponInfo data) {
    }

    @Override
    public void onCouponShared(String couponId) {
        // An id that is not in the adapter starts no upload.
        final CouponInfo data = adapter.getDataById(couponId);
        if (data != null) {
            mPresenter.uploadShareInfo(data);
        }
    }

    @Override
    public void onUploadStart() {
        // 上传数据前请求服务器等待提示
        progressDialog.show();
    }

    @Override
    public void onUploadSuccess(final CouponInfo data) {
        // 领取代金券成功
        if (getView() != null) {
            // Closing the dialog, the broadcasts and the announcement all wait 3000 ms, and they
            // run only if the view still exists when the success arrives.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    // 发送资产改变广播
                    BroadcastUtil.sendBroadcast(new Intent(SDKActions.GET_MINE_INFO));
                    // 发送代金券任务完成广播
                    BroadcastUtil.sendBroadcast(new Intent(SDKActions.SHARE_COUPON_TASK_FEEDBACK_SUCCESS));
                    if (resumed) {
                        SdkUtils.showWelfareDialog(data.getName(), 2);
                    } else {
                        pendingCoupon = data;
                        hasPendingCoupon = true;
                    }
                }
            }, 3000);
        }

    }

    @Override
    public void onUploadFailed() {
        // 上传数据失败
        progressDialog.dismiss();
        showToast("上传数据失败，请重新分享获取代金券");
    }

}
