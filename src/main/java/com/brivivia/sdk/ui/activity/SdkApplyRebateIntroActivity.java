/*
 * Shows rebate instructions loaded through RebatePresenter.loadIntro and renders them as HTML in a
 * single text view; the submit button opens the rebate main page through JumpRouter. Only the
 * intro and failure callbacks do any work; the apply and detail callbacks are empty.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.RebatePresenter;

/**
 * 申请返利介绍：返利说明（AppConfig2.getRebateIntroInfo，没有时向服务端请求），按钮进入返利页
 */
public class SdkApplyRebateIntroActivity extends BaseSideTitleActivity<RebatePresenter>
        implements RebatePresenter.RebateView {

    public TextView contentText;

    @Override
    public RebatePresenter initPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_rebate_intro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("申请返利");
        setVersionVisible(false);
        contentText = findViewById(IdRes.tv_content);
        findViewById(IdRes.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openRebateMain();
            }
        });
        // Requested after contentText is bound, since onIntroLoaded writes into it.
        mPresenter.loadIntro();
    }

    @Override
    public void onIntroLoaded(RebateIntroInfo info) {
        // Null info or empty content leaves the text the layout already holds rather than clearing
        // it.
        if (info != null && !TextUtils.isEmpty(info.getContent())) {
            // Markup tags in the content become styled spans instead of literal text.
            contentText.setText(Html.fromHtml(info.getContent()));
        }
    }

    @Override
    public void onRequestFailed(String message) {
        // Errors only show a toast; the button still works, so the user can go on without the
        // intro.
        showToast(message);
    }

    @Override
    public void onApplySuccess() {
    }

    @Override
    public void onDetailLoaded(RebateRecordInfo info) {
    }
}
