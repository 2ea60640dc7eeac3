/*
 * Hosts a GuideImageDialog in a full-screen, transparent activity with no layout of its own. The
 * dialog shows a bitmap loaded from the path in the INTENT_KEY_IMAGE_IMAGE_PATH extra. The
 * activity closes when the path is empty, when the bitmap is null or recycled, when the dialog is
 * dismissed, or on resume when no user is logged in or the user already has identity state 1.
 */
package com.brivivia.sdk.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.brivivia.framework.base.BaseActivity;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.BitmapLoader;
import com.brivivia.sdk.ui.dialog.GuideImageDialog;

public class IdentityGuideDialogActivity extends BaseActivity {

    public String imagePath;

    @Override
    public int getLayoutResId() {
        // No layout resource; the dialog supplies everything that is shown.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate, because Android requires
        // requestWindowFeature before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        imagePath = getIntent().getStringExtra("INTENT_KEY_IMAGE_IMAGE_PATH");
        if(TextUtils.isEmpty(imagePath)){
            finish();
            return;
        }
        Bitmap bitmap = BitmapLoader.loadBitmap(imagePath);

        // A null or recycled bitmap can't be drawn, so the page closes without a dialog.
        if(bitmap == null || bitmap.isRecycled()){
            finish();
            return;
        }
        final GuideImageDialog guideImageDialog = new GuideImageDialog(this, new BitmapDrawable(bitmap));
        guideImageDialog.show();
        // Dismissing the dialog, whether by the user or from other code, also closes the host
        // activity.
        guideImageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the identity form, so the guide
        // goes away once the user logs out or is verified.
        if(!UserManager.isLogin() || UserManager.getIdentityState() == 1){
            finish();
        }
    }
}
