/*
 * Shows the QR code image at payData for the order in the orderId extra and asks PayPresenter to
 * query that order at once. Each onQueryTimeout issues another query, so polling continues while
 * the page is open; onOrderResult ends the page with pay_result set. The confirm button runs the
 * same query on demand.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.DownloadAppTipInfo;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.PayPresenter;

/**
 * 扫码支付：显示订单的支付二维码（payData 为二维码图片地址），轮询订单直到支付完成。
 * 支付完成时返回 EXTRA_PAY_RESULT 为 1，返回键离开时不带结果（视为未完成支付）
 */
public class ScanQRCodeActivity extends BaseSideTitleActivity<PayPresenter> implements PayPresenter.PayCallback {
    /**
     * Keys under which the result intent carries the outcome code and the server message back to
     * the caller.
     */
    public static String EXTRA_PAY_RESULT = "pay_result";
    public static String EXTRA_PAY_MSG = "pay_msg";

    public String orderId;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.sdk_activity_scan_qrcode;
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("扫码支付");
        setVersionVisible(false);
        orderId = getIntent().getStringExtra("orderId");
        ImageView qrCodeImage = findViewById(ResourceIds.IdRes.iv_qrcode);
        new ImageLoader().displayImage(qrCodeImage, ResourceIds.DrawableIds.sdk_img_default,
                ResourceIds.DrawableIds.sdk_img_default, getIntent().getStringExtra("payData"));
        // 已完成支付：立即查询
        findViewById(ResourceIds.IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.queryOrder(orderId);
            }
        });
        // Starts the polling loop; later queries come from onQueryTimeout.
        mPresenter.queryOrder(orderId);
    }

    @Override
    public void onOrderResult(int status, int score, String pkgName, String msg, DownloadAppTipInfo appInfo) {
        Intent data = new Intent();
        // Status 1 or 2 maps to 1 and any other status, such as 0, maps to 2. Both return
        // RESULT_OK, so the caller must read this extra to tell them apart.
        data.putExtra(EXTRA_PAY_RESULT, status == 1 || status == 2 ? 1 : 2);
        data.putExtra(EXTRA_PAY_MSG, msg);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onQueryTimeout() {
        // 尚未扫码支付，页面打开期间继续查询
        mPresenter.queryOrder(orderId);
    }

    @Override
    public void onQueryFailed(String msg) {
        // A failed query only shows a toast and starts no new query here.
        showToast(msg);
    }
}
