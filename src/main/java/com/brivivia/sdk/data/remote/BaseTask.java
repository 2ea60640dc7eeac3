/*
 * Provides the shared request path for every server task. post builds a URL-encoded form, sends it
 * with HttpURLConnection and fills the protected fields from the JSON reply, and subclasses read
 * those fields through their getters once post returns. The fields start out describing a network
 * error and are overwritten only when a reply parses. Subclass request methods return this, so a
 * task is normally created, requested and then read.
 */
package com.brivivia.sdk.data.remote;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.core.SdkContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 服务端请求的公共部分：以表单 POST 到 ApiConfig.getBaseUrl()，optype 指明操作，
 * 应答为 {code, msg, data}，code 为 1 表示成功。请求是阻塞的，须在工作线程调用。
 */
public class BaseTask {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * A request that fails with an IO or JSON error leaves this code and the default message in
     * place, so isSuccess is false.
     */
    protected int code = CODE_NETWORK_ERROR;
    protected String message = "网络异常，请稍后重试";
    /**
     * data and dataList are never null, which lets subclass getters call opt methods without
     * checks.
     */
    protected JSONObject data = new JSONObject();
    protected JSONArray dataList = new JSONArray();

    /**
     * @param params 依次为参数名与参数值，值为 null 时不提交
     */
    protected void post(int optype, Object... params) {
        // optype, appid and channelid always come first. Their values are appended without URL
        // encoding.
        StringBuilder form = new StringBuilder("optype=").append(optype)
                .append("&appid=").append(SdkContext.getAppId())
                .append("&channelid=").append(SdkContext.getChannelId());
        // params is read as name/value pairs, and an unpaired trailing name is ignored. For
        // example, post(1, "a", null, "b", 2) adds only "&b=2". Names are not encoded; only values
        // are.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.append('&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), StandardCharsets.UTF_8));
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A non-2xx response makes getInputStream throw an IOException, which goes to the
            // catch and leaves the fields as they were before this call.
            JSONObject reply = new JSONObject(readAll(connection.getInputStream()));
            // A reply without a code field counts as a network error.
            code = reply.optInt("code", CODE_NETWORK_ERROR);
            message = reply.optString("msg");
            // data may be either an object or an array. Whichever kind is absent becomes an empty
            // instance rather than null.
            JSONObject object = reply.optJSONObject("data");
            JSONArray array = reply.optJSONArray("data");
            data = object != null ? object : new JSONObject();
            dataList = array != null ? array : new JSONArray();
        } catch (IOException | JSONException e) {
            LogUtil.d("BaseTask", "optype " + optype + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Closes the stream when finished and decodes the whole body as UTF-8.
     */
    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
