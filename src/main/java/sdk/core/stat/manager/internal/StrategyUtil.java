package sdk.core.stat.manager.internal;

import android.content.Context;

import app.log.Log2;
import app.update.dialog.DeviceUtils;
import sdk.base.common.core.store.prefs.PrefsHelper;
import sdk.common.net.NetManager;
import sdk.common.net.Request;
import sdk.common.net.Response;
import sdk.core.SdkCore;
import sdk.core.common.env.util.StrategyState;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The st strategy: which data types the server has a strategy (a data.metaList item) for. Data
 * types recorded without one are asked for at the next fetch; the last answer is kept in prefs.
 */
public final class StrategyUtil {
    public static volatile StrategyState sStrategyState = StrategyState.NONE;

    private static PrefsHelper prefs(Context context) {
        // A new helper on each call, but all share the one "st_strategy" file.
        return new PrefsHelper(context, "st_strategy", Context.MODE_PRIVATE);
    }

    public static JSONObject loadConfig(Context context) {
        try {
            // Gives an empty object when nothing is stored or the stored text isn't valid JSON;
            // never null.
            return new JSONObject(prefs(context).getString("config", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * synchronized, so two callers can't both read the list and each write back their own type,
     * losing the other.
     */
    public static synchronized void recordDataType(Context context, String dataType) {
        try {
            JSONArray dataTypes = new JSONArray(prefs(context).getString("dataTypes", "[]"));
            for (int i = 0; i < dataTypes.length(); i++) {
                // Each type is recorded once; a repeat returns without writing. A null dataType
                // throws here and is only logged.
                if (dataType.equals(dataTypes.getString(i))) {
                    return;
                }
            }
            // Example: stored ["a"] plus "b" becomes ["a","b"].
            prefs(context).putString("dataTypes", dataTypes.put(dataType).toString());
        } catch (Exception e) {
            Log2.error("StrategyUtil", "recordDataType", e);
        }
    }

    /**
     * Posts the package and the recorded data types to the strategy url (the report url's
     * /strategy beside its /err); the answer's metaList, with the kept items it does not cover,
     * becomes the strategy. A fetch that fails leaves the state FAILURE.
     */
    public static void fetchStrategy(Context context, String pkg) {
        try {
            fetch(context, pkg);
        } catch (Exception e) {
            // Any exception, from the network or the JSON, ends as FAILURE; nothing reaches the
            // caller.
            sStrategyState = StrategyState.FAILURE;
            Log2.error("StrategyUtil", "fetchStrategy", e);
        }
    }

    private static void fetch(Context context, String pkg) throws Exception {
        // Set before any work, so a failure anywhere below replaces it with FAILURE.
        sStrategyState = StrategyState.FETCHING;
        JSONObject body = new JSONObject();
        body.put("pkg", pkg);
        // Sends every type recorded so far, or [] when none are.
        body.put("dataTypes", new JSONArray(prefs(context).getString("dataTypes", "[]")));
        Request.Builder builder = new Request.Builder();
        builder.method = "POST";
        // Every "/err" in the url is replaced: a path ending "/report/err" becomes
        // "/report/strategy".
        builder.url = DeviceUtils.getReportUrl(context).replace("/err", "/strategy");
        builder.headers = Collections.singletonMap("Content-type", "application/json");
        builder.body = body.toString().getBytes(StandardCharsets.UTF_8);
        // Run without a token, so only this method closes the response.
        Response response = NetManager.getInstance().httpExecutor.execute(context, builder.build());
        try {
            // Any status other than 200 fails the fetch and leaves the kept config unchanged.
            if (response.code != 200) {
                sStrategyState = StrategyState.FAILURE;
                return;
            }
            JSONObject online = new JSONObject(new String(DeviceUtils.readStream(response.inputStream), StandardCharsets.UTF_8));
            JSONArray onlineMeta = DeviceUtils.getMetaListArray(context, online);
            JSONArray localMeta = DeviceUtils.getMetaListArray(context, loadConfig(context));
            // Merging needs both lists; kept items whose type the answer lacks are carried into
            // it. If either list is missing, the answer is stored as it came.
            if (onlineMeta != null && localMeta != null) {
                DeviceUtils.mergeMetaFromLocal(localMeta, onlineMeta, DeviceUtils.getOnlineDataTypeSet(context, online));
            }
            // Stored before it is set in memory, so a later PreloadTask loads this same answer.
            prefs(context).putString("config", online.toString());
            SdkCore.getInstance().config = online;
            // SUCCESS only once both prefs and the in-memory config hold the answer.
            sStrategyState = StrategyState.SUCCESS;
        } finally {
            // Runs on every path, including the non-200 return and a parse failure.
            response.close();
        }
    }
}
