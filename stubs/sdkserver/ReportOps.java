/*
 * Stand-in for the SDK's server (see SdkServer): event reports and the ad-statistics config.
 */
package sdkserver;

import com.brivivia.sdk.data.remote.task.ReportEventTask;
import com.brivivia.sdk.data.remote.task.StatisConfigTask;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportOps {
    /** Statistics channel id to its config JSON; what a test's own call puts here is served. */
    public static Map<String, String> statisConfigs;

    private ReportOps() {
    }

    static void install() {
        statisConfigs = new ConcurrentHashMap<>();
        SdkServer.on(ReportEventTask.OPTYPE, form -> null);
        SdkServer.on(StatisConfigTask.OPTYPE, form -> new JSONObject()
                .put("config", statisConfigs.getOrDefault(String.valueOf(form.get("statischannelid")), "")));
    }
}
