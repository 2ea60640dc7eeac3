/*
 * Shows the rebate guide text. onViewCreated binds the content view, creates a RebatePresenter and
 * asks it for the intro, then onIntroLoaded renders the returned content as HTML. The presenter
 * lives only as long as the view: onDestroyView destroys it and drops the reference. Of the
 * RebateView callbacks, only intro loading and request failure do anything here.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.RebatePresenter;

/**
 * 返利指南：显示服务端给出的返利说明
 */
public class GuideFragment extends BaseFragment implements RebatePresenter.RebateView {

    public TextView contentText;
    public RebatePresenter presenter;

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.sdk_fragment_rebate_guide;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentText = view.findViewById(IdRes.tv_content);
        // A new presenter is created each time the view is created, matching its release in
        // onDestroyView.
        presenter = new RebatePresenter(this);
        presenter.loadIntro();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Clearing the field means a recreated view starts with a fresh presenter, and the old
            // one is not destroyed twice.
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onIntroLoaded(RebateIntroInfo info) {
        // A missing view, a null result or empty content is ignored, and the text the layout
        // already shows stays as it is.
        if (contentText != null && info != null && !TextUtils.isEmpty(info.getContent())) {
            contentText.setText(Html.fromHtml(info.getContent()));
        }
    }

    @Override
    public void onRequestFailed(String message) {
        showToast(message);
    }

    /**
     * Apply and detail results are part of RebateView but do nothing on this screen.
     */
    @Override
    public void onApplySuccess() {
    }

    @Override
    public void onDetailLoaded(RebateRecordInfo info) {
    }
}
