/*
 * Account record that is stored and passed around as one flat JSON object. fromJson and parse read
 * it, toJson and toString write it, and the Parcelable methods send that same JSON string through
 * a Parcel. Each field maps to a key of the same name, so a new field must be added to fromJson
 * and toJson together. Balances are floats that are written as doubles and read back with a
 * default of 0.
 */
package com.brivivia.sdk.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号信息。toString() 输出JSON（本地账号文件即以此保存），parse(String) 读回；
 * Parcelable 时同样以JSON传递。
 */
public class UserInfo implements Parcelable {
    private String userId;
    private String userName;
    private String token;
    private String nickName;
    private String avatarUrl;
    /** 实名状态，1 为已实名 */
    private int identityState;
    /** 出生日期 yyyyMMdd，实名后由服务端给出 */
    private String birthDate;
    private int teenMode;
    private String channelId;
    private String userChannelId;
    private String adChannelId;
    private String toutiaoUid;
    private int isNewUser;
    private int vipLevel;
    private int vipState;
    private int vipIconLevel;
    /** 游戏福利币余额 */
    private float welfareBalance;
    /** 黑金余额 */
    private float blackGoldBalance;
    /** 平台币（金币）余额 */
    private float coinBalance;

    /**
     * Fields stay null or 0 until fromJson or the setters fill them.
     */
    public UserInfo() {
    }

    /**
     * @return 解析失败时为 null
     */
    public static UserInfo parse(String json) {
        // Any failure, including null or malformed text, yields null instead of an exception. For
        // example, parse("abc") returns null.
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads leniently: a missing key gives an empty string for text fields and 0 for numbers. A
     * null o throws NullPointerException.
     */
    public static UserInfo fromJson(JSONObject o) {
        UserInfo u = new UserInfo();
        u.userId = o.optString("userId");
        u.userName = o.optString("userName");
        u.token = o.optString("token");
        u.nickName = o.optString("nickName");
        u.avatarUrl = o.optString("avatarUrl");
        u.identityState = o.optInt("identityState");
        u.birthDate = o.optString("birthDate");
        u.teenMode = o.optInt("teenMode");
        u.channelId = o.optString("channelId");
        u.userChannelId = o.optString("userChannelId");
        u.adChannelId = o.optString("adChannelId");
        u.toutiaoUid = o.optString("toutiaoUid");
        u.isNewUser = o.optInt("isNewUser");
        u.vipLevel = o.optInt("vipLevel");
        u.vipState = o.optInt("vipState");
        u.vipIconLevel = o.optInt("vipIconLevel");
        // Reads a double with a default of 0 and narrows it to float. For example, 6.5 reads back
        // exactly, while 0.1 becomes the nearest float.
        u.welfareBalance = (float) o.optDouble("welfareBalance", 0);
        u.blackGoldBalance = (float) o.optDouble("blackGoldBalance", 0);
        u.coinBalance = (float) o.optDouble("coinBalance", 0);
        return u;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // Under org.json, putting a null value removes the key. A null text field is therefore
            // absent from the output and comes back from fromJson as an empty string.
            o.put("userId", userId);
            o.put("userName", userName);
            o.put("token", token);
            o.put("nickName", nickName);
            o.put("avatarUrl", avatarUrl);
            o.put("identityState", identityState);
            o.put("birthDate", birthDate);
            o.put("teenMode", teenMode);
            o.put("channelId", channelId);
            o.put("userChannelId", userChannelId);
            o.put("adChannelId", adChannelId);
            o.put("toutiaoUid", toutiaoUid);
            o.put("isNewUser", isNewUser);
            o.put("vipLevel", vipLevel);
            o.put("vipState", vipState);
            o.put("vipIconLevel", vipIconLevel);
            // Widens to double before put. A toJson then fromJson round trip returns the same
            // float, because the narrowing cast undoes the widening.
            o.put("welfareBalance", (double) welfareBalance);
            o.put("blackGoldBalance", (double) blackGoldBalance);
            o.put("coinBalance", (double) coinBalance);
        } catch (JSONException e) {
            // Only a non-finite double makes put throw here. The error is printed, and the
            // returned object holds the keys written up to that point.
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public String toString() {
        // Includes the token, unlike toLogString().
        return toJson().toString();
    }

    /**
     * 日志用，不含token
     */
    public String toLogString() {
        return "userId=" + userId + ", userName=" + userName + ", nickName=" + nickName
                + ", identityState=" + identityState + ", channelId=" + channelId + ", isNewUser=" + isNewUser;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getIdentityState() {
        return identityState;
    }

    public void setIdentityState(int identityState) {
        this.identityState = identityState;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getTeenMode() {
        return teenMode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUserChannelId() {
        return userChannelId;
    }

    public String getAdChannelId() {
        return adChannelId;
    }

    public String getToutiaoUid() {
        return toutiaoUid;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipState() {
        return vipState;
    }

    public int getVipIconLevel() {
        return vipIconLevel;
    }

    public float getWelfareBalance() {
        return welfareBalance;
    }

    public void setWelfareBalance(float welfareBalance) {
        this.welfareBalance = welfareBalance;
    }

    public float getBlackGoldBalance() {
        return blackGoldBalance;
    }

    public float getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(float coinBalance) {
        this.coinBalance = coinBalance;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single string, and createFromParcel reads exactly that one string back.
        dest.writeString(toString());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            // Because parse returns null for unreadable text, an unparcelled UserInfo can be null.
            return parse(source.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
