/*
 * Stand-in for the SDK's server (see SdkServer): accounts, sign-in, SMS codes, real-name
 * verification and sub-accounts, all in memory. Each SMS code is printed and can be read with
 * lastSmsCode(phone). The control config (identity modes, tips) that every login reply carries is
 * the public `control` object, which a test may change.
 */
package sdkserver;

import com.brivivia.sdk.data.remote.task.IdentityTask;
import com.brivivia.sdk.data.remote.task.LoginTask;
import com.brivivia.sdk.data.remote.task.PasswordTask;
import com.brivivia.sdk.data.remote.task.SmsCodeTask;
import com.brivivia.sdk.data.remote.task.SubAccountTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountOps {
    /** Failure code for a refused account request. */
    public static final int CODE_REFUSED = 0;
    /** Failure code for an unknown or stale token or session. */
    public static final int CODE_AUTH = 2;

    public static final class Account {
        public String userId;
        public String userName;
        public String password;
        public String phone;
        public String token;
        public int identityState;
        public String realName;
        public String idNumber;
        public String birthDate;
        /** 1: the account is in teen mode (a test's own call sets it). */
        public int teenMode;
        public final List<JSONObject> subAccounts = new ArrayList<>();
    }

    /** The control config sent with every login reply (gameIdentityMode, payIdentityMode, tips, identityHtml...). */
    public static JSONObject control;

    static Map<String, Account> accounts;
    static Map<String, String> smsCodes;
    static Map<String, String> sessions;
    static AtomicInteger nextId;
    private static final SecureRandom random = new SecureRandom();

    private AccountOps() {
    }

    static void install() {
        accounts = new ConcurrentHashMap<>();
        smsCodes = new ConcurrentHashMap<>();
        sessions = new ConcurrentHashMap<>();
        nextId = new AtomicInteger(10001);
        control = new JSONObject();
        try {
            control.put("gameIdentityMode", 0).put("payIdentityMode", 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        SdkServer.on(SmsCodeTask.OPTYPE, AccountOps::sendSms);
        SdkServer.on(LoginTask.OPTYPE_PHONE, AccountOps::loginByCode);
        SdkServer.on(LoginTask.OPTYPE_PASSWORD, form -> {
            Account account = byName(form.get("username"));
            if (account == null || account.password == null || !account.password.equals(form.get("password"))) {
                throw new SdkServer.Failure(CODE_REFUSED, "账号或密码错误");
            }
            return loginReply(account, false, null);
        });
        SdkServer.on(LoginTask.OPTYPE_TOKEN, form -> {
            Account account = byName(form.get("username"));
            if (account == null || account.token == null || !account.token.equals(form.get("token"))
                    || !account.userId.equals(form.get("userid"))) {
                throw new SdkServer.Failure(CODE_AUTH, "登录已失效，请重新登录");
            }
            return loginReply(account, false, null);
        });
        SdkServer.on(LoginTask.OPTYPE_REGISTER, form -> {
            String userName = form.get("username");
            if (userName == null || userName.isEmpty() || byName(userName) != null) {
                throw new SdkServer.Failure(CODE_REFUSED, "账号已存在");
            }
            Account account = create(userName, null);
            account.password = form.get("password");
            return loginReply(account, true, null);
        });
        SdkServer.on(PasswordTask.OPTYPE_RESET, form -> {
            String phone = form.get("phone");
            checkCode(phone, form.get("code"));
            List<Account> owned = byPhone(phone);
            if (owned.isEmpty()) {
                throw new SdkServer.Failure(CODE_REFUSED, "该手机号未绑定账号");
            }
            for (Account account : owned) {
                account.password = form.get("password");
                account.token = null;
            }
            return null;
        });
        SdkServer.on(PasswordTask.OPTYPE_MODIFY, form -> {
            Account account = byName(form.get("username"));
            if (account == null || account.password == null || !account.password.equals(form.get("oldpassword"))) {
                throw new SdkServer.Failure(CODE_REFUSED, "账号或原密码错误");
            }
            account.password = form.get("password");
            account.token = null;
            return null;
        });
        SdkServer.on(IdentityTask.OPTYPE_SUBMIT, AccountOps::submitIdentity);
        SdkServer.on(IdentityTask.OPTYPE_QUERY, form -> {
            Account account = auth(form);
            return new JSONObject().put("certificationType", account.identityState)
                    .put("realName", account.identityState == 1 ? account.realName : "")
                    .put("idNumber", account.identityState == 1 ? account.idNumber : "");
        });
        SdkServer.on(SubAccountTask.OPTYPE_LIST, form -> new JSONArray(auth(form).subAccounts));
        SdkServer.on(SubAccountTask.OPTYPE_CREATE, form -> {
            Account account = auth(form);
            String name = form.get("name");
            return addSubAccount(account, name == null || name.isEmpty() ? "小号" + (account.subAccounts.size() + 1) : name);
        });
    }

    /** The last SMS code sent to a phone, or null. */
    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the SMS code of a phone; refuses a wrong one. */
    public static void checkCode(String phone, String code) throws SdkServer.Failure {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new SdkServer.Failure(CODE_REFUSED, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** The account of a user id, or null. */
    public static Account find(String userId) {
        return userId == null ? null : accounts.get(userId);
    }

    /** The account a request names by userid and token; refuses a stale token. */
    public static Account auth(Map<String, String> form) throws SdkServer.Failure {
        Account account = find(form.get("userid"));
        if (account == null || account.token == null || !account.token.equals(form.get("token"))) {
            throw new SdkServer.Failure(CODE_AUTH, "登录已失效，请重新登录");
        }
        return account;
    }

    /** The user as login replies send it (the SDK's UserInfo JSON). */
    public static JSONObject userJson(Account account) throws Exception {
        return new JSONObject()
                .put("userId", account.userId)
                .put("userName", account.userName)
                .put("token", account.token)
                .put("nickName", account.userName)
                .put("identityState", account.identityState)
                .put("birthDate", account.birthDate == null ? "" : account.birthDate)
                .put("teenMode", account.teenMode);
    }

    private static Object sendSms(Map<String, String> form) throws Exception {
        String phone = form.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new SdkServer.Failure(CODE_REFUSED, "手机号格式错误");
        }
        if ("2".equals(form.get("type")) && byPhone(phone).isEmpty()) {
            throw new SdkServer.Failure(CODE_REFUSED, "该手机号未绑定账号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sdkserver] SMS code for " + phone + ": " + code);
        return null;
    }

    private static Object loginByCode(Map<String, String> form) throws Exception {
        String phone = form.get("phone");
        checkCode(phone, form.get("code"));
        List<Account> owned = byPhone(phone);
        boolean created = owned.isEmpty();
        if (created) {
            owned.add(create(phone, phone));
        }
        JSONArray list = new JSONArray();
        for (Account account : owned) {
            if (account.token == null) {
                account.token = UUID.randomUUID().toString();
            }
            list.put(userJson(account));
        }
        return loginReply(owned.get(0), created, list);
    }

    private static Object submitIdentity(Map<String, String> form) throws Exception {
        Account account = find(form.get("userid"));
        String sessionId = form.get("sessionid");
        if (account == null || sessionId == null || !account.userId.equals(sessions.get(sessionId))) {
            throw new SdkServer.Failure(CODE_AUTH, "登录已失效，请重新登录");
        }
        String realName = form.get("realname");
        String idNumber = form.get("idnumber");
        if (realName == null || !realName.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new SdkServer.Failure(CODE_REFUSED, "请输入正确的姓名");
        }
        if (!isValidIdNumber(idNumber)) {
            throw new SdkServer.Failure(CODE_REFUSED, "身份证号码有误，请核对后重新提交");
        }
        account.identityState = 1;
        account.realName = realName;
        account.idNumber = idNumber.toUpperCase();
        account.birthDate = idNumber.substring(6, 14);
        return new JSONObject().put("certificationType", 1).put("userName", account.userName)
                .put("certificationMessage", "实名认证成功").put("birthDate", account.birthDate);
    }

    /** 18-character resident id number with its check character (GB 11643). */
    static boolean isValidIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static JSONObject loginReply(Account account, boolean created, JSONArray list) throws Exception {
        if (account.token == null) {
            account.token = UUID.randomUUID().toString();
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account.userId);
        JSONObject reply = new JSONObject()
                .put("user", userJson(account).put("isNewUser", created ? 1 : 0))
                .put("sessionid", sessionId)
                .put("control", new JSONObject(control.toString()));
        if (list != null) {
            reply.put("accounts", list);
        }
        return reply;
    }

    private static Account create(String userName, String phone) throws Exception {
        Account account = new Account();
        account.userId = String.valueOf(nextId.getAndIncrement());
        account.userName = userName;
        account.phone = phone;
        accounts.put(account.userId, account);
        // 新账号自带一个小号
        addSubAccount(account, "小号1");
        return account;
    }

    private static JSONObject addSubAccount(Account account, String name) throws Exception {
        JSONObject sub = new JSONObject().put("id", account.userId + "-" + (account.subAccounts.size() + 1))
                .put("name", name);
        account.subAccounts.add(sub);
        return sub;
    }

    private static Account byName(String userName) {
        for (Account account : accounts.values()) {
            if (account.userName.equals(userName)) {
                return account;
            }
        }
        return null;
    }

    private static List<Account> byPhone(String phone) {
        List<Account> owned = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                owned.add(account);
            }
        }
        return owned;
    }
}
