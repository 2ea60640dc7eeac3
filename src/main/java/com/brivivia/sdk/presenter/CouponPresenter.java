/*
 * Extends the shared paging list presenter for coupons of one type and adds share reporting.
 * uploadShareInfo records the coupon, tells the view and posts a background message. The
 * background handler runs ShareCouponTask and posts success or failure to the UI handler, which
 * also reloads the list on success. Any message code this class does not own falls through to the
 * parent handlers, so list loading keeps working.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.sdk.common.base.ListPresenter;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.data.remote.task.ShareCouponTask;

/**
 * 代金券列表（按类型分页）与分享上报：分享后上报，服务端发放该代金券
 */
public class CouponPresenter extends com.brivivia.sdk.common.base.list.hepler.ListPresenter<CouponInfo> {
    public static final int OPTYPE_COUPON_LIST = 711;
    /** 代金券中心：已拥有的与分享后可领取的 */
    public static final int TYPE_ALL = 0;

    private static final int MSG_UPLOAD = 0x101;
    private static final int MSG_UPLOADED = 0x102;
    private static final int MSG_UPLOAD_FAILED = 0x103;

    private final CouponView couponView;
    /**
     * Written on the calling thread and read by the background handler, which is why it is
     * volatile.
     */
    private volatile CouponInfo uploading;

    public CouponPresenter(CouponView view, int couponType) {
        super(view, CouponInfo.class, OPTYPE_COUPON_LIST, true);
        this.couponView = view;
        addParam("type", couponType);
    }

    public void uploadShareInfo(CouponInfo data) {
        uploading = data;
        couponView.onUploadStart();
        sendEmptyBackgroundMessageDelayed(MSG_UPLOAD, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        if (msg.what != MSG_UPLOAD) {
            super.handleBackgroundMessage(msg);
            return;
        }
        // Copied into a local so the result carries this same coupon even if another upload
        // replaces the field in the meantime.
        CouponInfo data = uploading;
        ShareCouponTask task = new ShareCouponTask().request(data.getId());
        Message result = obtainUiMessage();
        result.what = task.isSuccess() ? MSG_UPLOADED : MSG_UPLOAD_FAILED;
        result.obj = data;
        result.sendToTarget();
    }

    @Override
    public void handleUiMessage(Message msg) {
        if (msg.what == MSG_UPLOADED) {
            couponView.onUploadSuccess((CouponInfo) msg.obj);
            // 已领取的券不再带分享按钮
            refresh(false);
        } else if (msg.what == MSG_UPLOAD_FAILED) {
            couponView.onUploadFailed();
        } else {
            super.handleUiMessage(msg);
        }
    }

    public interface CouponView extends ListPresenter.ListView<CouponInfo> {
        void onCouponShared(String couponId);

        void onUploadStart();

        void onUploadSuccess(CouponInfo data);

        void onUploadFailed();
    }
}
