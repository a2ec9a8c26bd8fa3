/*
 * Static helpers for device facts, network state, task executors, TLS setup, error reporting and
 * JSON merging. Network queries read the active network from a ConnectivityManager cached from the
 * first non-null context. getNetType and getNetTypeName follow the same branching and turn to a
 * TelephonyManager on API 30 and above when READ_PHONE_STATE is granted. For reporting,
 * buildErrorEvent collects event fields, getRouteData supplies a header value from version code,
 * region and a hashed device bucket, and postGzipData compresses a body and posts it to the
 * address chosen by getReportUrl. getOnlineDataTypeSet yields the type set that mergeMetaFromLocal
 * takes to decide which local meta entries to append.
 */
package app.update.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.SSLSessionCache;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixtavio.cmn.envdev.api.EnvDevConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lib.core.sdk.base.task.TaskRunner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import route.data.RouteDataBuilder;
import app.cmn.utils.pkg.AppMarketUtils;
import sdk.base.executor.PrimaryExecutorHolder;
import sdk.base.executor.SecondaryExecutorHolder;
import sdk.base.executor.TaskExecutor;
import app.log.Log2;
import ad.util.AdUtils;
import app.device.RegionUtils;
import sdk.biz.report.ReportCallback;
import sdk.common.http.HttpExecutor;
import sdk.common.net.NetManager;
import sdk.common.net.Request;
import sdk.common.net.Response;
import shared.common.data.ByteHolder;

/**
 * Holds only static members; the fields below are process-wide caches filled lazily and never
 * cleared by this class, so the first context or default locale seen stays in use.
 */
public final class DeviceUtils {
    public static boolean sUseStdId;
    /**
     * Read by isStdIdSupported; this class never writes them, so both must be set from elsewhere
     * before that check can pass.
     */
    public static boolean sStdIdSupported;
    public static boolean sStdIdChecked;
    /**
     * Default locale captured on the first getCountry or getLanguage call; later changes to the
     * default locale are not seen.
     */
    public static Locale locale;
    /**
     * Set by getConnectivityManager from the first non-null context it receives; once set, later
     * contexts are ignored.
     */
    public static ConnectivityManager connectivityManager;
    /**
     * Filled from the context passed to getNetType or getNetTypeName, while appTelephonyManager
     * comes from the application context in getTelephonyManager; the two caches are filled
     * independently.
     */
    public static TelephonyManager telephonyManager;
    public static TelephonyManager appTelephonyManager;
    /**
     * Executor caches taken from their holders on first use; if a holder yields null the field
     * stays null and the holder is read again on the next call.
     */
    public static TaskExecutor primaryExecutor;
    public static TaskExecutor secondaryExecutor;

    // 需已初始化、已就绪且不在主线程
    public static boolean isStdIdSupported() {
        // Each refusal logs its own code, so 1001 means the check has not run, 1002 means it ran
        // and found no support, and 1003 means the caller is on the main looper.
        if (!sStdIdChecked) {
            Log.e("StdIDHelper", "1001");
            return false;
        } else if (!sStdIdSupported) {
            Log.e("StdIDHelper", "1002");
            return false;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("StdIDHelper", "1003");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds an untyped map with the keys net, chn, evtId, ct, url, ret, rt, mt and ext. Defaults
     * are put first and then replaced by the arguments, because put on an existing key overwrites
     * it, so the final map holds every argument as given, null included. For example, rt 120 and
     * mt 40 end as Long values 120 and 40, and ct is stamped at build time. The net entry comes
     * from getNetTypeName, which gives "" for a null context.
     */
    public static Map buildErrorEvent(Context context, String channel, String eventId, String url, String result, long rt, long mt, String ext) {
        HashMap params = new HashMap<>();
        byte[] bytes = ByteHolder.bytes;
        params.put("net", getNetTypeName(context));
        params.put("chn", channel);
        params.put("evtId", "-1");
        params.put("ct", System.currentTimeMillis());
        params.put("url", "");
        params.put("ret", "-1");
        params.put("rt", 0);
        params.put("mt", 0);
        params.put("ext", "");
        params.put("evtId", eventId);
        params.put("url", url);
        params.put("ret", result);
        params.put("rt", rt);
        params.put("mt", mt);
        params.put("ext", ext);
        return params;
    }

    /**
     * Takes the shared executor from SecondaryExecutorHolder when the cache is empty; post runs
     * tasks here, while execute and dispatch both go to the primary executor.
     */
    public static TaskExecutor getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            secondaryExecutor = SecondaryExecutorHolder.executor;
        }
        return secondaryExecutor;
    }

    public static TaskExecutor getPrimaryExecutor() {
        if (primaryExecutor == null) {
            primaryExecutor = PrimaryExecutorHolder.executor;
        }
        return primaryExecutor;
    }

    public static void post(Runnable runnable) {
        getSecondaryExecutor().execute(runnable);
    }

    public static void execute(Runnable runnable) {
        getPrimaryExecutor().execute(runnable);
    }

    public static void dispatch(Runnable runnable) {
        getPrimaryExecutor().execute(runnable);
    }

    // 每次调用返回新的任务执行器，调用方各自设置 config()
    public static TaskRunner newTaskRunner() {
        return new TaskRunner();
    }

    // 由设备标识的哈希值取 0~99999 的分组值
    public static String getAdgValue(Context context) {
        // Prefers the GuId and falls back to the DuId only when the GuId is null or blank. The
        // hash is made non-negative and reduced modulo 100000, so a hashCode of -1234567 gives
        // 1234567 % 100000 = 34567, returned as "34567". Any exception leaves "".
        String value = "";

        try {
            String id = AdUtils.getGuId(context);
            value = "" + Math.abs((isEmpty(id) ? AdUtils.getDuId(context) : id).hashCode()) % 100000;
        } catch (Exception e) {
            Log2.error("RouteDataTool", "", e);
        }

        Log2.debug("RouteDataTool", "getAdgValue=" + value);
        return value;
    }

    /**
     * Passes the app's own version code as a string, the region, the getAdgValue bucket and an
     * empty last argument to RouteDataBuilder. Any exception, including one from the version
     * lookup, leaves "". postGzipData sends the result as the Route-Data header.
     */
    public static String getRouteData(Context context) {
        String value = "";

        try {
            value = RouteDataBuilder.build(String.valueOf(AppMarketUtils.getVersionCode(context, context.getPackageName())), RegionUtils.getRegion(context), getAdgValue(context), "");
        } catch (Exception e) {
            Log2.error("RouteDataTool", "", e);
        }

        Log2.debug("RouteDataTool", "getRouteDataValue=" + value);
        return value;
    }

    /**
     * Reads the Settings.Secure ANDROID_ID entry; a null context, a failed lookup or a null
     * setting all give "", so the result is never null.
     */
    public static String getAnId(Context context) {
        String androidId = "";

        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
                Log2.error("OSSettingsTool", "getAnId", e);
                androidId = "";
            }
        }

        return androidId != null ? androidId : "";
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static Context wrapContext(Context context) {
        // Falls back to the argument itself, which may be null, when no application context is
        // available.
        return context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // 获取应用的 ConnectivityManager 对象
    public static ConnectivityManager getConnectivityManager(Context context) {
        // Caches the first manager obtained; once set, the context argument is ignored, and a null
        // context before then returns null without caching anything.
        if (connectivityManager == null && context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        }
        return connectivityManager;
    }

    public static String getCountry() {
        // The locale is read once and shared with getLanguage, so both reflect the default locale
        // at first use.
        if (locale == null) {
            locale = Locale.getDefault();
        }

        return locale.getCountry() == null ? "" : locale.getCountry();
    }

    public static String getLanguage() {
        if (locale == null) {
            locale = Locale.getDefault();
        }

        return locale.getLanguage() == null ? "" : locale.getLanguage();
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * Maps the getNetType code to a label: -1 gives "wifi", -2 gives "mobile", the listed subtype
     * codes give "2g", "3g", "4g" or "5g", and 0 or any code not listed, such as 16 to 19, keeps
     * "none". For example, subtype 13, which getDataNetworkTypeName calls LTE, yields "4g".
     */
    public static String getNetEnv(Context context) {
        String netEnv = "none";

        if (context != null) {
            try {
                int netType;
                switch (netType = getNetType(context)) {
                    case -2:
                        netEnv = "mobile";
                        break;
                    case -1:
                        netEnv = "wifi";
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        netEnv = "2g";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        netEnv = "3g";
                        break;
                    case 13:
                        netEnv = "4g";
                        break;
                    case 20:
                        netEnv = "5g";
                }
            } catch (Exception e) {
                Log2.error("ConnMgrTool", "", e);
            }
        }

        Log2.debug("ConnMgrTool", "getNetEnv=" + netEnv);
        return netEnv;
    }

    /**
     * Uses the application-context TelephonyManager from getTelephonyManager; a null context or
     * manager, or an exception, keeps "none", otherwise the manager's reported operator name is
     * returned.
     */
    public static String getNetOperator(Context context) {
        String operator = "none";

        if (context != null) {
            try {
                TelephonyManager manager = getTelephonyManager(context);
                if (manager != null) {
                    operator = manager.getNetworkOperatorName();
                }
            } catch (Exception e) {
                Log2.error("TelMgrTool", "", e);
            }
        }

        Log2.debug("TelMgrTool", "getNetOperator=" + operator);
        return operator;
    }

    /**
     * True only when an active network exists and its type is 0, the platform's mobile type; no
     * manager, no active network or any exception gives false. getNetType and getNetTypeName use
     * it when phone-state permission is absent.
     */
    public static boolean isMobileActive(Context context) {
        boolean active = false;

        try {
            ConnectivityManager manager;
            if ((manager = getConnectivityManager(context)) != null) {
                NetworkInfo networkInfo;
                if ((networkInfo = manager.getActiveNetworkInfo()) != null && networkInfo.getType() == 0) {
                    active = true;
                }
            }
        } catch (Exception e) {
            Log2.error("ConnMgrTool", "", e);
        }

        Log2.debug("ConnMgrTool", "isMobileActive=" + active);
        return active;
    }

    /**
     * Requires the active network to be in the CONNECTED state, so a connecting or disconnected
     * network counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;

        try {
            ConnectivityManager manager;
            if ((manager = getConnectivityManager(context)) != null) {
                NetworkInfo networkInfo;
                if ((networkInfo = manager.getActiveNetworkInfo()) != null && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    available = true;
                }
            }
        } catch (Exception e) {
            Log2.error("ConnMgrTool", "", e);
        }

        Log2.debug("ConnMgrTool", "isNetAvailable=" + available);
        return available;
    }

    // 获取手机连接的网络类型编号
    public static int getNetType(Context context) {
        // Returns -1 for a type-1 (Wi-Fi) network; for a type-0 mobile network it returns the
        // radio subtype code, or -2 when that code cannot be read but mobile is active. No
        // context, no active network, any other type, or an exception gives 0.
        int netType = 0;

        if (context != null) {
            try {
                ConnectivityManager manager;
                if ((manager = getConnectivityManager(context)) != null) {
                    NetworkInfo networkInfo;
                    if ((networkInfo = manager.getActiveNetworkInfo()) != null) {
                        if (1 == networkInfo.getType()) {
                            netType = -1;
                        } else if (networkInfo.getType() == 0) {
                            // SDK_INT above 29 means API 30 and later, where the subtype comes
                            // from the TelephonyManager and needs READ_PHONE_STATE; older releases
                            // read it from NetworkInfo.getSubtype.
                            if (Build.VERSION.SDK_INT > 29) {
                                if (AppMarketUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                                    // Cached from this context on first use and shared with
                                    // getNetTypeName.
                                    if (telephonyManager == null) {
                                        telephonyManager = (TelephonyManager) context.getSystemService("phone");
                                    }

                                    if (telephonyManager != null) {
                                        netType = telephonyManager.getDataNetworkType();
                                    }
                                } else if (isMobileActive(context)) {
                                    netType = -2;
                                }
                            } else {
                                netType = networkInfo.getSubtype();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log2.error("ConnMgrTool", "", e);
                netType = 0;
            }
        }

        Log2.debug("ConnMgrTool", "getNetType=" + netType);
        return netType;
    }

    // 获取网络类型信息
    public static String getNetTypeName(Context ctx) {
        // Uses the same branching as getNetType: Wi-Fi returns the type name as reported, mobile
        // on API 30 and above returns getDataNetworkTypeName of the telephony data type (13 gives
        // "LTE") or "mobile" without the permission, and older releases return the subtype name.
        // No context, no active network, a null type name or an exception gives "".
        String netTypeName = "";
        if (ctx != null) {
            try {
                ConnectivityManager cm = getConnectivityManager(ctx);
                if (cm != null) {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null) {
                        StringBuilder builder = new StringBuilder();

                        if (netInfo.getTypeName() != null) {
                            if ("WIFI".equalsIgnoreCase(netInfo.getTypeName())) {
                                netTypeName = builder.append(netInfo.getTypeName()).toString();
                            } else if (Build.VERSION.SDK_INT > 29) {
                                if (AppMarketUtils.hasPermission(ctx, "android.permission.READ_PHONE_STATE")) {
                                    if (telephonyManager == null) {
                                        telephonyManager = (TelephonyManager) ctx.getSystemService("phone");
                                    }

                                    if (telephonyManager != null) {
                                        netTypeName = getDataNetworkTypeName(telephonyManager.getDataNetworkType());
                                    }
                                } else if (isMobileActive(ctx)) {
                                    netTypeName = "mobile";
                                }
                            } else {
                                if (netInfo.getSubtypeName() != null) {
                                    netTypeName = builder.append(netInfo.getSubtypeName()).toString();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log2.error("ConnMgrTool", "", e);
            }
        }

        Log2.debug("ConnMgrTool", "getNetTypeName=" + netTypeName);
        return netTypeName;
    }

    // 获取数据处理网络类型
    public static String getDataNetworkTypeName(int networkType) {
        // Each case returns at once; any code outside 1 to 20, including 0, falls to "UNKNOWN".
        String typeName;
        switch (networkType) {
            case 1:
                typeName = "GPRS";
                return typeName;
            case 2:
                typeName = "EDGE";
                return typeName;
            case 3:
                typeName = "UMTS";
                return typeName;
            case 4:
                typeName = "CDMA";
                return typeName;
            case 5:
                typeName = "CDMA - EvDo rev. 0";
                return typeName;
            case 6:
                typeName = "CDMA - EvDo rev. A";
                return typeName;
            case 7:
                typeName = "CDMA - 1xRTT";
                return typeName;
            case 8:
                typeName = "HSDPA";
                return typeName;
            case 9:
                typeName = "HSUPA";
                return typeName;
            case 10:
                typeName = "HSPA";
                return typeName;
            case 11:
                typeName = "iDEN";
                return typeName;
            case 12:
                typeName = "CDMA - EvDo rev. B";
                return typeName;
            case 13:
                typeName = "LTE";
                return typeName;
            case 14:
                typeName = "CDMA - eHRPD";
                return typeName;
            case 15:
                typeName = "HSPA+";
                return typeName;
            case 16:
                typeName = "GSM";
                return typeName;
            case 17:
                typeName = "TD_SCDMA";
                return typeName;
            case 18:
                typeName = "IWLAN";
                return typeName;
            case 19:
                typeName = "LTE_CA";
                return typeName;
            case 20:
                typeName = "NR";
                return typeName;
            default:
                typeName = "UNKNOWN";
        }

        return typeName;
    }

    public static boolean isEmpty(String value) {
        // The value is trimmed before comparing, so whitespace-only strings count as empty, and
        // null does too.
        return value == null || "".equals(value.trim());
    }

    /** A request given no server URL of its own goes to the default one for the region. */
    public static boolean isDefaultUrl(String url) {
        // Same test as isEmpty, so a null, blank or whitespace-only URL counts as default.
        return isEmpty(url);
    }

    /**
     * Writes the whole array into the app's private files directory through openFileOutput, with
     * mode passed straight through. Returns true only after write and flush succeed, and the
     * stream is closed in finally even when writing fails. A null context, a blank name, a null
     * array or an I/O error gives false and is logged.
     */
    public static boolean saveFile(Context context, byte[] bytes, String fileName, int mode) {
        boolean written = false;
        if (context != null && !isEmpty(fileName)) {
            try {
                FileOutputStream stream;
                if (null != (stream = context.openFileOutput(fileName, mode))) {
                    try {
                        stream.write(bytes);
                        stream.flush();
                        written = true;
                    } finally {
                        stream.close();
                    }
                }
            } catch (Exception e) {
                Log2.error("FileTool", "writeBytes2AppFileDir", e);
            }
        }

        Log2.debug("FileTool", "writeBytes2AppFileDir " + fileName + " result=" + written);
        return written;
    }

    /**
     * Copies the stream into memory in 2048-byte chunks until read returns -1. An empty stream
     * gives a zero-length array, while a null stream or a read error gives null and discards what
     * was read. The stream is not closed here and stays the caller's to close.
     */
    public static byte[] readStream(InputStream input) {
        Object result = null;
        if (input != null) {
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];

                while (true) {
                    int read;
                    if (-1 == (read = input.read(buffer))) {
                        result = output.toByteArray();
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            } catch (Exception e) {
                Log2.error("FileTool", "inputStream2Bytes", e);
            }
        }

        return (byte[]) result;
    }

    public static SSLSocketFactory getSslSocketFactory(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        // Returns null for a null context, or when both the device and the app's target SDK are at
        // API 28 or above, so a socket factory is built only on older devices or for apps
        // targeting below 28.
        if (context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (Build.VERSION.SDK_INT >= 28 && appInfo != null && appInfo.targetSdkVersion >= 28) {
                return null;
            } else {
                X509TrustManager trustManager;

                try {
                    TrustManagerFactory trustManagerFactory;
                    (trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())).init((KeyStore) null);
                    TrustManager[] trustManagers;
                    // A factory initialised with a null KeyStore uses the platform's default trust
                    // store; exactly one X509TrustManager is expected, otherwise
                    // IllegalStateException is thrown.
                    if ((trustManagers = trustManagerFactory.getTrustManagers()).length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                    }

                    trustManager = (X509TrustManager) trustManagers[0];
                } catch (GeneralSecurityException e) {
                    // A GeneralSecurityException here becomes an AssertionError, an Error outside
                    // the method's declared exceptions.
                    throw new AssertionError();
                }

                ApplicationInfo currentInfo = context.getApplicationInfo();
                if (Build.VERSION.SDK_INT >= 28 && currentInfo != null && currentInfo.targetSdkVersion > 27) {
                    return null;
                } else {
                    // SSLSessionCache built from a context keeps sessions in the app's storage so
                    // they can outlive a single connection.
                    SSLSessionCache sessionCache = new SSLSessionCache(context);
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    // A cache size of 0 places no limit on cached sessions, and the timeout is
                    // 604800 seconds, which is 7 days.
                    sslContext.getClientSessionContext().setSessionCacheSize(0);
                    sslContext.getClientSessionContext().setSessionTimeout(604800);

                    // 通过反射安装会话缓存，失败则忽略
                    try {
                        SSLSessionCache.class.getMethod("install", SSLSessionCache.class, SSLContext.class).invoke(null, sessionCache, sslContext);
                    } catch (Exception e) {
                    }

                    return sslContext.getSocketFactory();
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Posts content as a gzip-compressed JSON body to getReportUrl. The callback gets onSuccess
     * only for HTTP 200; any other code, a missing HTTP executor, or any exception, including one
     * from a null content, leads to onFailure. A null callback is allowed, and the response is
     * closed in finally whatever the outcome.
     */
    public static final void postGzipData(Context context, String content, ReportCallback callback) {
        Response response = null;

        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-type", "application/json");
            headers.put("Accept-Charset", "UTF-8");
            headers.put("Connection", "Keep-Alive");
            headers.put("Route-Data", getRouteData(context));
            headers.put("Content-Encoding", "gzip");
            // The content length is only an initial buffer size; the buffer grows as needed.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream(content.length());
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
            // getBytes uses the platform default charset.
            gzipStream.write(content.getBytes());
            // Closing the gzip stream writes the compressed trailer, so it must happen before
            // toByteArray or the body would be incomplete.
            gzipStream.close();
            byte[] compressed = byteStream.toByteArray();
            byteStream.close();
            String url = getReportUrl(context);
            Request.Builder builder = new Request.Builder();
            builder.headers = headers;
            builder.body = compressed;
            builder.method = "POST";
            builder.url = url;
            Request request = builder.build();
            HttpExecutor executor = NetManager.getInstance().httpExecutor;
            if (executor != null) {
                response = executor.execute(context, request);
            }
            if (response != null && 200 == response.code) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
        } finally {
            if (response != null) {
                response.close();
            }

        }

    }

    /**
     * Each of the ten listed region codes gets its own endpoint; any other code, including an
     * empty one, takes the default branch. The chosen value is logged before it is returned.
     */
    public static String getRegionReportErrorUrl(Context context) {
        String url;
        switch (RegionUtils.getRegion(context)) {
            case "ID":
                url = "https://stg-data-id.ads.example/monitor/stat/err";
                break;
            case "IN":
                url = "https://stg-data-in.ads.example/monitor/stat/err";
                break;
            case "KH":
                url = "https://stg-data-kh.ads.example/monitor/stat/err";
                break;
            case "MM":
                url = "https://stg-data-mm.ads.example/monitor/stat/err";
                break;
            case "MY":
                url = "https://stg-data-my.ads.example/monitor/stat/err";
                break;
            case "PH":
                url = "https://stg-data-ph.ads.example/monitor/stat/err";
                break;
            case "SG":
                url = "https://stg-data-sg.ads.example/monitor/stat/err";
                break;
            case "TH":
                url = "https://stg-data-th.ads.example/monitor/stat/err";
                break;
            case "TW":
                url = "https://stg-data-tw.ads.example/monitor/stat/err";
                break;
            case "VN":
                url = "https://stg-data-vn.ads.example/monitor/stat/err";
                break;
            default:
                url = "https://stg-data-f.ads.example/monitor/stat/err";
                break;
        }

        Log2.debug("EnvUtils", "getReportErrorUrl=" + url);
        return url;
    }

    /**
     * Prefers EnvDevConfig.getReportErrorUrl and falls back to the region endpoint only when that
     * value is null or empty; any Throwable from the lookup is swallowed and treated as empty.
     * When the configured value is used, the region endpoint is still computed for the log line. A
     * null context returns "".
     */
    public static String getReportUrl(Context context) {
        String url = "";
        if (context != null) {
            try {
                url = EnvDevConfig.getReportErrorUrl(context);
            } catch (Throwable e) {
            }

            if (!TextUtils.isEmpty(url)) {
                Log2.debug("Utils", "getReportUrl pub=" + getRegionReportErrorUrl(context));
            } else {
                url = getRegionReportErrorUrl(context);
            }
        }

        Log2.debug("Utils", "getReportUrl=" + url);
        return url;
    }

    /**
     * Appends to onlineArray, in place, each local entry with a non-empty dataType absent from
     * onlineTypes; entries without a dataType, or whose type is already online, are skipped. Both
     * arrays must be non-null, and if either is empty nothing is merged and false is returned. A
     * null onlineTypes appends nothing. onlineTypes is not updated while appending, so two local
     * entries with the same new type are both added. Example: local types A, B, C against {A} and
     * one online entry leave three entries.
     */
    public static boolean mergeMetaFromLocal(JSONArray localArray, JSONArray onlineArray, HashSet<String> onlineTypes) {
        boolean merged = false;
        if (localArray.length() > 0 && onlineArray.length() > 0) {
            int originLength = onlineArray.length();

            String dataType;
            try {
                for (int index = 0; index < localArray.length(); ++index) {
                    JSONObject item;
                    if ((item = localArray.getJSONObject(index)) != null) {
                        if (item.has("dataType") && !item.isNull("dataType")) {
                            if (!TextUtils.isEmpty(dataType = item.getString("dataType")) && onlineTypes != null && !onlineTypes.contains(dataType)) {
                                onlineArray.put(item);
                            }
                        }
                    }
                }

                // onlineArray only grows, so this check passes whenever the loop ends without an
                // exception; the flag tells that the merge ran, not that anything was added. An
                // exception midway keeps the entries already appended and returns false.
                if (onlineArray.length() >= originLength) {
                    Log2.debug("MergeSTConfigUtil", "onlineJsonArray length:" + onlineArray.length() + ",originLength:" + originLength);
                    merged = true;
                }
            } catch (Exception e) {
                Log2.error("MergeSTConfigUtil", "", e);
            }
        }

        Log2.debug("MergeSTConfigUtil", "mergeMetaFromLocalJson mergeResult:" + merged);
        return merged;
    }

    /**
     * Returns config.data.metaList, or null when the context or config is null, either key is
     * missing or null, or a value has the wrong type.
     */
    public static JSONArray getMetaListArray(Context context, JSONObject config) {
        JSONArray metaList = null;
        if (context != null && config != null) {
            Log2.debug("MergeSTConfigUtil", "getMetaListArray=" + config.toString());

            try {
                if (config.has("data") && !config.isNull("data")) {
                    JSONObject data = config.getJSONObject("data");
                    if (data.has("metaList") && !data.isNull("metaList")) {
                        metaList = data.getJSONArray("metaList");
                    }
                }
            } catch (JSONException e) {
                Log2.error("MergeSTConfigUtil", "", e);
            }
        }

        return metaList;
    }

    /**
     * Collects the distinct non-empty dataType values from config.data.metaList, the form
     * mergeMetaFromLocal takes as onlineTypes. Returns null for a null context or config, a
     * missing metaList or an empty one, so an empty list and an absent one look the same. An entry
     * that is not a JSON object throws JSONException and stops the loop, keeping the types
     * gathered before it.
     */
    public static HashSet<String> getOnlineDataTypeSet(Context context, JSONObject config) {
        HashSet dataTypes = null;
        if (context != null && config != null) {
            try {
                if (config.has("data") && !config.isNull("data")) {
                    JSONObject data = config.getJSONObject("data");
                    if (data.has("metaList") && !data.isNull("metaList")) {
                        JSONArray metaList = data.getJSONArray("metaList");
                        if (metaList.length() > 0) {
                            dataTypes = new HashSet();
                            if (metaList.length() > 0) {
                                try {
                                    for (int index = 0; index < metaList.length(); ++index) {
                                        JSONObject item;
                                        if ((item = metaList.getJSONObject(index)) != null) {
                                            if (item.has("dataType") && !item.isNull("dataType")) {
                                                String dataType;
                                                if (!TextUtils.isEmpty(dataType = item.getString("dataType"))) {
                                                    dataTypes.add(dataType);
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    Log2.error("MergeSTConfigUtil", "", e);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Log2.error("MergeSTConfigUtil", "", e);
            }
        }

        Log2.debug("MergeSTConfigUtil", "getOnlineDataTypeSet=" + (dataTypes != null ? dataTypes : "false"));
        return dataTypes;
    }

    /**
     * Form-encodes value as UTF-8, so spaces become + and reserved characters become percent
     * escapes: "a b&c" becomes "a+b%26c". Null or blank input, or an encoding failure, gives "".
     * Input and output both go to the debug log.
     */
    public static String encode(String value) {
        String encoded = "";
        if (!isEmpty(value) && !isEmpty("UTF-8")) {
            try {
                encoded = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                Log2.error("UrlCoderTool", "encode", e);
            }
        }

        Log2.debug("UrlCoderTool", "encode before=" + (value == null ? "null" : value) + ",after=" + (encoded != null ? encoded : "null"));
        return encoded;
    }

    /**
     * Reverses encode: + becomes a space and percent escapes are read as UTF-8, so "a+b%26c"
     * becomes "a b&c". Null or blank input, or a malformed escape that makes URLDecoder throw,
     * gives "".
     */
    public static String urlDecode(String value) {
        String decoded = "";
        if (!isEmpty(value) && !isEmpty("UTF-8")) {
            try {
                decoded = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                Log2.error("UrlCoderTool", "decode", e);
            }
        }

        Log2.debug("UrlCoderTool", "decode before=" + (value == null ? "null" : value) + ",after=" + (decoded != null ? decoded : "null"));
        return decoded;
    }

    /**
     * Called where the code reveals a string it hides from a reader. It does no decoding: the
     * argument comes back unchanged.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * Decodes with Base64 flag 2 (NO_WRAP) and builds the text with the platform default charset;
     * null or blank input gives "". Base64.decode throws IllegalArgumentException on malformed
     * input, and nothing here catches it.
     */
    public static String base64Decode(String value) {
        String decoded = "";
        if (!isEmpty(value)) {
            byte[] bytes = value.getBytes();
            if (bytes != null) {
                decoded = new String(Base64.decode(bytes, 2));
            }
        }

        return decoded;
    }

    /**
     * Caches the manager from the application context on first call, apart from the
     * telephonyManager field used by getNetType; a null context before the first successful call
     * returns null.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        if (appTelephonyManager == null && context != null) {
            appTelephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
        }

        return appTelephonyManager;
    }

}
