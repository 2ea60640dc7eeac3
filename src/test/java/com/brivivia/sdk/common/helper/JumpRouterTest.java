/*
 * Feeds JumpInfo objects, parsed with Gson from JSON written as the server sends it, to
 * JumpRouter.dispatchJump for a logged-in user and checks the outcome: an activity started, a
 * clipboard copy with a toast, a dialog, or a download. dispatch returns the next started intent
 * and drains the rest, so each check sees only what its own jump started. The box-app test
 * installs and removes packages through ShadowPackageManager to cover a current box, a box below
 * version 2600, a backup box, and none, with and without a download address from the server.
 */
package com.brivivia.sdk.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.ui.activity.ChargeSideActivity;
import com.brivivia.sdk.ui.activity.GameWebActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;
import com.brivivia.sdk.ui.activity.SdkApplyRebateIntroActivity;
import com.brivivia.sdk.ui.activity.SdkCouponCenterActivity;
import com.brivivia.sdk.ui.activity.SdkGameHdActivity;
import com.brivivia.sdk.ui.activity.SdkGiftListActivity;
import com.brivivia.sdk.ui.activity.SdkOpenServerActivity;
import com.brivivia.sdk.ui.activity.SdkServiceCenterActivity;
import com.brivivia.sdk.ui.activity.SdkSubAccountActivity;
import com.brivivia.sdk.ui.activity.SdkVipActivity;
import com.brivivia.sdk.ui.dialog.HtmlMessageDialog;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.WebDialog;
import com.google.gson.Gson;
import com.quicksdk.apiadapter.btgo_804.UserAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import sdkserver.CenterOps;
import sdkserver.SdkServer;

/**
 * J23: server-driven jumps (JumpRouter.dispatchJump, as the user centre's entrances and banner
 * call it) for a logged-in user, and the hand-off to the box app (GameBoxJumper).
 */
@RunWith(RobolectricTestRunner.class)
public class JumpRouterTest {
    /**
     * Package names the box jump looks for; the backup receives the jump when only it is
     * installed, as the last box test shows.
     */
    private static final String BOX = "com.brivivia.box";
    private static final String BACKUP_BOX = "com.brivivia.box.lite";

    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
        TestSupport.login(game, "13600136000");
        // Clears intents started during login so the first dispatch reads only its own.
        drainStarted();
    }

    @Test
    public void eachScreenTypeOpensItsDeclaredScreen() {
        // Pairs of jump type and the activity it must open; some types share an activity, such as
        // 4 and 78 for the coupon centre.
        Object[][] screens = {{4, SdkCouponCenterActivity.class}, {78, SdkCouponCenterActivity.class},
                {57, IdentityCollectNewActivity.class}, {51, SdkServiceCenterActivity.class},
                {69, SdkServiceCenterActivity.class}, {3, ChargeSideActivity.class},
                {86, SdkSubAccountActivity.class}, {23, SdkGameHdActivity.class},
                {19, SdkGiftListActivity.class}, {18, SdkVipActivity.class},
                {6, SdkOpenServerActivity.class}, {15, SdkApplyRebateIntroActivity.class}};
        for (Object[] screen : screens) {
            Intent intent = dispatch("{type:" + screen[0] + "}");
            assertEquals("type " + screen[0], ((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            // resolveActivity is non-null only when the manifest declares the activity, so a
            // missing declaration fails here.
            assertNotNull("declared: " + screen[1], game.getPackageManager().resolveActivity(intent, 0));
        }
        Intent web = dispatch("{type:2,url:'http://127.0.0.1/news',title:'公告'}");
        assertEquals(GameWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news", web.getStringExtra("web_url"));
        assertEquals("公告", web.getStringExtra("title"));
        // Type 0 starts nothing, and type 2 without a url starts nothing either.
        assertNull(dispatch("{type:0}"));
        assertNull(dispatch("{type:2}"));
    }

    @Test
    public void actionTypesCopyDialContactOpenDialogsAndDownload() throws Exception {
        // Type 22 copies content to the clipboard and starts no activity, so dispatch returns
        // null.
        assertNull(dispatch("{type:22,content:'GIFT-2024'}"));
        assertEquals("GIFT-2024", clipboard());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        dispatch("{type:61,param:'btgo_wx'}");
        assertEquals("btgo_wx", clipboard());
        assertEquals("已复制微信号，请进入微信联系客服", ShadowToast.getTextOfLatestToast());

        // Type 60 builds a VIEW intent whose uin is the param.
        Intent qq = dispatch("{type:60,param:'800000001'}");
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=800000001"));
        // Type 62 views the param itself as the data URL.
        assertEquals("http://127.0.0.1/chat", dispatch("{type:62,param:'http://127.0.0.1/chat'}").getDataString());

        // Type 22222 shows its url in a WebDialog, and type 87 opens an HtmlMessageDialog, both
        // without starting an activity.
        dispatch("{type:22222,url:'http://127.0.0.1/event',title:'活动'}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dispatch("{type:87}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof HtmlMessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The game URL is the box download URL with box.apk swapped for game.apk, so it points at
        // the files path served just below.
        String url = AppConfig2.getInstance().getAppInfo().getDownloadUrl().replace("box.apk", "game.apk");
        SdkServer.files.put("/files/game.apk", "apk".getBytes(StandardCharsets.UTF_8));
        dispatch("{type:1,url:'" + url + "'}");
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // One second of settle gives the download time to write the file.
        TestSupport.settle(1000);
        assertTrue(new File(PathConfig.downloadDir + "game.apk").exists());
    }

    @Test
    public void nullJumpAndLoggedOutVipOrRebateOnlyTellTheUser() {
        JumpRouter.dispatchJump(null);
        assertEquals("无跳转数据", ShadowToast.getTextOfLatestToast());
        UserAdapter.getInstance().logout(game);
        assertEquals(null, UserManager.getUserInfo());
        // Types 18 and 15 need a logged-in user; the toast is reset each round so the second check
        // cannot pass on the first round's toast.
        for (int type : new int[]{18, 15}) {
            ShadowToast.reset();
            assertNull(dispatch("{type:" + type + "}"));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void boxAppGetsTheJumpWhenPresentElseUpgradeHintOrDownloadOffer() throws Exception {
        // Absent, with the server's download address: offers the download.
        SdkServer.files.put("/files/box.apk", "apk".getBytes(StandardCharsets.UTF_8));
        // No box package is installed and the server has a download address, so type 100 offers
        // the download instead of starting anything.
        assertNull(dispatch("{type:100,param:'p'}"));
        MessageDialog offer = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("该功能需前往APP内进行操作，是否下载并安装APP", offer.messageView.getText().toString());
        // The secondary button accepts, and box.apk is downloaded from the served path.
        offer.secondaryButton.performClick();
        TestSupport.settle(1000);
        assertTrue(new File(PathConfig.downloadDir + "box.apk").exists());

        // Present but older than 2600.
        install(BOX, 2599);
        // Version 2599 is one below 2600, so the user gets an upgrade toast and nothing starts.
        assertNull(dispatch("{type:100}"));
        assertEquals("盒子APP版本过低，请打开游戏盒子进行升级", ShadowToast.getTextOfLatestToast());

        // Present: the box's entry page gets the user and the jump as JSON (jumpMode 1 goes there too).
        install(BOX, 2600);
        // jumpMode 1 sends even type 4, a coupon-centre type above, to the box app.
        Intent entry = dispatch("{jumpMode:1,type:4,param:'p'}");
        assertEquals(BOX, entry.getComponent().getPackageName());
        assertEquals("com.brivivia.android.ui.activity.ExternalEntryActivity", entry.getComponent().getClassName());
        assertEquals("sdk", entry.getStringExtra("origin"));
        assertEquals(UserManager.getUserId(), entry.getStringExtra("userId"));
        assertEquals(UserManager.getToken(), entry.getStringExtra("token"));
        // jumpData is the jump serialized as JSON; parsing it back must give the same type and
        // param.
        JumpInfo sent = new Gson().fromJson(entry.getStringExtra("jumpData"), JumpInfo.class);
        assertEquals(4, sent.getType());
        assertEquals("p", sent.getParam());

        // Only the backup box installed: it gets the jump.
        shadowPackageManager().removePackage(BOX);
        install(BACKUP_BOX, 3000);
        // With only the backup box installed, at version 3000, it receives the jump.
        assertEquals(BACKUP_BOX, dispatch("{type:100}").getComponent().getPackageName());

        // Absent, and the server gives no box app to download: not available.
        shadowPackageManager().removePackage(BACKUP_BOX);
        // A new start with appInfo cleared on the server leaves no box download address.
        game = TestSupport.startSdk(() -> CenterOps.appInfo = null);
        // Waits up to 100 x 100 ms for the other config to load, so the check below sees the new
        // start's settings.
        for (int i = 0; i < 100 && AppConfig2.getInstance().getOtherConfig() == null; i++) {
            TestSupport.settle(100);
        }
        // Dialogs are reset so a null latest dialog proves this jump showed none.
        ShadowDialog.reset();
        assertNull(dispatch("{type:100}"));
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Dispatches the jump (JSON as the server sends it); returns the Intent it started, or null. */
    private Intent dispatch(String json) {
        // Gson's fromJson reads the lenient JSON used in these tests, with unquoted keys and
        // single-quoted strings.
        JumpRouter.dispatchJump(new Gson().fromJson(json, JumpInfo.class));
        // getNextStartedActivity removes the intent it returns; any further ones are drained so
        // they cannot leak into the next dispatch.
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        drainStarted();
        return intent;
    }

    private void drainStarted() {
        // Each call removes one started intent, so the loop ends once none is left.
        while (Shadows.shadowOf(game).getNextStartedActivity() != null) {
            // not this jump's
        }
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the first item of the primary clip; with no clip this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private ShadowPackageManager shadowPackageManager() {
        return Shadows.shadowOf(game.getPackageManager());
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // Both version fields are set so either way of reading the version sees the same number.
        info.setLongVersionCode(versionCode);
        shadowPackageManager().installPackage(info);
    }
}
