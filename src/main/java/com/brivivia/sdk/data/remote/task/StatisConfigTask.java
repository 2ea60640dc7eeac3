/*
 * Requests the ad-statistics settings for one statistics channel id; getConfig returns the config
 * string unparsed, or empty when the key is absent.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.data.remote.BaseTask;

/**
 * 按统计渠道号获取广告统计SDK参数，配置为含 adtype 与 params 的JSON串
 */
public class StatisConfigTask extends BaseTask {
    public static final int OPTYPE = 102;

    public StatisConfigTask load(String statisChannelId) {
        post(OPTYPE, "statischannelid", statisChannelId);
        return this;
    }

    public String getConfig() {
        return data.optString("config");
    }
}
