/*
 * Stand-in for the SDK's server (see SdkServer): gifts, coupons, rebates, sub-accounts and phone
 * binding, for users signed in through AccountOps. Everything starts empty; a test's own call adds
 * gifts, share coupons and the rebate intro. The sub-accounts are those AccountOps holds; selling or
 * recycling one takes it away, and binding a phone checks the SMS code AccountOps sent. The coupon centre lists the coupons PayOps holds for the user plus the share
 * coupons here (sharing one hands it to PayOps); the rebate list is the user's orders that PayOps
 * marked paid as a direct charge (status 2) and that have no application in review or granted.
 */
package sdkserver;

import com.brivivia.sdk.data.remote.task.ApplyRebateTask;
import com.brivivia.sdk.data.remote.task.BindPhoneTask;
import com.brivivia.sdk.data.remote.task.RebateDetailTask;
import com.brivivia.sdk.data.remote.task.RebateIntroTask;
import com.brivivia.sdk.data.remote.task.ReceiveGiftTask;
import com.brivivia.sdk.data.remote.task.ShareCouponTask;
import com.brivivia.sdk.data.remote.task.SubAccountOpTask;
import com.brivivia.sdk.presenter.CouponPresenter;
import com.brivivia.sdk.presenter.GiftPresenter;
import com.brivivia.sdk.ui.activity.SdkRebateHistoryActivity;
import com.brivivia.sdk.ui.activity.SdkSubAccountActivity;
import com.brivivia.sdk.ui.fragment.ApplyRebateFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListsOps {

    /** A gift of the game; classId 0 lists every class. */
    public static final class Gift {
        public final String id;
        public final int classId;
        public final String name;
        public final String content;
        public final String description;
        public final String expireTime;

        Gift(String id, int classId, String name, String content, String description, String expireTime) {
            this.id = id;
            this.classId = classId;
            this.name = name;
            this.content = content;
            this.description = description;
            this.expireTime = expireTime;
        }
    }

    /** A rebate application. status: 0 in review, 1 granted, 2 refused. */
    public static final class RebateRecord {
        public final String id;
        public final String userId;
        public final String orderNo;
        public final String money;
        public volatile String serverName;
        public volatile String roleName;
        public volatile String roleId;
        public volatile String remark;
        public volatile String applyTime;
        public volatile int status;
        public volatile String reply = "";

        RebateRecord(String id, String userId, String orderNo, String money) {
            this.id = id;
            this.userId = userId;
            this.orderNo = orderNo;
            this.money = money;
        }
    }

    public static List<Gift> gifts;
    /** User id to (gift id to the code the user claimed). */
    public static Map<String, Map<String, String>> giftCodes;
    /** User id to the coupons the user gets by sharing (not yet shared). */
    public static Map<String, List<PayOps.Coupon>> shareCoupons;
    public static List<RebateRecord> rebateRecords;
    /** The rebate intro's HTML; null until a test sets it. */
    public static String rebateIntro;
    private static AtomicInteger nextId;

    private ListsOps() {
    }

    static void install() {
        gifts = new CopyOnWriteArrayList<>();
        giftCodes = new ConcurrentHashMap<>();
        shareCoupons = new ConcurrentHashMap<>();
        rebateRecords = new CopyOnWriteArrayList<>();
        rebateIntro = null;
        nextId = new AtomicInteger(1);
        SdkServer.on(GiftPresenter.OPTYPE_GIFT_LIST, form -> page(form,
                giftList(loggedIn(form), toInt(form.get("classid"))),
                new JSONObject().put("lasttime", System.currentTimeMillis())));
        SdkServer.on(CouponPresenter.OPTYPE_COUPON_LIST, form -> page(form, couponList(loggedIn(form)), null));
        SdkServer.on(ApplyRebateFragment.OPTYPE_REBATE_LIST, form -> page(form, rebateList(loggedIn(form)), null));
        SdkServer.on(SdkRebateHistoryActivity.OPTYPE_REBATE_HISTORY,
                form -> page(form, rebateHistory(loggedIn(form)), null));
        // the hub and the sell (816) and recycle (817) lists all list the sub-accounts the user holds
        SdkServer.on(SdkSubAccountActivity.OPTYPE_SUB_ACCOUNT_LIST, form -> page(form, subAccountList(form), null));
        SdkServer.on(816, form -> page(form, subAccountList(form), null));
        SdkServer.on(817, form -> page(form, subAccountList(form), null));
        SdkServer.on(ReceiveGiftTask.OPTYPE, ListsOps::receiveGift);
        SdkServer.on(ShareCouponTask.OPTYPE, ListsOps::shareCoupon);
        SdkServer.on(ApplyRebateTask.OPTYPE, ListsOps::applyRebate);
        SdkServer.on(RebateDetailTask.OPTYPE, ListsOps::rebateDetail);
        SdkServer.on(RebateIntroTask.OPTYPE, form -> new JSONObject().put("content", rebateIntro));
        SdkServer.on(SubAccountOpTask.OPTYPE_SELL, ListsOps::operateSubAccount);
        SdkServer.on(SubAccountOpTask.OPTYPE_RECYCLE, ListsOps::operateSubAccount);
        SdkServer.on(BindPhoneTask.OPTYPE, ListsOps::bindPhone);
    }

    // ---------------------------------------------------------------- a test's own calls

    public static String addGift(int classId, String name, String content, String description, String expireTime) {
        Gift gift = new Gift("G" + nextId.getAndIncrement(), classId, name, content, description, expireTime);
        gifts.add(gift);
        return gift.id;
    }

    public static void addShareCoupon(String userId, String id, String name, int discountFen, int minMoneyFen) {
        shareCoupons.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>())
                .add(new PayOps.Coupon(id, name, "减" + String.format(Locale.US, "%.2f", discountFen / 100f) + "元",
                        discountFen, minMoneyFen));
    }

    /** Grants (1) or refuses (2) an application, with the reviewer's reply. */
    public static void review(String recordId, int status, String reply) {
        RebateRecord record = record(recordId);
        if (record != null) {
            record.status = status;
            record.reply = reply;
        }
    }

    public static RebateRecord record(String recordId) {
        for (RebateRecord record : rebateRecords) {
            if (record.id.equals(recordId)) {
                return record;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- gifts

    static JSONArray giftList(String userId, int classId) throws JSONException {
        JSONArray list = new JSONArray();
        for (Gift gift : gifts) {
            if (classId == 0 || gift.classId == classId) {
                list.put(giftJson(gift, codes(userId).get(gift.id)));
            }
        }
        return list;
    }

    private static Object receiveGift(Map<String, String> form) throws Exception {
        String userId = loggedIn(form);
        Gift gift = null;
        for (Gift g : gifts) {
            if (g.id.equals(form.get("giftid"))) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new SdkServer.Failure(2, "礼包不存在");
        }
        String code = codes(userId).computeIfAbsent(gift.id,
                k -> "CODE" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase(Locale.US));
        return giftJson(gift, code);
    }

    private static Map<String, String> codes(String userId) {
        return giftCodes.computeIfAbsent(userId == null ? "" : userId, k -> new ConcurrentHashMap<>());
    }

    private static JSONObject giftJson(Gift gift, String code) throws JSONException {
        return new JSONObject().put("id", gift.id).put("name", gift.name).put("content", gift.content)
                .put("description", gift.description).put("expireTime", gift.expireTime)
                .put("code", code == null ? "" : code).put("status", code == null ? 1 : 2);
    }

    // ---------------------------------------------------------------- coupons

    static JSONArray couponList(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (PayOps.Coupon coupon : PayOps.coupons.getOrDefault(key(userId), new ArrayList<>())) {
            list.put(couponJson(coupon, 0));
        }
        for (PayOps.Coupon coupon : shareCoupons.getOrDefault(key(userId), new ArrayList<>())) {
            list.put(couponJson(coupon, 1));
        }
        return list;
    }

    private static JSONObject couponJson(PayOps.Coupon coupon, int shareState) throws JSONException {
        return new JSONObject().put("id", coupon.id).put("name", coupon.name)
                .put("amountText", coupon.amountText).put("shareState", shareState);
    }

    private static Object shareCoupon(Map<String, String> form) throws Exception {
        String userId = loggedIn(form);
        List<PayOps.Coupon> pending = shareCoupons.getOrDefault(userId, new ArrayList<>());
        for (PayOps.Coupon coupon : pending) {
            if (coupon.id.equals(form.get("couponid"))) {
                pending.remove(coupon);
                PayOps.coupons.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(coupon);
                return couponJson(coupon, 0);
            }
        }
        throw new SdkServer.Failure(2, "代金券不存在");
    }

    // ---------------------------------------------------------------- rebates

    /** The user's direct-charge orders with no application in review or granted. */
    static JSONArray rebateList(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (PayOps.Order order : PayOps.orderList) {
            if (order.userId.equals(key(userId)) && order.status == 2 && !applied(order.orderId)) {
                list.put(new JSONObject().put("orderNo", order.orderId)
                        .put("money", String.format(Locale.US, "%.2f", order.money / 100f)));
            }
        }
        return list;
    }

    private static boolean applied(String orderNo) {
        for (RebateRecord record : rebateRecords) {
            if (record.orderNo.equals(orderNo) && record.status != 2) {
                return true;
            }
        }
        return false;
    }

    /** The user's applications, newest first. */
    static JSONArray rebateHistory(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = rebateRecords.size() - 1; i >= 0; i--) {
            RebateRecord record = rebateRecords.get(i);
            if (record.userId.equals(key(userId))) {
                list.put(recordJson(record));
            }
        }
        return list;
    }

    private static Object applyRebate(Map<String, String> form) throws Exception {
        String userId = loggedIn(form);
        String recordId = form.get("recordid");
        RebateRecord record;
        if (recordId != null && !recordId.isEmpty()) {
            record = record(recordId);
            if (record == null || !record.userId.equals(userId)) {
                throw new SdkServer.Failure(2, "申请记录不存在");
            }
            if (record.status != 2) {
                throw new SdkServer.Failure(3, "该申请无需重新提交");
            }
        } else {
            PayOps.Order order = PayOps.orders.get(String.valueOf(form.get("rebateid")));
            if (order == null || !order.userId.equals(userId) || order.status != 2) {
                throw new SdkServer.Failure(2, "该订单不可申请返利");
            }
            if (applied(order.orderId)) {
                throw new SdkServer.Failure(3, "该订单已申请返利");
            }
            record = new RebateRecord("R" + nextId.getAndIncrement(), userId, order.orderId,
                    String.format(Locale.US, "%.2f", order.money / 100f));
            rebateRecords.add(record);
        }
        record.serverName = form.getOrDefault("servername", "");
        record.roleName = form.getOrDefault("rolename", "");
        record.roleId = form.getOrDefault("roleid", "");
        record.remark = form.getOrDefault("remark", "");
        record.applyTime = now();
        record.status = 0;
        record.reply = "";
        return new JSONObject().put("id", record.id);
    }

    private static Object rebateDetail(Map<String, String> form) throws Exception {
        String userId = loggedIn(form);
        RebateRecord record = record(String.valueOf(form.get("recordid")));
        if (record == null || !record.userId.equals(userId)) {
            throw new SdkServer.Failure(2, "申请记录不存在");
        }
        return recordJson(record);
    }

    private static JSONObject recordJson(RebateRecord record) throws JSONException {
        return new JSONObject().put("id", record.id).put("orderNo", record.orderNo).put("money", record.money)
                .put("serverName", record.serverName).put("roleName", record.roleName)
                .put("roleId", record.roleId).put("remark", record.remark).put("applyTime", record.applyTime)
                .put("status", record.status).put("reply", record.reply);
    }

    // ---------------------------------------------------------------- sub-accounts

    /** The sub-accounts AccountOps holds for the user (id, name). */
    static JSONArray subAccountList(Map<String, String> form) throws Exception {
        return new JSONArray(AccountOps.auth(form).subAccounts);
    }

    /** Selling or recycling a sub-account takes it from the user. */
    private static Object operateSubAccount(Map<String, String> form) throws Exception {
        AccountOps.Account account = AccountOps.auth(form);
        for (JSONObject sub : account.subAccounts) {
            if (sub.optString("id").equals(form.get("altid"))) {
                account.subAccounts.remove(sub);
                return null;
            }
        }
        throw new SdkServer.Failure(2, "小号不存在");
    }

    // ---------------------------------------------------------------- phone binding

    /** Binds the phone whose SMS code (type 3) the request carries to the user, in place of any other. */
    private static Object bindPhone(Map<String, String> form) throws Exception {
        AccountOps.Account account = AccountOps.auth(form);
        String phone = form.get("phone");
        AccountOps.checkCode(phone, form.get("code"));
        account.phone = phone;
        return null;
    }

    // ----------------------------------------------------------------

    /** One page ("page" from 1, "pagesize") of a whole list, as {list, extra}. */
    private static JSONObject page(Map<String, String> form, JSONArray all, JSONObject extra) throws JSONException {
        int page = Math.max(1, toInt(form.get("page")));
        int size = Math.max(1, toInt(form.get("pagesize")));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < all.length() && i < page * size; i++) {
            list.put(all.get(i));
        }
        JSONObject reply = new JSONObject().put("list", list);
        if (extra != null) {
            reply.put("extra", extra);
        }
        return reply;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The user id of a signed-in request, or a refusal. */
    private static String loggedIn(Map<String, String> form) throws Exception {
        return AccountOps.auth(form).userId;
    }

    private static String key(String userId) {
        return userId == null ? "" : userId;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
