/*
 * Renders one GiftInfo from the intent_key_gift extra into the name, content, description and
 * expiry fields, with no server call. The code row appears only when the gift has a code, and its
 * copy button puts that code on the clipboard and confirms with a toast.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.common.utils.SdkUtils;

/**
 * 礼包详情：名称、内容、使用说明、有效期，已领取时显示礼包码并可复制
 */
public class SdkBagDetailActivity extends BaseSideTitleActivity<BasePresenter> {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_bag_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("礼包详情");
        setVersionVisible(false);
        final GiftInfo gift = (GiftInfo) getIntent().getSerializableExtra("intent_key_gift");
        // A missing gift closes the page before any field is touched.
        if (gift == null) {
            finish();
            return;
        }
        ((TextView) findViewById(IdRes.tv_name)).setText(gift.getName());
        ((TextView) findViewById(IdRes.tv_content)).setText(gift.getContent());
        ((TextView) findViewById(IdRes.tvDescription)).setText(gift.getDescription());
        ((TextView) findViewById(IdRes.tv_time)).setText(gift.getExpireTime());
        View codeLayout = findViewById(IdRes.layout_code);
        // An empty or null code hides the whole code row, so the copy button is not wired in that
        // case.
        if (TextUtils.isEmpty(gift.getCode())) {
            codeLayout.setVisibility(View.GONE);
        } else {
            codeLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(IdRes.tv_code)).setText(gift.getCode());
            findViewById(ResourceIds.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the code from the captured final gift on each tap, the same value
                    // shown in tv_code.
                    SdkUtils.copyToClipboard(gift.getCode());
                    ToastUtil.show("已复制");
                }
            });
        }
    }
}
