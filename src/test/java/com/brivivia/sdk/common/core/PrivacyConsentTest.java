/*
 * Exercises the privacy consent dialog, opened through PrivacyHelper and through the host's login
 * call: its body text, the back key, the agree and refuse buttons with the ControlConfig flag they
 * set or leave, and the two links that open agreement pages in a WebDialog. show starts the SDK,
 * opens the dialog with a listener that logs into heard, and returns the latest dialog for the
 * test to press. The login test counts every AgreementDialog shown, to prove consent is asked
 * again after a refusal and not after agreement.
 */
package com.brivivia.sdk.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.api.OnPrivacyListener;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.data.remote.ApiConfig;
import com.brivivia.sdk.ui.dialog.AgreementDialog;
import com.brivivia.sdk.ui.activity.LoginActivity;
import com.brivivia.sdk.ui.dialog.WebDialog;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import sdkserver.CenterOps;

/**
 * J14: the privacy consent dialog that the host's first login call shows, its choices and its
 * links to the agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
    /**
     * Each callback appends a tag and a semicolon, so both the order and the number of calls show
     * in one string; JUnit makes a new instance per test, so it starts empty.
     */
    final StringBuilder heard = new StringBuilder();

    AgreementDialog show() throws Exception {
        Activity game = TestSupport.startSdk();
        PrivacyHelper.getInstance().showPrivacyDialog(game, new OnPrivacyListener() {
            @Override
            public void onAgree() {
                heard.append("agree;");
            }

            @Override
            public void onDisAgree() {
                heard.append("refuse;");
            }
        });
        // The cast assumes the consent dialog is the last one shown; any other dialog would throw
        // ClassCastException.
        return (AgreementDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backIsIgnoredAndAgreeRecordsConsent() throws Exception {
        AgreementDialog dialog = show();
        // The body text must be exactly the extraInfo that CenterOps serves.
        assertEquals(CenterOps.extraInfo, dialog.contentText.getText().toString());
        assertFalse(ControlConfig.getInstance().hasConfirmedPrivacyPolicy());
        // Both halves of a back press are sent; the dialog must stay open and no callback may
        // fire.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertEquals("", heard.toString());

        assertEquals("同意", dialog.secondaryButton.getText().toString());
        dialog.secondaryButton.performClick();
        assertEquals("agree;", heard.toString());
        assertTrue(ControlConfig.getInstance().hasConfirmedPrivacyPolicy());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refuseCallsOnDisAgreeOnly() throws Exception {
        AgreementDialog dialog = show();
        assertEquals("拒绝", dialog.primaryButton.getText().toString());
        dialog.primaryButton.performClick();
        assertEquals("refuse;", heard.toString());
        assertFalse(ControlConfig.getInstance().hasConfirmedPrivacyPolicy());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hostLoginAsksUntilAgreedThenOpensTheLoginPage() throws Exception {
        Activity game = TestSupport.startSdk();
        UserAdapter.getInstance().login(game);
        AgreementDialog refused = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        // A second login while the dialog is open must not show another one: the latest dialog is
        // still the same object.
        UserAdapter.getInstance().login(game);
        assertSame(refused, ShadowDialog.getLatestDialog());
        refused.primaryButton.performClick();
        TestSupport.settle(50);
        assertFalse(refused.isShowing());
        // Refusing starts no activity, so the login does not go on.
        assertNull(shadowOf(game).getNextStartedActivity());

        // asked again: agreeing opens the login page, whose login reaches the host
        TestSupport.login(game, "13600136000");
        // A count of two shows that login asked again after the refusal.
        assertEquals(2, consentDialogs());

        game = TestSupport.startSdk();
        UserAdapter.getInstance().login(game);
        // With consent recorded, a new start's login shows no further dialog and starts
        // LoginActivity directly.
        assertEquals(2, consentDialogs());
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    private static long consentDialogs() {
        // Counts every AgreementDialog Robolectric recorded as shown, whether it is still open or
        // not.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AgreementDialog).count();
    }

    @Test
    public void linksOpenTheAgreementPagesInAWebDialog() throws Exception {
        AgreementDialog dialog = show();
        Spanned text = (Spanned) dialog.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The links are expected in text order, user agreement first and privacy policy second,
        // each with the title its page must contain.
        String[] pages = {"/html/protocol.html", "/html/privacy.html"};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(dialog.agreementText);
            WebDialog web = (WebDialog) ShadowDialog.getLatestDialog();
            assertTrue(web.isShowing());
            String url = shadowOf(web.webView).getLastLoadedUrl();
            assertEquals(ApiConfig.getBaseUrl().replace("/?", "") + pages[i], url);
            // The page is fetched over real HTTP to prove the server answers 200 and the body
            // holds the page's title.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
            }
            web.dismiss();
        }
        // Opening and closing both pages leaves the consent dialog showing.
        assertTrue(dialog.isShowing());
    }
}
