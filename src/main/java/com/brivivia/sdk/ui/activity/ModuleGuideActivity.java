/*
 * Shows a guide page built entirely from intent extras: the title, an image loaded from a URL, and
 * a button whose label and target come from the caller. Tapping the button hands the serialized
 * JumpInfo to JumpRouter and then closes this page, so the page opened by the button takes its
 * place.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 功能引导页：标题、引导图与一个按钮，按钮按跳转信息跳转后关闭本页。
 * extras：key_title、key_image_url、key_btn_text、key_jump_info
 */
public class ModuleGuideActivity extends BaseTitleActivity<BasePresenter> {
    public ImageView guideImage;
    public Button guideButton;

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_module_guide;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is needed because the page only reads extras and routes one click.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getIntent().getStringExtra("key_title"));
        guideImage = findViewById(IdRes.iv_guide);
        guideButton = findViewById(IdRes.btn_guide);
        new ImageLoader().displayImage(guideImage, 0, 0, getIntent().getStringExtra("key_image_url"));
        guideButton.setText(getIntent().getStringExtra("key_btn_text"));
        // Read once here and captured by the final local, so every click uses the JumpInfo the
        // intent carried at creation, which may be null if the caller passed none.
        final JumpInfo jumpInfo = (JumpInfo) getIntent().getSerializableExtra("key_jump_info");
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.dispatchJump(jumpInfo);
                // Finishing after the dispatch keeps the guide from staying behind the page it
                // opened.
                finish();
            }
        });
    }
}
