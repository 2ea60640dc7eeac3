/*
 * Stand-in for the SDK's server (see SdkServer): pay operations. Pay page info, the amount after a
 * coupon or the subsidy, channel orders (they start unpaid: only a test's own call marks one paid),
 * balance orders against balances that start at zero (only a test's own call credits one), the
 * order query, VIP info, the coupons usable for an amount and the coin recharge history. A test may
 * make order creation answer a play-time control code (200017-200019).
 */
package sdkserver;

import com.brivivia.sdk.data.remote.ApiConfig;
import com.brivivia.sdk.data.remote.task.PayAmountTask;
import com.brivivia.sdk.data.remote.task.PayInfoTask;
import com.brivivia.sdk.data.remote.task.PayOrderResult;
import com.brivivia.sdk.data.remote.task.PayOrderTask;
import com.brivivia.sdk.data.remote.task.PayQueryTask;
import com.brivivia.sdk.data.remote.task.VipInfoTask;
import com.brivivia.sdk.ui.activity.ChargeHistorySideActivity;
import com.brivivia.sdk.ui.activity.ChargeSideActivity;
import com.brivivia.sdk.ui.activity.CouponChooseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayOps {
    /** Pay modes the SDK sends: a game's order, a VIP purchase, a platform coin recharge. */
    public static final int MODE_GAME = 1;
    public static final int MODE_CHARGE = ChargeSideActivity.PAY_MODE_CHARGE;
    public static final int MODE_VIP = 6;

    /** One order, channel or balance. status: 0 unpaid, 1 paid, 2 paid as a direct charge, 3 failed. */
    public static final class Order {
        public final String orderId;
        public final String userId;
        public final int payType;
        public final int payMode;
        public final int money;
        public final String ext;
        public final String time;
        public volatile int status;

        Order(String orderId, String userId, int payType, int payMode, int money, String ext) {
            this.orderId = orderId;
            this.userId = userId;
            this.payType = payType;
            this.payMode = payMode;
            this.money = money;
            this.ext = ext;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }
    }

    /** A coupon a test gave a user: discount in fen, usable from minMoney fen. */
    public static final class Coupon {
        final String id;
        final String name;
        final String amountText;
        final int discount;
        final int minMoney;

        Coupon(String id, String name, String amountText, int discount, int minMoney) {
            this.id = id;
            this.name = name;
            this.amountText = amountText;
            this.discount = discount;
            this.minMoney = minMoney;
        }
    }

    /** Orders by id, in creation order. */
    public static Map<String, Order> orders;
    public static List<Order> orderList;
    /** Balances in yuan by user id: welfare coin, platform coin, black gold. */
    public static Map<String, Float> welfare;
    public static Map<String, Float> coin;
    public static Map<String, Float> blackGold;
    public static Map<String, List<Coupon>> coupons;
    /** Users whose VIP purchase was paid. */
    public static Map<String, Integer> vipState;
    /** The pay channels and pay mode the pay page reply gives. */
    public static JSONArray payTypes;
    public static int payMode;
    /** The pay type an order of a requested type is paid through (e.g. 3 -> 16 for the WeChat plugin). */
    public static Map<Integer, Integer> channelOf;
    /** Plugin data for the WeChat plugin channel (16/20); package name for external pay (90000/90001). */
    public static String pluginPackage;
    public static String pluginUrl;
    public static int pluginCode;
    public static String externalPackage;
    /** The discount subsidy: name (empty = none), description, rule, percent off. */
    public static String subsidyName;
    public static String subsidyDesc;
    public static String subsidyRule;
    public static int subsidyPercent;
    public static String activityText;
    /** VIP options (JSON) the VIP info reply lists. */
    public static JSONArray vipOptions;
    private static int refusalCode;
    private static String refusalMessage;
    private static AtomicInteger nextId;

    private PayOps() {
    }

    static void install() {
        orders = new ConcurrentHashMap<>();
        orderList = new CopyOnWriteArrayList<>();
        welfare = new ConcurrentHashMap<>();
        coin = new ConcurrentHashMap<>();
        blackGold = new ConcurrentHashMap<>();
        coupons = new ConcurrentHashMap<>();
        vipState = new ConcurrentHashMap<>();
        payMode = 1;
        channelOf = new ConcurrentHashMap<>();
        pluginPackage = "";
        pluginUrl = "";
        pluginCode = 0;
        externalPackage = "";
        subsidyName = "";
        subsidyDesc = "";
        subsidyRule = "";
        subsidyPercent = 0;
        activityText = "";
        try {
            payTypes = new JSONArray()
                    .put(new JSONObject().put("type", 2).put("status", 1))
                    .put(new JSONObject().put("type", 3).put("status", 1));
            vipOptions = new JSONArray()
                    .put(vipOption("vip_month", 1, "月卡会员", 3000))
                    .put(vipOption("vip_season", 2, "季卡会员", 8000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        refusalCode = 0;
        refusalMessage = "";
        nextId = new AtomicInteger(1);

        SdkServer.on(PayInfoTask.OPTYPE, PayOps::payInfo);
        SdkServer.on(PayAmountTask.OPTYPE, form -> new JSONObject()
                .put("activityText", activityText)
                .put("payAmount", amount(form.get("userid"), toInt(form.get("money")), form.get("couponid"),
                        toInt(form.get("usesubsidy")))));
        SdkServer.on(PayOrderResult.OPTYPE, PayOps::createOrder);
        SdkServer.on(PayOrderTask.OPTYPE, PayOps::balanceOrder);
        SdkServer.on(PayQueryTask.OPTYPE, PayOps::query);
        SdkServer.on(VipInfoTask.OPTYPE, PayOps::vipInfo);
        SdkServer.on(CouponChooseActivity.OPTYPE_USABLE_COUPONS, form -> {
            JSONArray list = new JSONArray();
            for (Coupon coupon : usableCoupons(form.get("userid"), toInt(form.get("money")))) {
                list.put(new JSONObject().put("id", coupon.id).put("name", coupon.name)
                        .put("amountText", coupon.amountText));
            }
            return new JSONObject().put("list", list);
        });
        SdkServer.on(ChargeHistorySideActivity.OPTYPE_CHARGE_HISTORY, form -> {
            JSONArray list = new JSONArray();
            for (Order order : orderList) {
                if (order.payMode == MODE_CHARGE && order.userId.equals(form.get("userid"))) {
                    list.put(new JSONObject().put("orderId", order.orderId)
                            .put("money", yuanText(order.money)).put("status", order.status)
                            .put("time", order.time));
                }
            }
            return new JSONObject().put("list", list);
        });
    }

    // ---------------------------------------------------------------- a test's own calls

    /** Marks an order paid (status 1) as the channel's notification would. */
    public static void markPaid(String orderId) {
        markPaid(orderId, 1);
    }

    /** Marks an order paid with a given status (2 = a direct charge that can apply for a rebate). */
    public static void markPaid(String orderId, int status) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.status = status;
        if (order.payMode == MODE_CHARGE) {
            creditCoin(order.userId, order.money / 100f);
        } else if (order.payMode == MODE_VIP) {
            vipState.put(order.userId, 1);
        }
    }

    public static void creditWelfare(String userId, float yuan) {
        welfare.merge(userId, yuan, Float::sum);
    }

    public static void creditCoin(String userId, float yuan) {
        coin.merge(userId, yuan, Float::sum);
    }

    public static void creditBlackGold(String userId, float yuan) {
        blackGold.merge(userId, yuan, Float::sum);
    }

    public static void addCoupon(String userId, String id, String name, int discountFen, int minMoneyFen) {
        coupons.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>())
                .add(new Coupon(id, name, "减" + yuanText(discountFen) + "元", discountFen, minMoneyFen));
    }

    /** Makes order creation answer this code and message (0 = accept orders again). */
    public static void refuseOrders(int code, String message) {
        refusalCode = code;
        refusalMessage = message;
    }

    /** The latest order, or null. */
    public static Order lastOrder() {
        return orderList.isEmpty() ? null : orderList.get(orderList.size() - 1);
    }

    // ---------------------------------------------------------------- handlers

    private static Object payInfo(Map<String, String> form) throws Exception {
        AccountOps.Account account = AccountOps.auth(form);
        String userId = account.userId;
        int money = toInt(form.get("money"));
        JSONObject userInfo = AccountOps.userJson(account);
        userInfo.put("welfareBalance", (double) balance(welfare, userId))
                .put("coinBalance", (double) balance(coin, userId))
                .put("blackGoldBalance", (double) balance(blackGold, userId))
                .remove("token");
        int count = usableCoupons(userId, money).size();
        return new JSONObject()
                .put("payAmount", amount(userId, money, "", 0))
                .put("activityText", activityText)
                .put("couponCount", count)
                .put("couponEnabled", 1)
                .put("couponDisabledTip", "")
                .put("userInfo", userInfo)
                .put("subsidyName", subsidyName)
                .put("subsidyDesc", subsidyDesc)
                .put("subsidyRule", subsidyRule)
                .put("payTypes", payTypes)
                .put("payMode", payMode);
    }

    private static Object createOrder(Map<String, String> form) throws Exception {
        if (refusalCode != 0) {
            throw new SdkServer.Failure(refusalCode, refusalMessage);
        }
        String userId = AccountOps.auth(form).userId;
        int money = toInt(form.get("money"));
        if (money <= 0) {
            throw new SdkServer.Failure(2, "订单金额错误");
        }
        int requested = toInt(form.get("paytype"));
        int payType = channelOf.getOrDefault(requested, requested);
        int realMoney = amount(userId, money, form.get("coupon"), toInt(form.get("usesubsidy")));
        Order order = newOrder(userId, payType, toInt(form.get("paymode")), realMoney, form.get("ext"));
        String payData;
        if (payType == 16 || payType == 20) {
            payData = new JSONObject().put("plugpackage", pluginPackage).put("plugurl", pluginUrl)
                    .put("plugcode", pluginCode).put("orderid", order.orderId).toString();
        } else if (payType == 3 || payType == 7) {
            // Scan pay: the QR code image of the order, served by GET
            String path = "/qrcode/" + order.orderId + ".png";
            SdkServer.files.put(path, qrImage());
            payData = ApiConfig.getBaseUrl().replace("/?", "") + path;
        } else {
            payData = "orderid=" + order.orderId + "&paytype=" + payType + "&money=" + realMoney;
        }
        return new JSONObject().put("orderId", order.orderId).put("status", order.status)
                .put("payType", payType).put("realMoney", realMoney).put("payData", payData)
                .put("packageName", externalPackage);
    }

    private static Object balanceOrder(Map<String, String> form) throws Exception {
        String userId = AccountOps.auth(form).userId;
        int orderType = toInt(form.get("ordertype"));
        Map<String, Float> balances = orderType == 99999 ? welfare : orderType == 99998 ? coin
                : orderType == 99997 ? blackGold : null;
        if (balances == null) {
            throw new SdkServer.Failure(2, "不支持的支付方式");
        }
        int money = amount(userId, toInt(form.get("money")), form.get("coupon"), 0);
        float cost = money / 100f;
        synchronized (PayOps.class) {
            if (balance(balances, userId) + 1e-4 < cost) {
                throw new SdkServer.Failure(3, "余额不足");
            }
            balances.put(userId, balance(balances, userId) - cost);
        }
        Order order = newOrder(userId, orderType, MODE_GAME, money, form.get("ext"));
        order.status = 1;
        return new JSONObject().put("orderId", order.orderId)
                .put("balance", (double) balance(welfare, userId))
                .put("coin", (double) balance(coin, userId));
    }

    private static Object query(Map<String, String> form) throws Exception {
        AccountOps.auth(form);
        Order order = orders.get(form.get("orderid"));
        if (order == null) {
            throw new SdkServer.Failure(2, "订单不存在");
        }
        String msg = order.status == 0 ? "订单未支付" : order.status == 3 ? "支付失败" : "支付成功";
        return new JSONObject().put("status", order.status).put("score", order.status == 2 ? order.money : 0)
                .put("pkgName", "").put("msg", msg);
    }

    private static Object vipInfo(Map<String, String> form) throws Exception {
        int state = vipState.getOrDefault(AccountOps.auth(form).userId, 0);
        return new JSONObject()
                .put("vipState", state)
                .put("badgeUrl", "")
                .put("extraPoints", 0)
                .put("extraValue", "0")
                .put("statusText", state == 1 ? "VIP会员" : "未开通会员")
                .put("expireText", state == 1 ? "会员有效" : "")
                .put("notice", "")
                .put("title", "开通会员")
                .put("subtitle", "尊享会员权益")
                .put("ruleText", "会员权益以页面展示为准")
                .put("optionList", vipOptions)
                .put("privilegeList", new JSONArray()
                        .put(new JSONObject().put("icon", "").put("name", "专属客服").put("desc", "一对一专属VIP客服"))
                        .put(new JSONObject().put("icon", "").put("name", "积分加赠").put("desc", "充值额外获得积分")));
    }

    // ---------------------------------------------------------------- helpers

    private static Order newOrder(String userId, int payType, int payMode, int money, String ext) {
        Order order = new Order("P" + System.currentTimeMillis() + nextId.getAndIncrement(),
                userId == null ? "" : userId, payType, payMode, money, ext);
        orders.put(order.orderId, order);
        orderList.add(order);
        return order;
    }

    /** The amount to pay, in fen, after a coupon or the subsidy. */
    private static int amount(String userId, int money, String couponId, int useSubsidy) {
        if (useSubsidy == 1 && !subsidyName.isEmpty()) {
            return money * (100 - subsidyPercent) / 100;
        }
        if (couponId != null && !couponId.isEmpty()) {
            for (Coupon coupon : usableCoupons(userId, money)) {
                if (coupon.id.equals(couponId)) {
                    return Math.max(0, money - coupon.discount);
                }
            }
        }
        return money;
    }

    private static List<Coupon> usableCoupons(String userId, int money) {
        List<Coupon> usable = new CopyOnWriteArrayList<>();
        for (Coupon coupon : coupons.getOrDefault(userId == null ? "" : userId, new CopyOnWriteArrayList<>())) {
            if (money >= coupon.minMoney) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    private static float balance(Map<String, Float> balances, String userId) {
        return balances.getOrDefault(userId == null ? "" : userId, 0f);
    }

    private static JSONObject vipOption(String productId, int optionId, String name, int fen) throws JSONException {
        return new JSONObject().put("productId", productId).put("optionId", optionId).put("name", name)
                .put("giftDesc", "赠送" + fen / 100 + "积分").put("price", yuanText(fen))
                .put("originalPrice", "").put("payMoney", String.valueOf(fen));
    }

    /** A plain square picture standing for the QR code. */
    private static byte[] qrImage() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String yuanText(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100f);
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
