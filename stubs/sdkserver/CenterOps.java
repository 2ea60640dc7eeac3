/*
 * Stand-in for the SDK's server (see SdkServer): float-bar red points, the user-centre config and
 * user info, its entrance lists, service info, the FAQ, service and personal messages, game
 * activities, the open-server list and the personal settings page. The data lives in the public
 * fields below, made fresh by install(); a test may change them.
 */
package sdkserver;

import com.brivivia.sdk.data.remote.ApiConfig;
import com.brivivia.sdk.data.loader.MessageLoader;
import com.brivivia.sdk.data.remote.task.ConfigTask;
import com.brivivia.sdk.data.remote.task.EntranceTask;
import com.brivivia.sdk.data.remote.task.FaqListTask;
import com.brivivia.sdk.data.remote.task.RedPointTask;
import com.brivivia.sdk.data.remote.task.ServiceInfoTask;
import com.brivivia.sdk.data.remote.task.SettingTask;
import com.brivivia.sdk.ui.activity.SdkGameHdActivity;
import com.brivivia.sdk.ui.activity.SdkOpenServerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class CenterOps {
    /** Red points every account gets (RedPointInfo JSON). */
    public static JSONArray redPoints;
    /** The other config the user-centre config reply carries (OtherConfigInfo JSON). */
    public static JSONObject otherConfig;
    public static String welfareContent;
    public static JSONObject appInfo;
    public static JSONObject chlConf;
    /** The privacy dialog's text, with links to the agreement pages this server serves. */
    public static String extraInfo;
    /** Entrances of the user centre (ServerEntranceInfo JSON): inside the SDK and in the box app. */
    public static JSONArray sdkEntrances;
    public static JSONArray appEntrances;
    /** Service contacts (ServiceInfo JSON). */
    public static JSONObject serviceInfo;
    /** List items, paged by the list requests. */
    public static JSONArray faqs;
    public static JSONArray serviceMessages;
    public static JSONArray personalMessages;
    public static JSONArray gameActivities;
    public static JSONArray openServers;

    private CenterOps() {
    }

    static void install() {
        try {
            redPoints = new JSONArray()
                    .put(new JSONObject().put("bizId", 2).put("title", "礼包").put("content", "1")
                            .put("labelText", "新礼包").put("timestamp", 1L).put("status", 1));
            otherConfig = new JSONObject()
                    .put("boxPackageName", "com.brivivia.box")
                    .put("backupBoxPackageName", "com.brivivia.box.lite")
                    .put("htmlContent", "<p>活动期间充值<b>双倍</b>返利。</p>");
            welfareContent = "福利币可在游戏内充值时抵扣现金使用。";
            appInfo = new JSONObject().put("downloadUrl", ApiConfig.getBaseUrl().replace("/?", "/files/box.apk"));
            chlConf = new JSONObject().put("iconUrl", "");
            extraInfo = "欢迎使用！请阅读并同意用户协议与隐私政策。";
            SdkServer.files.put("/html/protocol.html", agreementPage("用户协议"));
            SdkServer.files.put("/html/privacy.html", agreementPage("隐私政策"));
            sdkEntrances = new JSONArray()
                    .put(entrance("我的礼包", 19))
                    .put(entrance("代金券", 4))
                    .put(entrance("游戏活动", 23))
                    .put(entrance("开服表", 6))
                    .put(entrance("联系客服", 51));
            appEntrances = new JSONArray()
                    .put(new JSONObject().put("name", "更多福利")
                            .put("jumpInfo", new JSONObject().put("jumpMode", 1).put("type", 100)));
            serviceInfo = new JSONObject()
                    .put("title", "在线客服")
                    .put("nickname", "小布")
                    .put("wechat", "btgo_service")
                    .put("wechatId", "btgo_service")
                    .put("wechatHint", "复制微信号")
                    .put("serviceQq", "800000001")
                    .put("secondServiceQq", "800000002")
                    .put("qq", "800000001")
                    .put("qqTitle", "玩家QQ群")
                    .put("qqGroup", "100000001")
                    .put("phone", "4000000000")
                    .put("serviceTime", "服务时间：9:00-22:00")
                    .put("workHours", "工作日 9:00-18:00")
                    .put("onlineServiceFlag", 1);
            faqs = new JSONArray()
                    .put(new JSONObject().put("question", "充值未到账怎么办？").put("answer", "请稍候刷新，仍未到账请联系客服。"))
                    .put(new JSONObject().put("question", "如何绑定手机？").put("answer", "在个人设置中绑定手机号。"));
            serviceMessages = new JSONArray()
                    .put(new JSONObject().put("title", "欢迎").put("content", "欢迎来到游戏").put("time", "2024-01-01")
                            .put("jumpInfo", new JSONObject().put("type", 51)));
            personalMessages = new JSONArray();
            gameActivities = new JSONArray()
                    .put(new JSONObject().put("title", "首充双倍").put("time", "2024-01-01 至 2024-12-31")
                            .put("jumpInfo", new JSONObject().put("type", 3)));
            openServers = new JSONArray()
                    .put(new JSONObject().put("serverName", "1服").put("openTime", "2024-01-01 10:00"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SdkServer.on(RedPointTask.OPTYPE, form -> {
            AccountOps.auth(form);
            return redPoints;
        });
        SdkServer.on(ConfigTask.OPTYPE, CenterOps::config);
        SdkServer.on(EntranceTask.OPTYPE, form -> {
            AccountOps.auth(form);
            return new JSONObject().put("sdk", sdkEntrances).put("app", appEntrances);
        });
        SdkServer.on(ServiceInfoTask.OPTYPE, form -> serviceInfo);
        SdkServer.on(FaqListTask.OPTYPE_FAQ, form -> page(faqs, form));
        SdkServer.on(MessageLoader.OPTYPE_SERVICE_MSG, form -> {
            AccountOps.auth(form);
            return page(serviceMessages, form);
        });
        SdkServer.on(MessageLoader.OPTYPE_PERSONAL_MSG, form -> {
            AccountOps.auth(form);
            return page(personalMessages, form);
        });
        SdkServer.on(SdkGameHdActivity.OPTYPE_GAME_HD, form -> page(gameActivities, form));
        SdkServer.on(SdkOpenServerActivity.OPTYPE_OPEN_SERVER, form -> page(openServers, form));
        SdkServer.on(SettingTask.OPTYPE, form -> {
            AccountOps.Account account = AccountOps.auth(form);
            return new JSONObject().put("phone", mask(account.phone))
                    .put("identityState", account.identityState);
        });
    }

    /** An agreement page (the privacy dialog's links open these). */
    private static byte[] agreementPage(String title) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * The config, asked at SDK init and when the user centre opens; once logged in, also the
     * account with its balances and VIP state.
     */
    private static Object config(Map<String, String> form) throws Exception {
        JSONObject reply = new JSONObject().put("otherConfig", otherConfig).put("appInfo", appInfo)
                .put("chlConf", chlConf).put("extraInfo", extraInfo).put("payTypes", PayOps.payTypes)
                .put("payMode", PayOps.payMode).put("welfareContent", welfareContent);
        if (form.getOrDefault("userid", "").isEmpty()) {
            return reply;
        }
        AccountOps.Account account = AccountOps.auth(form);
        int vip = PayOps.vipState.getOrDefault(account.userId, 0);
        JSONObject user = AccountOps.userJson(account)
                .put("welfareBalance", (double) PayOps.welfare.getOrDefault(account.userId, 0f))
                .put("coinBalance", (double) PayOps.coin.getOrDefault(account.userId, 0f))
                .put("blackGoldBalance", (double) PayOps.blackGold.getOrDefault(account.userId, 0f))
                .put("vipState", vip)
                .put("vipLevel", vip)
                .put("vipIconLevel", vip);
        return reply.put("user", user);
    }

    private static JSONObject entrance(String name, int type) throws Exception {
        return new JSONObject().put("name", name).put("iconUrl", "")
                .put("jumpInfo", new JSONObject().put("type", type));
    }

    /** One page of a list: {list: [...]}, pages counted from 1. */
    private static JSONObject page(JSONArray all, Map<String, String> form) throws Exception {
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int size = Integer.parseInt(form.getOrDefault("pagesize", "20"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < all.length() && i < page * size; i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("list", list);
    }

    /** 13800001234 -> 138****1234; no phone -> "". */
    private static String mask(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
