/*
 * Submits real-name verification or queries its status. submit identifies the user by session id,
 * and query identifies the user by token. Both post through BaseTask and return this. The getters
 * then read the reply, giving 0 or an empty string for missing fields.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 实名认证的提交与查询
 */
public class IdentityTask extends BaseTask {
    public static final int OPTYPE_SUBMIT = 208;
    public static final int OPTYPE_QUERY = 209;

    /**
     * A null argument is left out of the form rather than sent empty.
     */
    public IdentityTask submit(String userId, String sessionId, String realName, String idNumber) {
        post(OPTYPE_SUBMIT, "userid", userId, "sessionid", sessionId, "realname", realName, "idnumber", idNumber);
        return this;
    }

    public IdentityTask query(String userId, String token) {
        post(OPTYPE_QUERY, "userid", userId, "token", token);
        return this;
    }

    /** 实名状态，1 为已实名 */
    public int getCertificationType() {
        // Returns 0 when the field is missing, which is the same value as a failed request.
        return data.optInt("certificationType");
    }

    public String getUserName() {
        return data.optString("userName");
    }

    public String getCertificationMessage() {
        return data.optString("certificationMessage");
    }

    /** yyyyMMdd */
    public String getBirthDate() {
        return data.optString("birthDate");
    }

    public String getRealName() {
        return data.optString("realName");
    }

    public String getIdNumber() {
        return data.optString("idNumber");
    }
}
