/*
 * Robolectric tests for the customer-service pages: the side and full service centres opened by
 * JumpRouter.openServiceCenterDefault, the service dialog activity, and the personal setting page.
 * SdkServer.on replaces the handler for one server operation. Each centre is first made to fail
 * with a 500, then given CenterOps.serviceInfo before its retry is clicked. Actions that leave the
 * SDK, such as dialling, are read from the application's started intents, and copy actions are
 * read from the clipboard.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.Id;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.data.remote.task.ServiceInfoTask;
import com.brivivia.sdk.ui.dialog.UserCenterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sdkserver.CenterOps;
import sdkserver.SdkServer;

/** J24: the service centres (side and full page), the service dialog, personal settings. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
    }

    /**
     * Takes the next activity the game started, then settles 600 so the page's server load can
     * answer.
     */
    private Activity opened() throws InterruptedException {
        Activity page = TestSupport.nextStarted(game);
        TestSupport.settle(600);
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. It throws NullPointerException if nothing was
        // ever copied.
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The intent an action started outside the SDK (dialer, QQ). */
    private static String startedUri() {
        // Each call consumes one intent from the application's queue, so consecutive calls see
        // successive actions. getDataString gives a URI such as tel:4000000000.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getDataString();
    }

    @Test
    public void sideCentreRetriesAFailedLoadThenShowsContactsAndItsRowsAct() throws Exception {
        // Throwing SdkServer.Failure for the service-info operation makes the first load fail, so
        // the page shows its error view.
        SdkServer.on(ServiceInfoTask.OPTYPE, form -> {
            throw new SdkServer.Failure(500, "服务器繁忙");
        });
        JumpRouter.openServiceCenterDefault();
        SdkServiceCenterActivity side = (SdkServiceCenterActivity) opened();
        View error = side.findViewById(IdRes.ivError);
        // The handler is swapped before the retry click, so the second load succeeds. The click
        // goes to the error view's grandparent.
        SdkServer.on(ServiceInfoTask.OPTYPE, form -> CenterOps.serviceInfo);
        ((View) error.getParent().getParent()).performClick(); // the error view's retry
        TestSupport.settle(600);

        assertEquals("800000001", text(side, Id.PHONE_TEXT));
        assertEquals("4000000000", text(side, Id.ADDRESS_TEXT));
        // The WeChat row copies its id, the address row dials the number shown in ADDRESS_TEXT,
        // and the FAQ row opens the FAQ page.
        side.findViewById(Id.WECHAT_LAYOUT).performClick();
        assertEquals("btgo_service", clipboard());
        side.findViewById(Id.ADDRESS_LAYOUT).performClick();
        assertEquals("tel:4000000000", startedUri());
        side.findViewById(Id.FAQ_LAYOUT).performClick();
        assertTrue(TestSupport.nextStarted(game) instanceof ServiceqFaqActivity);
    }

    @Test
    public void fullCentreInTheBoxAppRetriesAFailedLoadThenShowsContactsAndItsRowsAct() throws Exception {
        TestSupport.login(game, "13800000041");
        // The server names this app the box app; the user centre fetches the config again.
        CenterOps.otherConfig.put("mainPackageName", game.getPackageName())
                .put("serviceNotice", "<b>维护公告</b>");
        // The confirm dialog opens the user centre, which fetches the changed config; after that,
        // openServiceCenterDefault opens the full ServiceCenterActivity instead of the side one.
        JumpRouter.showConfirmDialog(game);
        TestSupport.settle(600);
        UserCenterDialog.getInstance().dismiss();

        SdkServer.on(ServiceInfoTask.OPTYPE, form -> {
            throw new SdkServer.Failure(500, "服务器繁忙");
        });
        JumpRouter.openServiceCenterDefault();
        ServiceCenterActivity full = (ServiceCenterActivity) opened();
        View error = full.findViewById(IdRes.ivError);
        SdkServer.on(ServiceInfoTask.OPTYPE, form -> CenterOps.serviceInfo);
        ((View) error.getParent().getParent()).performClick(); // the error view's retry
        TestSupport.settle(600);
        assertEquals("800000001", text(full, IdRes.tv_phone));
        // The notice arrives as HTML and is shown as its text, without the bold tags.
        assertEquals("维护公告", text(full, IdRes.tv_notice));
        full.findViewById(IdRes.layout_phone).performClick();
        // In the full centre, the phone row starts an intent whose URI carries uin=800000001, the
        // same number shown as the phone.
        assertTrue(startedUri().contains("uin=800000001"));
        full.findViewById(IdRes.layout_qq).performClick();
        assertEquals("100000001", clipboard());
        full.findViewById(IdRes.layout_online).performClick();
        assertTrue(TestSupport.nextStarted(game) instanceof ServiceqFaqActivity);
    }

    @Test
    public void serviceDialogDialsTheLoadedPhoneAndClosesWhenTheSdkIsNotInitialised() throws Exception {
        JumpRouter.openServiceCenterDefault();
        // Opening and finishing the side centre comes before the dialog, which must then show the
        // service phone 4000000000.
        opened().finish();
        // Tapping the dialog's phone button dials that number and finishes the dialog.
        ServiceDialogActivity dialog = Robolectric.buildActivity(ServiceDialogActivity.class).setup().get();
        assertEquals("电话：4000000000", text(dialog, IdRes.tv_dialog_phone));
        dialog.findViewById(IdRes.btn_dialog_phone).performClick();
        assertEquals("tel:4000000000", startedUri());
        assertTrue(dialog.isFinishing());

        // With SdkContext.initialized set to false, the dialog activity finishes itself during
        // setup.
        SdkContext.initialized = false;
        ServiceDialogActivity closed = Robolectric.buildActivity(ServiceDialogActivity.class).setup().get();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void personalSettingShowsTheAccountAndItsRowsOpenTheirPages() throws Exception {
        TestSupport.login(game, "13800000042");
        JumpRouter.openPersonalSetting();
        PersonalSettingActivity setting = (PersonalSettingActivity) opened();
        // The phone number is masked in its middle four digits, and a user who has not verified is
        // shown as unverified.
        assertEquals("138****0042", text(setting, IdRes.tv_setting_phone));
        assertEquals("未实名", text(setting, IdRes.tv_setting_identity));
        // Each row opens its own page from the game, while the setting page itself stays open.
        setting.phoneLayout.performClick();
        assertNotNull(TestSupport.nextStarted(game));
        setting.identityLayout.performClick();
        assertTrue(TestSupport.nextStarted(game) instanceof IdentityCollectNewActivity);
        setting.chargeHistoryLayout.performClick();
        assertTrue(TestSupport.nextStarted(game) instanceof ChargeHistorySideActivity);
        assertFalse(setting.isFinishing());
    }
}
