/*
 * Shows a text message in a tip area that becomes visible once a message is set.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 提示信息界面
 */

public class MessageFragment extends BaseFragment {
    public TextView messageView;
    public View tipLayout;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutIds.fragmentMessage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipLayout = view.findViewById(ResourceIds.IdRes.tipLayout);
        messageView = view.findViewById(ResourceIds.IdRes.messageView);
    }

    /**
     * Needs onViewCreated to have run, since both views are looked up there; nothing here hides
     * the tip area again.
     */
    public void showMessage(String message) {
        tipLayout.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }
}
