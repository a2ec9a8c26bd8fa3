/*
 * Reads and writes ad strategy state and gathers device details for strategy requests. Update
 * times and the last request region live in one lazily created preferences file, and the next
 * update time is also cached in a static field. needUpdateStrategy combines that cached time with
 * the stored region to decide whether to fetch again. getFetchStrategyUrl picks the server from a
 * system property, the build type and the device region, while the SIM, network and user-agent
 * helpers cache or convert values for the request. Most methods catch exceptions, log them and
 * return a default.
 */
package com.ixtavio.overseas.ad.biz.strategy.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.log.Log2;
import sdk.base.common.core.store.prefs.PrefsHelper;
import app.device.RegionUtils;
import app.update.dialog.DeviceUtils;

import com.ixtavio.overseas.ad.biz.strategy.BuildConfig;

import java.io.File;

public final class StrategyUtils {

    /**
     * Created once by getSharedPrefs; it is volatile so the double-checked lock there publishes a
     * fully built instance to other threads.
     */
    private static volatile PrefsHelper prefs;
    private static final byte[] prefsLock = new byte[0];
    /**
     * Starts empty and only changes through setAppId, which ignores empty input.
     */
    private static String appId = "";

    /**
     * load prefs file
     */
    private static PrefsHelper getSharedPrefs(Context context) {
        // The unlocked check skips synchronization after creation, and the second check inside the
        // lock stops two threads that both saw null from building two helpers; the first caller's
        // context is kept and later contexts are ignored.
        if (prefs == null) {
            synchronized (prefsLock) {
                if (prefs == null) {
                    prefs = new PrefsHelper(context, StrategyConstants.OVERSEAS_AD_SP_FILE_NAME, 0);
                }
            }
        }
        return prefs;
    }

    public static boolean isStrategyFileExists(Context context) {
        boolean isStrategyFileExists = isFileExists(context, StrategyConstants.AD_STRATEGY_FILE_NAME);
        Log2.debug("StrategyUtils", "isStrategyFileExists=" + isStrategyFileExists);
        return isStrategyFileExists;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(Context context, String fileName) {
        boolean isExists = false;
        // A null context or an empty or null name returns false without touching the file system
        // or logging.
        if (!TextUtils.isEmpty(fileName) && context != null) {
            try {
                // The name is resolved against the internal files directory, so the strategy file
                // is looked for there and not in the external ad folder.
                File file = new File(context.getFilesDir(), fileName);
                isExists = file.exists();
            } catch (Exception e) {
                Log2.warn("StrategyUtils", "", e);
            }
            Log2.debug("StrategyUtils", "isFileExists=" + isExists);
        }
        return isExists;
    }

    /**
     * Caches the stored next update time; zero means not loaded, so a stored value of zero is read
     * again from preferences on every call.
     */
    private static long nextUpdateTime;

    /**
     * get strategy NextUpdateTime
     */
    public static long getStrategyNextUpdateTime(Context context) {
        if (context != null) {
            // With a null context the cached value is returned unchanged, which is zero if nothing
            // has been loaded or put yet.
            if (nextUpdateTime == 0) {
                try {
                    nextUpdateTime = getSharedPrefs(context).getLong(StrategyConstants.STRATEGY_NEXT_UPDATE_TIME, 0l);
                } catch (Exception e) {
                    Log2.warn("StrategyUtils", "", e);
                }
            }
        }
        Log2.debug("StrategyUtils", "getStrategyNextUpdateTime=" + nextUpdateTime);
        return nextUpdateTime;
    }

    /**
     * put strategy NextUpdateTime
     */
    public static void putStrategyNextUpdateTime(Context context, long nextTime) {
        try {
            Log2.debug("StrategyUtils", "putStrategyNextUpdateTime nextTime=" + nextTime);
            // The cache is set before the write and even when context is null, so later reads in
            // this process see the new time even if it was never persisted.
            nextUpdateTime = nextTime;
            if (context != null) {
                getSharedPrefs(context).putLong(StrategyConstants.STRATEGY_NEXT_UPDATE_TIME, nextTime);
            }
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
    }

    /**
     * 获取上次策略更新时间
     */
    public static long getStrategyLastUpdateTime(Context context) {
        long time = 0;
        try {
            if (context != null) {
                // Unlike the next update time, this value is not cached; it is read on each call
                // and is 0 when never saved.
                time = getSharedPrefs(context).getLong(StrategyConstants.STRATEGY_LAST_UPDATE_TIME, 0l);
            }
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
        Log2.debug("StrategyUtils", "getStrategyLastUpdateTime=" + time);
        return time;
    }

    /**
     * 保存上次策略更新时间
     */
    public static void putStrategyLastUpdateTime(Context context, long nextTime) {
        try {
            Log2.debug("StrategyUtils", "putStrategyLastUpdateTime nextTime=" + nextTime);
            if (context != null) {
                getSharedPrefs(context).putLong(StrategyConstants.STRATEGY_LAST_UPDATE_TIME, nextTime);
            }
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
    }

    /**
     * 获取上次request策略的请求区域（周期性更新策略时候由于可能会变动）
     */
    public static String getLastRegion(Context context) {
        String lastRegion = "";
        try {
            if (context != null) {
                // The empty default means a first request matches no non-empty current region, so
                // needUpdateStrategy reports that an update is needed.
                lastRegion = getSharedPrefs(context).getString(StrategyConstants.LAST_REGION, "");
            }
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
        Log2.debug("StrategyUtils", "getLastRegion=" + lastRegion);
        return lastRegion;
    }

    /**
     * 保存本次请求策略的区域
     */
    public static void putLastRegion(Context context, String region) {
        try {
            Log2.debug("StrategyUtils", "putLastRegion lastRegion=" + region);
            if (context != null) {
                getSharedPrefs(context).putString(StrategyConstants.LAST_REGION, region);
            }
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
    }

    public static boolean isHttps(String url) {
        if (!TextUtils.isEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            return lowerUrl.startsWith("https");
        }
        return false;
    }

    public static int getNetType(Context context) {
        if (context != null) {
            String networkType = DeviceUtils.getNetEnv(context);
            // For example, "4g" gives 3 and "wifi" gives 4; any other label, and a null context,
            // give 0.
            switch (networkType) {
                case "2g":
                    return 1;
                case "3g":
                    return 2;
                case "4g":
                    return 3;
                case "wifi":
                    return 4;
                default:
                    return 0;
            }
        }
        return 0;
    }

    private static String simCountryIso;

    public static String getSimCountryIso(Context context) {
        // A null result is retried on later calls until a TelephonyManager is available; once set,
        // the value is never refreshed.
        if (simCountryIso == null) {
            if (DeviceUtils.getTelephonyManager(context) != null) {
                simCountryIso = DeviceUtils.getTelephonyManager(context).getSimCountryIso();
            }
        }
        return simCountryIso;
    }

    private static String simOperator;

    public static String getSimOperator(Context context) {
        // The first result is cached for the process; a null context, a missing TelephonyManager
        // or an exception caches "none".
        if (simOperator == null) {
            String value = "none";
            try {
                if (context != null) {
                    TelephonyManager tel = DeviceUtils.getTelephonyManager(context);
                    if (tel != null) {
                        value = tel.getSimOperatorName();
                    }
                }
            } catch (Exception e) {
                Log2.warn("TelMgrTool", "", e);
            }
            Log2.debug("TelMgrTool", "getSimOperator=" + value);
            simOperator = value;
        }
        return simOperator;
    }

    public static String getUserAgent() {
        String userAgent = "";
        try {
            // The property may be unset, in which case null is returned and the log prints "null".
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
        Log2.debug("StrategyUtils", "getUserAgent=" + (userAgent == null ? "null" : userAgent));
        return userAgent;
    }

    public static boolean needUpdateStrategy(Context context) {
        boolean needUpdate = false;
        try {
            // An unset next time reads as 0, so the current time is past it and an update is
            // requested. Example: with the next time one hour ahead, current region "SG" and last
            // region "IN" give true, while matching regions give false.
            long nextTime = getStrategyNextUpdateTime(context);
            boolean isOutOfTime = System.currentTimeMillis() >= nextTime;

            // the region is only checked when the update time has not been reached yet
            if (isOutOfTime || !RegionUtils.getRegion(context).equalsIgnoreCase(getLastRegion(context))) {
                needUpdate = true;
            }
        } catch (Exception e) {
            // Any exception, including one from the region lookup, leaves the result false, so a
            // failure skips the update instead of forcing it.
            Log2.warn("StrategyUtils", "", e);
        }
        Log2.debug("StrategyUtils", "needUpdateStrategy=" + needUpdate);
        return needUpdate;
    }

    public static String getErrorMsgByCode(int code) {
        String msg = "";
        // Only codes 10001 to 10005 have cases; every other code, including 10006 to 10008,
        // returns an empty string.
        switch (code) {
            case StrategyConstants.ERROR_CODE_UNKNOWN:
                msg = StrategyConstants.ERROR_MSG_UNKNOWN;
                break;
            case StrategyConstants.ERROR_CODE_OBTAIN_STRATEGY_IS_NULL:
                msg = StrategyConstants.ERROR_MSG_OBTAIN_STRATEGY_IS_NULL;
                break;
            case StrategyConstants.ERROR_CODE_POS_ID_STRATEGY_IS_NULL:
                msg = StrategyConstants.ERROR_MSG_POS_ID_STRATEGY_IS_NULL;
                break;
            case StrategyConstants.ERROR_CODE_POS_ID_STATUS_EXCEPTION:
                msg = StrategyConstants.ERROR_MSG_POS_ID_STATUS_EXCEPTION;
                break;
            case StrategyConstants.ERROR_CODE_POS_ID_CHANNEL_INFO_IS_NULL:
                msg = StrategyConstants.ERROR_MSG_POS_ID_CHANNEL_INFO_IS_NULL;
                break;
            default:
                break;
        }
        return msg;
    }

    public static void setAppId(String appId) {
        // Empty or null ids are ignored, so once set the id cannot be reset to empty.
        if (!TextUtils.isEmpty(appId)) {
            StrategyUtils.appId = appId;
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isFetchStrategyDevEnv(Context context) {
        // Any non-release build counts as dev; a release build counts as dev only when the ".dev"
        // marker file exists.
        return (context != null && shouldSwitchToDevEnv(context)) || !BuildConfig.IS_RELEASE;
    }

    private static boolean shouldSwitchToDevEnv(Context context) {
        boolean result = false;
        if (context != null) {
            // When the folder path is empty, this becomes File.separator followed by ".dev", which
            // is "/.dev" on Android, a path at the file system root.
            String path = getOverseasAdFolderPath(context) + File.separator + ".dev";
            boolean exists = !DeviceUtils.isEmpty(path) && new File(path).exists();
            Log2.debug("FileTool", "isFileExists " + path + " =" + exists);
            result = exists;
        }
        Log2.debug("StrategyUtils", "needSwitchToDevEnv=" + result);
        return result;
    }

    private static String getOverseasAdFolderPath(Context context) {
        String adFolderPath = "";
        if (context != null) {
            try {
                boolean isSdcardAvailable;
                try {
                    // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, or an
                    // exception while reading it, leaves the path empty.
                    isSdcardAvailable = Environment.getExternalStorageState().equals("mounted");
                } catch (Exception e) {
                    Log2.warn("FileTool", "isSdCardAvailable", e);
                    isSdcardAvailable = false;
                }
                Log2.debug("FileTool", "isSdCardAvailable=" + isSdcardAvailable);
                if (isSdcardAvailable) {
                    // getExternalFilesDir can return null when storage is unavailable, and then
                    // the empty path is kept.
                    File adFolderFile = context.getExternalFilesDir(StrategyConstants.OVERSEAS_AD_FILE_FOLDER_NAME);
                    if (adFolderFile != null) {
                        adFolderPath = adFolderFile.getAbsolutePath();
                    }
                }
            } catch (Exception e) {
                Log2.warn("StrategyUtils", "getOverseasAdFolderPath", e);
            }
        }
        return adFolderPath;
    }

    private static String getFetchStrategyDevUrl() {
        String devUrl = "";
        Log2.debug("StrategyUtils", "getFetchStrategyDevUrl=" + devUrl);
        return devUrl;
    }

    /**
     * The system property "cs.ad.strategy.url", when set, names the strategy server in place of
     * the region's host (a local stand-in).
     */
    public static String getFetchStrategyUrl(Context context) {
        // After the property, release builds fall through to the region host and other builds to
        // the dev URL.
        String url = System.getProperty("cs.ad.strategy.url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (BuildConfig.IS_RELEASE) {
            return getFetchStrategyUrlByRegion(context);
        } else {
            return getFetchStrategyDevUrl();
        }
    }

    private static String getFetchStrategyUrlByRegion(Context context) {
        String fetchStrategyUrl = "";
        try {
            String region = RegionUtils.getRegion(context);
            // Codes match exactly and case-sensitively against ten entries, so "sg" or "US" gets
            // the default host; an exception from the region lookup leaves the URL empty.
            switch (region) {
                case "SG":
                    fetchStrategyUrl = "https://adx-sg.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "IN":
                    fetchStrategyUrl = "https://adx-in.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "ID":
                    fetchStrategyUrl = "https://adx-id.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "MY":
                    fetchStrategyUrl = "https://adx-my.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "TH":
                    fetchStrategyUrl = "https://adx-th.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "PH":
                    fetchStrategyUrl = "https://adx-ph.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "TW":
                    fetchStrategyUrl = "https://adx-tw.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "MM":
                    fetchStrategyUrl = "https://adx-mm.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "VN":
                    fetchStrategyUrl = "https://adx-vn.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                case "KH":
                    fetchStrategyUrl = "https://adx-kh.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
                default:
                    fetchStrategyUrl = "https://adx-f.ads.adserver.example/ads/mix-frgn/V2/stg";
                    break;
            }
            Log2.debug("StrategyUtils", "getFetchStrategyUrlByRegion: region>>" +
                    region + " url>>" + fetchStrategyUrl);
        } catch (Exception e) {
            Log2.warn("StrategyUtils", "", e);
        }
        return fetchStrategyUrl;
    }

}
