/*
 * Opens SDK dialogs either by dispatching a JumpInfo parsed from lenient JSON through JumpRouter
 * or by constructing them directly, then reads and clicks the views each dialog exposes. jump()
 * settles the looper for 300 ms so the dialog is showing before ShadowDialog.getLatestDialog is
 * read. setUp starts the SDK for every test; only the welfare test logs in, because it goes
 * through the user centre.
 */
package com.brivivia.sdk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J30 dialogs: web, HTML notice, message, copy and loading. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
    }

    private static void jump(String json) throws InterruptedException {
        // Gson accepts the unquoted keys and single-quoted values used in the tests' JSON.
        JumpRouter.dispatchJump(new Gson().fromJson(json, JumpInfo.class));
        TestSupport.settle(300);
    }

    @Test
    public void webDialogJumpLoadsItsUrlUnderItsTitleAndCloses() throws Exception {
        // Type 22222 with a url and title opens the web dialog.
        jump("{type:22222,url:'http://127.0.0.1/act.html',title:'活动'}");
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        assertEquals("活动", dialog.titleText.getText().toString());
        // The shadow of the dialog's WebView records the last URL it was asked to load.
        assertEquals("http://127.0.0.1/act.html", Shadows.shadowOf(dialog.webView).getLastLoadedUrl());
        dialog.closeIcon.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticeJumpShowsTheServersHtmlContent() throws Exception {
        // Type 87 needs no other fields; the notice text comes from the server's reply.
        jump("{type:87}");
        HtmlMessageDialog dialog = (HtmlMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("活动期间充值双倍返利。", dialog.htmlContentView.getText().toString().trim());
        dialog.primaryButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userCentreWelfareRowExplainsInAMessageDialog() throws Exception {
        TestSupport.login(game, "13800000051");
        JumpRouter.showConfirmDialog(game);
        // Longer settle so the user centre finishes loading before its welfare row is clicked.
        TestSupport.settle(600);
        UserCenterDialog.getInstance().welfareLayout.performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("福利币可在游戏内充值时抵扣现金使用。", dialog.messageView.getText().toString());
        assertEquals("福利币说明", dialog.titleView.getText().toString());
    }

    @Test
    public void copyDialogCopiesItsTextAndLoadingDialogShows() throws Exception {
        CopyTextDialog copy = new CopyTextDialog(game, "GIFT8888", "在游戏内兑换");
        copy.show();
        assertEquals("在游戏内兑换", copy.tipsText.getText().toString());
        copy.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the first constructor argument; the second is only shown as the tips
        // text.
        assertEquals("GIFT8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        LoadingDialog loading = new LoadingDialog(game);
        loading.show();
        assertTrue(loading.isShowing());
    }
}
