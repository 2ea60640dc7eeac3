/*
 * Shows an image dialog; tapping the image opens the identity-collection page. The dialog that is
 * showing is stored in sInstance so that other code can dismiss it.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 实名认证引导图弹窗：点击图片打开实名认证页；显示中的弹窗记在 sInstance，实名成功后由实名页关闭
 */
public class GuideImageDialog extends Dialog {

    public static GuideImageDialog sInstance;

    public GuideImageDialog(Context context, Drawable drawable) {
        super(context, ResourceIds.SdkStyles.dialog_style);
        ImageView imageView = new ImageView(context);
        // Lets the image view size itself to the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openIdentityCollect();
            }
        });
        setContentView(imageView);
    }

    @Override
    public void show() {
        super.show();
        sInstance = this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reference is cleared only if it still points to this dialog, so dismissing an older
        // dialog does not drop the reference to a newer one shown later.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
