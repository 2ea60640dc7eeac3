/*
 * Tests the SDK's ad attribution, crash reporting and device ids under Robolectric. Before each
 * test it builds a small zip in memory and inserts an APK signing block that holds the channel id.
 * It writes the result as the app's source apk and gives the fake MSA service an OAID.
 * startWithAdConfig clears the static state of the statistics classes and the vendor fakes, then
 * starts the SDK with the fake server serving one ad config for the channel. The tests then drive
 * register, login, checkout and purchase, and compare what each vendor fake recorded and which
 * self-reports (event "22") the server received.
 */
package com.brivivia.sdk.common.statistic;

import static com.brivivia.sdk.TestSupport.settle;
import static com.brivivia.sdk.TestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mobads.action.BaiduAction;
import com.baidu.mobads.action.c.ResultHelper;
import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.helper.OaidHelper;
import com.brivivia.sdk.data.remote.task.ReportEventTask;
import com.brivivia.sdk.data.remote.task.StatisConfigTask;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.applog.AppLog;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sdkserver.CenterOps;
import sdkserver.ReportOps;
import sdkserver.SdkServer;

/** Ad attribution (J32), crash report (J33) and device ids (J34). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Channel id written into the signing block; the tests expect it back from SdkContext, the
     * AppLog config and every report.
     */
    private static final String CHANNEL = "7001";
    private static final String OAID = "msa-oaid-7f3a";

    /** The game's apk carries its channel id in the signing block; the MSA service has an OAID. */
    @Before
    public void channelApkAndOaid() throws Exception {
        // A one-entry zip gives a real central directory and end-of-central-directory record to
        // splice the signing block in front of.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
        }
        byte[] bytes = zip.toByteArray();
        // With no archive comment the end record is the last 22 bytes; the slice shares the array,
        // so writes through eocd patch bytes in place.
        ByteBuffer eocd = ByteBuffer.wrap(bytes, bytes.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        // Offset 16 of the end record holds where the central directory starts; the signing block
        // must sit right before it.
        int cdOffset = eocd.getInt(16);
        byte[] value = CHANNEL.getBytes(StandardCharsets.UTF_8);
        // The size field counts the id-value pair's length (8), its id (4) and value, the trailing
        // size (8) and the 16-byte magic, but not the leading size itself. For "7001" that is
        // 8+4+4+8+16 = 40, so the buffer is 48.
        long blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        // Layout: size, pair length (id plus value, 8 here), pair id, value, size again, magic.
        block.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The central directory now starts 48 bytes later, so its recorded offset must move by the
        // block length or readers would find no block.
        eocd.putInt(16, cdOffset + block.capacity());
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Entries first, then the block, then the central directory and end record, so the
            // block ends exactly where the patched offset points.
            out.write(bytes, 0, cdOffset);
            out.write(block.array());
            out.write(bytes, cdOffset, bytes.length - cdOffset);
        }
        // Points the app at the spliced apk so the SDK reads the channel from it.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        MdidSdkHelper.setOaid(OAID);
    }

    /** Starts the SDK with the server serving this ad config for the channel and this switch. */
    private static Activity startWithAdConfig(String adtype, String params, int selfReportSwitch) throws Exception {
        // These statics survive from an earlier start in the same test. Without clearing them, the
        // initialized flags would skip the new vendor's init and old events would mix into the
        // checks.
        StatisManager.configCache.clear();
        StatisManager.sdkConfig = "";
        AppLogHelper.initialized = false;
        GdtStatistics.initialized = false;
        BaiduStatistics.initialized = false;
        EventReporter.lastAppStartTime = 0;
        AppLog.config = null;
        AppLog.sentEvents.clear();
        AppLog.pendingEvents.clear();
        GDTAction.actions.clear();
        BaiduAction.actions.clear();
        BaiduAction.oaid = null;
        ResultHelper.failNext = 0;
        // params is spliced in raw, so callers pass a JSON object literal.
        String config = "{\"adtype\":\"" + adtype + "\",\"params\":" + params + "}";
        // The lambda fills the fake server before the SDK starts, so its first config requests get
        // this channel's ad config and switch.
        Activity game = startSdk(() -> {
            ReportOps.statisConfigs.put(CHANNEL, config);
            try {
                CenterOps.otherConfig.put("selfReportSwitch", selfReportSwitch);
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        });
        // Polls up to 100 times 100 ms for an ad SDK to come up; after that it returns anyway and
        // the assertions report the failure.
        for (int i = 0; i < 100 && !StatisManager.hasAnyAdSdk(); i++) {
            settle(100);
        }
        return game;
    }

    /** Register and login by a new phone login, then an order of 19.99 yuan placed and paid. */
    private static void registerLoginCheckoutPurchase(Activity game, String phone) throws Exception {
        TestSupport.login(game, phone);
        // Amounts are in cents: 1999 is 19.99 yuan.
        EventReporter.reportCheckout(true, 1999);
        // Pay type 2 shows up in the toutiao purchase as "paytype_2".
        EventReporter.reportPurchase(2, true, 1999);
        // Long enough for the asynchronous vendor calls and self-reports to be sent.
        settle(6000);
    }

    /**
     * Keeps only report-event forms with event "22", parsing each param as JSON.
     */
    private static List<JSONObject> selfReports() throws JSONException {
        List<JSONObject> reports = new ArrayList<>();
        for (Map<String, String> form : SdkServer.received(ReportEventTask.OPTYPE)) {
            if ("22".equals(form.get("event"))) {
                reports.add(new JSONObject(form.get("param")));
            }
        }
        return reports;
    }

    /** Each item's name under key, sorted: the vendor calls come from separate threads. */
    private static List<String> names(List<JSONObject> items, String key) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : items) {
            // optString gives "" for an item without the key, so such items still count in the
            // sorted list.
            names.add(item.optString(key));
        }
        Collections.sort(names);
        return names;
    }

    /** The parameters of the item named so, under paramKey. */
    private static JSONObject paramsOf(List<JSONObject> items, String key, String name, String paramKey) {
        // Returns the first match; throws with the whole list so a failure shows what was
        // recorded.
        for (JSONObject item : items) {
            if (name.equals(item.optString(key))) {
                return item.optJSONObject(paramKey);
            }
        }
        throw new AssertionError("no " + name + " in " + items);
    }

    private static List<String> selfReportedEvents() throws JSONException {
        return names(selfReports(), "event");
    }

    /**
     * One SDK start per ad type, each with its own config, showing which events each vendor gets
     * and how it scales the amount.
     */
    @Test
    public void eachAdTypeInitsItsSdkWithTheConfigAndGetsTheEvents() throws Exception {
        // gdt, with the self-report switched off
        Activity game = startWithAdConfig("gdt", "{\"userActionSetID\":\"1110\",\"appSecretKey\":\"gdt-key\"}", 0);
        // The config request carries the channel read from the apk.
        assertEquals(CHANNEL, SdkServer.received(StatisConfigTask.OPTYPE).get(0).get("statischannelid"));
        assertEquals("1110", GDTAction.userActionSetId);
        assertEquals("gdt-key", GDTAction.appSecretKey);
        registerLoginCheckoutPurchase(game, "13800007001");
        // gdt gets START_APP and no LOGIN; baidu below gets LOGIN and no START_APP.
        assertEquals(List.of("COMPLETE_ORDER", "PURCHASE", "REGISTER", "START_APP"), names(GDTAction.actions, "action_type"));
        assertEquals(1999, paramsOf(GDTAction.actions, "action_type", "PURCHASE", "action_param").getInt("value"));
        // Switch 0 means no event "22" reports reach the server.
        assertEquals(List.of(), selfReportedEvents());

        // toutiao: AppLog gets whole yuan
        game = startWithAdConfig("toutiao", "{\"appId\":\"tt-42\",\"appName\":\"BTGo\"}", 1);
        assertEquals("tt-42", AppLog.config.aid);
        assertEquals("BTGo", AppLog.config.appName);
        assertEquals(CHANNEL, AppLog.config.channel);
        registerLoginCheckoutPurchase(game, "13800007002");
        // AppLog may still hold some events as pending, so sent and pending are checked together.
        List<JSONObject> events = new ArrayList<>(AppLog.sentEvents);
        events.addAll(AppLog.pendingEvents);
        assertEquals(List.of("check_out", "log_in", "purchase", "register"), names(events, "event"));
        // 1999 cents becomes 19 whole yuan: the .99 is dropped, not rounded.
        assertEquals(19, paramsOf(events, "event", "check_out", "params").getInt("currency_amount"));
        JSONObject purchase = paramsOf(events, "event", "purchase", "params");
        assertEquals(19, purchase.getInt("currency_amount"));
        assertEquals("paytype_2", purchase.getString("payment_channel"));
        assertTrue(selfReportedEvents().containsAll(List.of("event_register", "event_login", "event_check_out", "event_purchase")));
        // The self-report carries the toutiao app id, the MSA OAID and the apk's channel.
        JSONObject report = selfReports().get(0);
        assertEquals("tt-42", new JSONObject(report.getString("ttSdkInfo")).getString("appId"));
        assertEquals(OAID, report.getString("oaidByMsa"));
        assertEquals(CHANNEL, report.getString("channelId"));

        // baidu: COMPLETE_ORDER and PURCHASE carry the amount in cents
        game = startWithAdConfig("baidu", "{\"appId\":\"20230\",\"appKey\":\"bd-key\"}", 1);
        // The string appId arrives as a long.
        assertEquals(20230L, BaiduAction.appId);
        assertEquals("bd-key", BaiduAction.appKey);
        registerLoginCheckoutPurchase(game, "13800007003");
        assertEquals(List.of("COMPLETE_ORDER", "LOGIN", "PURCHASE", "REGISTER"), names(BaiduAction.actions, "action_type"));
        assertEquals(1999, paramsOf(BaiduAction.actions, "action_type", "COMPLETE_ORDER", "action_param").getInt("currencyAmount"));
        assertEquals(1999, paramsOf(BaiduAction.actions, "action_type", "PURCHASE", "action_param").getInt("purchase_money"));
        assertTrue(selfReportedEvents().containsAll(List.of("event_register", "event_login", "event_check_out", "event_purchase")));
    }

    @Test
    public void baiduGetsTheOaidAndRetriesFailedRegisterAndPurchaseOnly() throws Exception {
        // The OAID reaches the Baidu fake during init.
        startWithAdConfig("baidu", "{\"appId\":\"20230\",\"appKey\":\"bd-key\"}", 1);
        assertEquals(OAID, BaiduAction.oaid);

        // a failed LOGIN is dropped; a failed REGISTER is logged again 3 s later, up to the limit
        ResultHelper.failNext = 100;
        BaiduStatistics.reportLogin();
        BaiduStatistics.reportRegister();
        // At 2.9 s no 3 s retry has fired yet, so each event was sent once.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(List.of("LOGIN", "REGISTER"), names(BaiduAction.actions, "action_type"));
        // 7 × 3 s = 21 s, more than the retries need to run out.
        for (int i = 0; i < 7; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        assertEquals(1, Collections.frequency(names(BaiduAction.actions, "action_type"), "LOGIN"));
        // The first try counts, so REGISTER is sent maxRetryCount times in all.
        assertEquals(BaiduStatistics.maxRetryCount, Collections.frequency(names(BaiduAction.actions, "action_type"), "REGISTER"));

        // a PURCHASE that fails twice and then goes through resets the counter
        ResultHelper.failNext = 2;
        BaiduStatistics.sendAction("PURCHASE", new JSONObject().put("purchase_money", 600));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After the second failure the counter stands at 2.
        assertEquals(2, BaiduStatistics.retryCounter);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The success at 6 s sets the counter back to 0; three PURCHASE calls were made.
        assertEquals(0, BaiduStatistics.retryCounter);
        assertEquals(3, Collections.frequency(names(BaiduAction.actions, "action_type"), "PURCHASE"));
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedToThePreviousHandler() throws Exception {
        // Collects what reaches the handler that was in place before the SDK started.
        final List<Throwable> handed = new ArrayList<>();
        // Set before startSdk so the SDK's handler finds it and passes crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
        startSdk();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in level 3");
        });
        crashing.start();
        crashing.join();
        // Lets the crash report reach the fake server.
        settle(300);
        assertEquals("boom in level 3", handed.get(0).getMessage());
        String crash = null;
        // Keeps the param of the last event "2" report.
        for (Map<String, String> form : SdkServer.received(ReportEventTask.OPTYPE)) {
            if ("2".equals(form.get("event"))) {
                crash = form.get("param");
            }
        }
        // The report is used as the failure message, so a failed check shows it whole.
        assertTrue(crash, crash.contains("java.lang.IllegalStateException: boom in level 3"));
        assertTrue(crash, crash.contains("ChannelId=" + CHANNEL));
    }

    @Test
    public void oaidAndChannelIdComeFromTheDevice() throws Exception {
        startSdk();
        // The OAID comes from the MSA fake and the channel from the apk's signing block.
        assertEquals(OAID, OaidHelper.getInstance().getOaid());
        assertEquals(Long.parseLong(CHANNEL), SdkContext.getChannelId());
        // The first report sent already carries the channel.
        assertEquals(CHANNEL, SdkServer.received(ReportEventTask.OPTYPE).get(0).get("channelid"));

        // the identifier callback (at once here) and the 2 s timeout both come before the main
        // thread runs: the callback runs once
        List<String> completed = new ArrayList<>();
        OaidHelper.getInstance().requestIds(RuntimeEnvironment.getApplication(), () -> completed.add("ids ready"));
        // Forces the timeout path right after the immediate callback; the completion must still
        // run only once.
        OaidHelper.getInstance().markReady(false);
        settle(50);
        assertEquals(List.of("ids ready"), completed);
    }
}
