/*
 * Robolectric tests for the identity collection page and the guide-image dialog host, driving each
 * page through its own views and checking the toasts, the UserManager state and the account record
 * that AccountOps holds. open starts the page through one of two JumpRouter routes, takes it as
 * the next activity the game started and optionally fills the form. lastToast reads the most
 * recent toast, whether it carries only text or a custom view, which findText searches. Each test
 * starts the SDK and logs in with its own phone number before touching any page.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.ui.dialog.GuideImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import sdkserver.AccountOps;

/** J13: the real-name page (both routes, forced mode) and the real-name guide image. */
@RunWith(RobolectricTestRunner.class)
public class IdentityPageTest {
    /**
     * An 18-character ID number whose characters 7 to 14, 19900307, are the birth date the first
     * test expects UserManager.getBirthDate to return after a successful submit.
     */
    public static final String ADULT_ID = "110101199003071233";

    /** Opens the page by one of its routes and fills in the form (null leaves it as it is). */
    public static IdentityCollectNewActivity open(Activity game, boolean side, String name, String id) {
        // A true side takes the openIdentityCollectSdk route and a false one the
        // openIdentityCollect route. Either way the page must be the next activity the game
        // started, or the cast throws ClassCastException.
        if (side) {
            JumpRouter.openIdentityCollectSdk();
        } else {
            JumpRouter.openIdentityCollect();
        }
        IdentityCollectNewActivity page = (IdentityCollectNewActivity) TestSupport.nextStarted(game);
        // Only name is tested for null, and id is written whenever name is not null, so callers
        // pass both or neither.
        if (name != null) {
            page.nameInput.setText(name);
            page.idNumberInput.setText(id);
        }
        return page;
    }

    /** The text of the last toast, plain or with its own view. */
    static String lastToast() {
        // With no toast shown since the shadow's state was reset, there is no text to read and
        // null is returned.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // ShadowToast's own text is used only when the toast has no view; otherwise the first
        // TextView found in the view tree supplies the text.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : findText(toast.getView());
    }

    /**
     * Depth-first search: the view itself if it is a TextView, otherwise each child of a ViewGroup
     * in order, with the first non-null text winning. For example, a LinearLayout holding an
     * ImageView and then a TextView yields the TextView's text after the ImageView's branch
     * returns null. A view that is neither a TextView nor a group gives null.
     */
    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = findText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void unverifiedUserSubmitsThenSeesTheFormLocked() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000101");
        IdentityCollectNewActivity page = open(game, false, "张三", ADULT_ID);
        // The page settles before the submit button is checked as enabled.
        TestSupport.settle(300);
        assertTrue(page.submitButton.isEnabled());
        page.submitButton.performClick();
        TestSupport.settle(800);
        // A successful submit finishes the page, marks the user verified, stores the birth date
        // taken from the ID, and writes the name onto the server-side account found by the current
        // user id.
        assertTrue(page.isFinishing());
        assertEquals("实名认证成功", lastToast());
        assertTrue(UserManager.isIdentityVerify());
        assertEquals("19900307", UserManager.getBirthDate());
        assertEquals("张三", AccountOps.find(UserManager.getUserId()).realName);

        // Reopening by the other route fills nothing, so the name and ID asserted below come from
        // the page's own load. All three controls must then be disabled.
        page = open(game, true, null, null);
        TestSupport.settle(800);
        assertEquals("张三", page.nameInput.getText().toString());
        assertEquals(ADULT_ID, page.idNumberInput.getText().toString());
        assertFalse(page.nameInput.isEnabled() || page.idNumberInput.isEnabled() || page.submitButton.isEnabled());
    }

    @Test
    public void emptyFieldOrRefusedIdKeepsThePageOpen() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000102");
        // Three submits on one page, in order: an empty name, then an empty ID, then an ID that
        // differs from ADULT_ID only in its last character. The first two are refused with no
        // wait; the third is refused only after the server answers, and the page stays open with
        // the user unverified.
        IdentityCollectNewActivity page = open(game, false, "", ADULT_ID);
        page.submitButton.performClick();
        assertEquals("姓名不能为空", lastToast());
        page.nameInput.setText("张三");
        page.idNumberInput.setText("");
        page.submitButton.performClick();
        assertEquals("身份证号码不能为空", lastToast());
        page.idNumberInput.setText("110101199003071234");
        page.submitButton.performClick();
        TestSupport.settle(800);
        assertEquals("身份证号码有误，请核对后重新提交", lastToast());
        assertFalse(page.isFinishing());
        assertFalse(UserManager.isIdentityVerify());
    }

    @Test
    public void forcedModeCannotBeLeftUnverified() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000103");
        // The page is built directly with the extra INTENT_FORCIBLY_IDENTITY set to 1, not by a
        // JumpRouter route, and its back button is hidden.
        IdentityCollectNewActivity page = Robolectric.buildActivity(IdentityCollectNewActivity.class,
                new Intent(game, IdentityCollectNewActivity.class).putExtra("INTENT_FORCIBLY_IDENTITY", 1)).setup().get();
        assertEquals(View.GONE, page.backButton.getVisibility());
        // Both the system back and the title back icon are tried. Neither may finish the page, and
        // the last toast asks the user to complete verification.
        page.onBackPressed();
        page.titleBackIcon.performClick();
        assertFalse(page.isFinishing());
        assertEquals("请您完成实名认证", lastToast());
    }

    @Test
    public void guideImageShowsAndClosesWithItsPage() throws Exception {
        Activity game = TestSupport.startSdk();
        TestSupport.login(game, "13800000104");
        // A 40 by 30 PNG is written to the cache directory so the host activity receives the path
        // of an existing image file.
        File image = new File(game.getCacheDir(), "guide.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IdentityGuideDialogActivity host = Robolectric.buildActivity(IdentityGuideDialogActivity.class,
                new Intent(game, IdentityGuideDialogActivity.class).putExtra("INTENT_KEY_IMAGE_IMAGE_PATH",
                        image.getPath())).setup().get();
        // sInstance is a static field, read here as the dialog the host showed. Dismissing that
        // dialog must clear the field and finish the host after a short settle.
        GuideImageDialog dialog = GuideImageDialog.sInstance;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(host.isFinishing());
        dialog.dismiss();
        TestSupport.settle(50);
        assertNull(GuideImageDialog.sInstance);
        assertTrue(host.isFinishing());
    }
}
