/*
 * Static helpers for the mix ad request: escaping URLs, finding which app market package is
 * installed, choosing the ad-list endpoint by region, reading the HTTP user agent, and range
 * checks for coordinates and lists. getFetchMixAdUrl and isFetchMixAdDevEnv work as a pair: the
 * fetch URL comes back empty outside release builds or on failure, and an empty host is what marks
 * the dev environment. The market package name is worked out once, then kept in a static field for
 * the life of the process.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.utils;

import android.content.Context;
import android.net.Uri;

import app.log.Log2;
import app.cmn.utils.pkg.AppMarketUtils;
import app.device.RegionUtils;

import com.ixtavio.overseas.ad.biz.mix.BuildConfig;
import com.ixtavio.overseas.ad.biz.mix.MixConstants;

import java.util.List;

public class Utils {
    private static final String TAG = "MixAd:Utils";

    /**
     * Cached answer of getAppMarketPkgName: null means not yet looked up, and empty means none of
     * the candidates was installed.
     */
    private static String sAppMarketPkgName;

    /**
     * encode url
     */
    public static String encodeUrl(String url) {
        // Starts as the input, so a failing encode hands back the URL unchanged.
        String result = url;
        try {
            // Characters in the allow string, plus letters, digits and Uri's own unreserved set,
            // stay as they are and the rest is percent-encoded; because '%' is allowed, existing
            // escapes survive, e.g. "a b?x=%20" becomes "a%20b?x=%20".
            result = Uri.encode(url, "-![.:/,%?&=]");
        } catch (Exception e) {
            Log2.i(TAG, "", e);
        }
        return result;
    }

    /**
     * if AppMarket is installed,return its packageName,
     * else return "".
     */
    public static String getAppMarketPkgName(Context context) {
        // Once set, even to empty, the cached value is returned without checking packages again,
        // so a market installed later is not seen until the process restarts.
        if (sAppMarketPkgName != null) {
            return sAppMarketPkgName;
        }
        // Candidates are tried in a fixed order and the first installed one wins.
        if (AppMarketUtils.isAppInstalled(context, MixConstants.MARKET_PKG_NAME)) {
            sAppMarketPkgName = MixConstants.MARKET_PKG_NAME;
        } else if (AppMarketUtils.isAppInstalled(context, MixConstants.MARKET_PKG_NAME_NEW)) {
            sAppMarketPkgName = MixConstants.MARKET_PKG_NAME_NEW;
        } else if (AppMarketUtils.isAppInstalled(context, MixConstants.MARKET_PKG_NAME_P)) {
            sAppMarketPkgName = MixConstants.MARKET_PKG_NAME_P;
        } else {
            sAppMarketPkgName = "";
        }
        return sAppMarketPkgName;
    }

    /**
     * get mix ad host url by region
     */
    public static String getFetchMixAdUrl(Context context) {
        String fetchMixAdUrlByRegion = "";
        try {
            // Outside release builds no host is chosen, and the empty result is what
            // isFetchMixAdDevEnv reads as the dev environment.
            if (BuildConfig.IS_RELEASE) {
                String region = RegionUtils.getRegion(context);
                // A null region makes the string switch throw, which the catch turns into an empty
                // result; any region other than IN, VN or ID, e.g. TH, falls to the default host.
                switch (region) {
                    case "IN":
                        fetchMixAdUrlByRegion = "https://adx-in.ads.adserver.example/v1/mixapi/ad_list";
                        break;
                    case "VN":
                        fetchMixAdUrlByRegion = "https://adx-vn.ads.adserver.example/v1/mixapi/ad_list";
                        break;
                    case "ID":
                        fetchMixAdUrlByRegion = "https://adx-id.ads.adserver.example/v1/mixapi/ad_list";
                        break;
                    default:
                        fetchMixAdUrlByRegion = "https://adx-f.ads.adserver.example/v1/mixapi/ad_list";
                        break;
                }
            }
        } catch (Exception e) {
            Log2.i(TAG, "", e);
        }
        Log2.d(TAG, "getFetchMixAdUrlByRegion=" + fetchMixAdUrlByRegion);
        return fetchMixAdUrlByRegion;
    }

    /**
     * get user agent,if exception then return ""
     */
    public static String getUserAgent() {
        String userAgent = "";
        try {
            // If the property is unset this yields null, not the empty string.
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            Log2.i(TAG, "", e);
        }
        Log2.d(TAG, "getUserAgent=" + userAgent);
        return userAgent;
    }

    /**
     * judge whether the latitude is valid
     */
    public static boolean isValidLatitude(Double latitude) {
        // Bounds are inclusive, so 90.0 passes and 90.1 fails; the Double is unboxed, so null
        // throws, and NaN gives false because every comparison fails.
        return latitude >= -90.0 && latitude <= 90.0;
    }

    /**
     * judge whether the longitude is valid
     */
    public static boolean isValidLongitude(Double longitude) {
        return longitude >= -180.0 && longitude <= 180.0;
    }

    public static boolean isFetchMixAdDevEnv(String host) {
        // True only for the empty string that getFetchMixAdUrl returns outside release builds or
        // on error; null gives false.
        return "".equals(host);
    }

    public static boolean isListEmpty(List list) {
        // Null counts as empty.
        return list == null || list.size() == 0;
    }
}
