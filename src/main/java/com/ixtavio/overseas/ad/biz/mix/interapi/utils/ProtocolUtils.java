/*
 * Builds the JSON request body for a mixed-ad position and turns the server's JSON reply into a
 * MixAdResponse. parseRequestData fills one "header" object with device, app and location details
 * and one "data" object with the position and paging details, then returns the combined JSON as
 * UTF-8 bytes. The device details that do not change per request are gathered once into the static
 * sInnerFixAdParams and reused on later calls. parseResponse walks the reply down through posMap,
 * position data, ad entries, materials, tracking entries and the ext block. Each level has its own
 * private parser, and a missing required key throws JSONException to the caller.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import app.update.dialog.DeviceUtils;
import app.text.LogMessageBuilder;
import app.log.Log2;
import app.device.BrandUtils;
import app.device.RegionUtils;
import ad.util.AdUtils;
import app.core.common.util.os.OsVersionUtils;
import app.net.wifi.WifiTool;
import app.cmn.utils.pkg.AppMarketUtils;
import app.cmn.utils.screen.DensityUtils;
import lib.common.base.ext.id.DeviceIdHelper;

import com.ixtavio.cmn.nt.crypt.EncryptUtils;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;
import com.ixtavio.overseas.ad.biz.mix.interapi.MixAdLoaderImpl;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdPosData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.ExtVideoData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MatData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixAdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.NegativeGuideData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.SplashData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.TrackData;
import com.ixtavio.overseas.ad.biz.mix.interapi.interdata.InnerFixAdParams;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolUtils {
    private static final String TAG = "ProtocolUtils";

    /**
     * Key names for fields written into the request header and data objects and read from the
     * response; the string values are the wire names and must match the server exactly.
     */
    private static final String ANDROID_VERSION = "androidVersion";
    private static final String API_VERSION = "apiVersion";
    private static final String APPSTORE_VER_CODE = "appStoreVc";
    private static final String APPSTORE_VER_NAME = "appStoreVn";
    private static final String APP_ID = "appId";
    private static final String CHANNEL = "channel";
    private static final String CHAIN_ID = "chainId";
    private static final String INSTANT_VERSION = "instantVersion";
    private static final String LINK_SPEED = "linkSpeed";
    private static final String OS_VERSION = "osVersion";
    private static final String ROM_VERSION = "romVersion";
    private static final String SCENES_ID = "scenesId";
    private static final String SYSTEM_ID = "systemId";
    private static final String TRANSPARENT = "transparent";
    private static final String VERSION_CODE = "versionCode";
    private static final String VERSION_NAME = "versionName";
    private static final String VN = "vn";
    private static final String SSOID = "ssoId";
    private static final String UA = "ua";
    private static final String CARRIER = "carrier";
    private static final String SIM_PROVIDER = "simProvider";
    private static final String SIM_REGION = "simRegion";
    private static final String REGION = "region";
    private static final String CLIENT_TIME = "clientTime";
    private static final String NET = "net";
    private static final String PAGE = "page";
    private static final String IMEI = "imei";
    private static final String ANID = "anId";
    private static final String MAC = "mac";
    private static final String MSG = "msg";
    private static final String DATA = "data";
    private static final String HEADER = "header";
    private static final String RET = "ret";
    private static final String ID = "id";
    private static final String OUID = "ouId";
    private static final String DUID = "duId";
    private static final String ENTER_ID = "enterId";
    private static final String GUID = "guId";
    private static final String MAKE = "make";
    private static final String MODEL = "model";
    private static final String POS_ID = "posIds";
    private static final String MODULE_ID = "moduleId";
    private static final String PKG_NAME = "pkgName";
    private static final String PKG = "pkg";
    private static final String METERIAL_ID = "meterialId";

    private static final String EXT_ID = "extId";
    private static final String TRACE_ID = "traceId";

    /**
     * 广告实体
     */
    private static final String STG_TYPE = "stgType";
    /**
     * Keys read from the response data and from each position and ad entry by the parse methods
     * below.
     */
    private static final String EXPIRE_SECONDS = "expireSeconds";
    private static final String ADS = "ads";
    private static final String TEMPLATE_ID = "templateId";
    private static final String POS_TYPE = "posType";
    private static final String ICON = "icon";
    private static final String TITLE = "title";
    private static final String MORE_BTN_TEXT = "moreBtnText";
    private static final String MORE_BTN_URL = "moreBtnUrl";

    private static final String TYPE_CODE = "typeCode";
    private static final String STYLE_CODE = "styleCode";
    private static final String SUB_TITLE = "subTitle";
    private static final String TARGET_URL = "targetUrl";
    private static final String MATS = "mats";
    private static final String URL = "url";
    private static final String MD5 = "md5";
    private static final String SIZE = "size";
    private static final String BTN_TEXT = "btnText";
    private static final String BTN_INSTALLED_TEXT = "installedText";
    private static final String DPL_URL = "dplUrl";
    private static final String INSTANT_SECRET = "instantIdScrt";
    private static final String INSTANT_ORIGIN = "instantIdOrgn";
    private static final String VIDEO_URL = "videoUrl";
    private static final String VIDEO_DURATION = "videoDuration";
    private static final String APP_SIZE = "appSize";
    private static final String TRACKS = "tracks";
    /**
     * LOGO_TXT and AD_TEXT hold the same key string, so reading either one fetches the same JSON
     * field.
     */
    private static final String LOGO_TXT = "adText";
    private static final String AD_TEXT = "adText";
    private static final String BIZ_TYPE = "bizType";
    private static final String SHOW_FLAG = "showFlag";
    private static final String EXT = "ext";
    private static final String AD_DESC = "adDesc";
    private static final String STORE_TYPE = "storeType";
    private static final String POS_MAP = "posMap";
    private static final String AD_LOGO = "adLogo";
    private static final String EDL = "edlUrl";
    private static final String INSTANT_URL = "instantUrl";

    /**
     * 负反馈
     */
    private static final String TITLE_COLOR = "titleColor";
    private static final String DESC_COLOR = "descColor";
    private static final String BRAND_COLOR = "brandColor";

    // rsa3 header field and the system property it is read from
    private static final String RSA3 = "rsa3";
    private static final String RSA3_KEY = "ro.oplus.rsa3.support";

    private static final String EXTRA_INTERACTION_TYPE = "extraAction";

    private static final String SURFING_TYPE = "surfingType";

    private static final String OUT_AD_CACHE = "outAdCache";
    private static final String THIRD_AD_IDS = "thirdAdIds";

    private static final String INSTALLED_INTERACTION_TYPE = "installedAction";
    private static final String INSTALLED_COMPLECTED_ACTION = "installCompletedAction";
    private static final String URLS = "urls";
    private static final String EVENT = "event";
    private static final String ICON_FILE = "iconFile";
    private static final String ACTION_TYPE = "actionType";
    private static final String COUNT_DOWN = "countdown";
    private static final String SHOW_SKIP_BTN = "showSkipBn";
    private static final String REQUEST_INTERNAL = "reqInterval";
    private static final String FORCE_JS_INIT = "forceJsInit";
    private static final String GB_CLICK_TOAST = "gbClickToast";

    /**
     * Labels written to the "net" header field; getNetEnv picks one of them.
     */
    public static final String NET_TYPE_WIFI = "WIFI";
    public static final String NET_TYPE_UNKNOW = "UNKNOWN";
    public static final String NET_TYPE_2G = "2G";
    public static final String NET_TYPE_3G = "3G";
    public static final String NET_TYPE_4G = "4G";
    public static final String NET_TYPE_5G = "5G";
    public static final String NET_TYPE_NONE = "none";

    /**
     * Keys for the request data object and the screen-orientation header field.
     */
    private static final String PAR_MODULE_ID = "parModuleId";
    private static final String DOWNLOAD_STYLE = "dStyle";
    private static final String ORI = "ori";

    private static final String POS_SIZE = "posSize";

    /**
     * Per-process cache of device values filled on the first parseRequestData call; once set it is
     * never refreshed, so later requests send the first values read.
     */
    private static InnerFixAdParams sInnerFixAdParams;

    /**
     * Prefix placed before every encrypted header value; when there is nothing to encrypt, or
     * encryption yields nothing, the prefix alone is sent, so the field is never empty.
     */
    private static final String DEFAULT_ENCRYPT_PRE = "1_1_";

    /**
     * Sentinel stored as the expiry when the response gives no positive expireSeconds.
     */
    private static final int DEFAULT_EXPIRED_TIME = -1;

    private static final int DEFAULT_INT = -1;

    private static final String WIDTH = "w";

    private static final String HEIGHT = "h";

    private static final String LANG = "lang";

    private static final String LON = "lon";

    private static final String LAT = "lat";

    private static final String GAID = "gaid";

    /**
     * Returns DEFAULT_ENCRYPT_PRE followed by the EncryptUtils output for data. Empty or null
     * input, and an empty encryption result, both fall back to the bare prefix, so callers always
     * get a non-empty string.
     */
    private static String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return DEFAULT_ENCRYPT_PRE;
        }
        String result = EncryptUtils.executeEncrypt(data);
        if (TextUtils.isEmpty(result)) {
            return DEFAULT_ENCRYPT_PRE;
        }
        return LogMessageBuilder.concat(DEFAULT_ENCRYPT_PRE, result);
    }

    /**
     * Same logic as encrypt, applied to the IMEI taken from DeviceIdHelper; parseRequestData calls
     * it only once, when it fills the cached parameters.
     */
    private static String getEncryptImei(Context context) {
        String imei = DeviceIdHelper.getInstance(context).imei;
        Log2.i(TAG, "imei=" + imei);
        if (TextUtils.isEmpty(imei)) {
            return DEFAULT_ENCRYPT_PRE;
        }
        String result = EncryptUtils.executeEncrypt(imei);
        if (TextUtils.isEmpty(result)) {
            return DEFAULT_ENCRYPT_PRE;
        }
        return LogMessageBuilder.concat(DEFAULT_ENCRYPT_PRE, result);
    }

    /**
     * Maps the integer from DeviceUtils.getNetType to a header label. It starts from UNKNOWN and
     * keeps that value when the context is null, when the code is not listed, or when the lookup
     * throws.
     */
    private static String getNetEnv(Context context) {
        String env = NET_TYPE_UNKNOW;
        try {
            if(context != null){
                int type = DeviceUtils.getNetType(context);
                // -1 stands for Wi-Fi, other values are mobile network types
                switch (type) {
                    // Only the listed codes map to a generation. For example, type 13 gives "4G"
                    // and type 6 gives "3G"; any code not listed, such as 0, falls through to the
                    // default branch and stays "UNKNOWN".
                    case -1:
                        env = NET_TYPE_WIFI;
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        env = NET_TYPE_2G;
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
                        env = NET_TYPE_3G;
                        break;
                    case 13:
                        env = NET_TYPE_4G;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log2.e(TAG, "", e);
        }
        return env;
    }

    /**
     * Parses one ad entry into AdData and tags it with the requested position id. adType decides
     * how the ext block is read. A missing required key throws JSONException, which aborts the
     * whole parseResponse call instead of skipping the bad ad.
     */
    private static AdData parseAdData(String posId, int adType, JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        AdData adData = new AdData();
        // id, typeCode and styleCode are read with getString, so each is required; the title, URL
        // and package fields are read with optString and default to an empty string.
        adData.setId(jsonObject.getString(ID));
        adData.setTypeCode(jsonObject.getString(TYPE_CODE));
        adData.setStyleCode(jsonObject.getString(STYLE_CODE));
        adData.setTitle(jsonObject.optString(TITLE));
        adData.setSubTitle(jsonObject.optString(SUB_TITLE));
        adData.setTargetUrl(jsonObject.optString(TARGET_URL));
        adData.setMixPosId(posId);
        JSONArray jsonArray = jsonObject.optJSONArray(MATS);
        // Materials are set only when the array has at least one element; an absent or empty
        // "mats" leaves the ad's materials unset rather than an empty array.
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            MatData[] matData = new MatData[length];
            for (int i = 0; i < length; i++) {
                matData[i] = parseMatData(jsonArray.getJSONObject(i));
            }
            adData.setMats(matData);
        }
        adData.setBtnText(jsonObject.optString(BTN_TEXT));
        adData.setDplUrl(jsonObject.optString(DPL_URL));
        adData.setInstantUrl(jsonObject.optString(INSTANT_URL));
        adData.setVideoUrl(jsonObject.optString(VIDEO_URL));
        adData.setVideoDuration(jsonObject.optInt(VIDEO_DURATION));
        adData.setPkg(jsonObject.optString(PKG));
        adData.setAppSize(jsonObject.optInt(APP_SIZE));
        // The jsonArray variable is reused for the tracking list. The same rule applies: a missing
        // or empty "tracks" array leaves tracks unset.
        jsonArray = jsonObject.optJSONArray(TRACKS);
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            TrackData[] tracks = new TrackData[length];
            for (int i = 0; i < length; i++) {
                tracks[i] = parseTrackData(jsonArray.getJSONObject(i));
            }
            adData.setTracks(tracks);
        }
        // adLogo is optional; optJSONObject returns null when it is absent, and parseMatData then
        // returns null.
        adData.setAdLogo(parseMatData(jsonObject.optJSONObject(AD_LOGO)));
        adData.setTraceId(jsonObject.optString(TRACE_ID));
        adData.setChannel(jsonObject.optString(CHANNEL));
        adData.setExtId(jsonObject.optString(EXT_ID));
        // bizType and showFlag are required; getInt and getLong throw when either key is missing
        // or not numeric.
        adData.setBizType(jsonObject.getInt(BIZ_TYPE));
        adData.setShowFlag(jsonObject.getLong(SHOW_FLAG));
        adData.setAdText(jsonObject.optString(LOGO_TXT));
        adData.setAdDesc(jsonObject.optString(AD_DESC));
        // storeType defaults to 1 when it is absent, not to 0.
        adData.setStoreType(jsonObject.optInt(STORE_TYPE, 1));
        adData.setEdlUrl(jsonObject.optString(EDL));
        // The ext object is read twice: once as type-specific data chosen by adType, and again
        // below as video settings when styleCode is the string "4".
        adData.setExt(parseExtData(adType, jsonObject.optJSONObject(EXT)));
        // The comparison is between strings, so a styleCode of "4" matches but "04" does not.
        if ("4".equals(adData.getStyleCode())) {
            adData.setExtVideoData(parseExtVideoData(jsonObject.optJSONObject(EXT)));
        }
        return adData;
    }

    /**
     * Builds the position object for one posId. Every element of the required "ads" array goes
     * through parseAdData, in the array's order.
     */
    private static AdPosData parseAdPosData(String posId, int adType, JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        AdPosData adPosData = new AdPosData();
        // getJSONArray throws when "ads" is missing, so the null check below never skips. An empty
        // array just leaves ads unset.
        JSONArray array = jsonObject.getJSONArray(ADS);
        if (array != null && array.length() > 0) {
            ArrayList<AdData> adDatas = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                adDatas.add(parseAdData(posId, adType, array.getJSONObject(i)));
            }
            adPosData.setAds(adDatas);
        }
        // templateId and posType are required and throw when absent, even after the ads have
        // already been parsed.
        adPosData.setTemplateId(jsonObject.getString(TEMPLATE_ID));
        adPosData.setPosType(jsonObject.getInt(POS_TYPE));
        adPosData.setMoreBtnText(jsonObject.optString(MORE_BTN_TEXT));
        adPosData.setMoreBtnUrl(jsonObject.optString(MORE_BTN_URL));
        adPosData.setIcon(jsonObject.optString(ICON));
        adPosData.setTitle(jsonObject.optString(TITLE));
        return adPosData;
    }

    /**
     * Chooses the parser for an ad's ext block from the request's adType; the same adType applies
     * to every ad in the response.
     */
    private static Object parseExtData(int adType, JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        // 120: splash ad, 170: negative guide ad
        if (120 == adType) {
            return parseSplashData(jsonObject);
        } else if (170 == adType) {
            return parseNegativeGuideData(jsonObject);
        }
        // Any other adType gets no ext data, even when the ext object is present.
        return null;
    }

    /**
     * Reads the optional video settings from an ad's ext block. Every key uses optInt or
     * optString, so a missing key gives 0 or an empty string and never throws.
     */
    private static ExtVideoData parseExtVideoData(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        ExtVideoData extVideoData = new ExtVideoData();
        extVideoData.setPlayType(jsonObject.optInt("playType"));
        extVideoData.setVideoRate(jsonObject.optString("videoRate"));
        extVideoData.setVideoSpec(jsonObject.optString("videoSpec"));
        extVideoData.setVideoCacheFlag(jsonObject.optInt("videoCacheFlag"));
        extVideoData.setVideoCacheSize(jsonObject.optInt("videoCacheSize"));
        return extVideoData;
    }

    /**
     * Parses a material reference: url is required, while md5 defaults to "" and size defaults to
     * 0 when missing.
     */
    private static MatData parseMatData(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        MatData matData = new MatData();
        matData.setUrl(jsonObject.getString(URL));
        matData.setMd5(jsonObject.optString(MD5));
        matData.setSize(jsonObject.optLong(SIZE));
        return matData;
    }

    /**
     * Reads the three color strings for a negative-guide ad; each defaults to "" when missing.
     */
    private static NegativeGuideData parseNegativeGuideData(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        NegativeGuideData data = new NegativeGuideData();
        data.setTitleColor(jsonObject.optString(TITLE_COLOR));
        data.setDescColor(jsonObject.optString(DESC_COLOR));
        data.setBrandColor(jsonObject.optString(BRAND_COLOR));
        return data;
    }

    /**
     * Returns the UTF-8 JSON request body for one position, or null when anything throws. Failures
     * are logged and reported through MixReportUtils with code 1103, so callers must handle a null
     * return.
     */
    public static byte[] parseRequestData(Context context, String mixPosId, MixParams mixParams, MixAdRequest request) {
        try {
            // The first call reads the device, OS, region, SIM, screen, language, user-agent and
            // market-app values once; every later call reuses them without querying again.
            if (sInnerFixAdParams == null) {
                sInnerFixAdParams = new InnerFixAdParams();
                sInnerFixAdParams.encryptImi = getEncryptImei(context);
                sInnerFixAdParams.brand = BrandUtils.getBrand(context);
                sInnerFixAdParams.cosVerCode = OsVersionUtils.getCosVersionCode();
                sInnerFixAdParams.cosVerName = OsVersionUtils.getRomVersion();
                sInnerFixAdParams.region = RegionUtils.getRegion(context);
                sInnerFixAdParams.simRegion = StrategyUtils.getSimCountryIso(context);
                sInnerFixAdParams.simProvider = StrategyUtils.getSimOperator(context);
                sInnerFixAdParams.carrier = DeviceUtils.getNetOperator(context);
                sInnerFixAdParams.screenHeight = DensityUtils.getScreenHeight(context);
                sInnerFixAdParams.screenWidth = DensityUtils.getScreenWidth(context);
                // Language and country are joined by an underscore into a single header value.
                sInnerFixAdParams.language = DeviceUtils.getLanguage() + "_" + DeviceUtils.getCountry();
                sInnerFixAdParams.userAgent = Utils.getUserAgent();
                sInnerFixAdParams.encryptAnId = encrypt(DeviceUtils.getAnId(context));
                // The market app's package name is looked up twice, once to get its version name
                // and once to get its version code.
                sInnerFixAdParams.marketAppVerName =
                        AppMarketUtils.getVersionName(context, Utils.getAppMarketPkgName(context));
                sInnerFixAdParams.marketAppVerCode =
                        AppMarketUtils.getVersionCode(context, Utils.getAppMarketPkgName(context));
                // Reads the system property named by RSA3_KEY; the value is sent unchanged in the
                // rsa3 header field.
                sInnerFixAdParams.rsa3Value = OsVersionUtils.getProp(RSA3_KEY);
            }
            // curTime is only the start point for the staged "cost time" log lines; the clientTime
            // header field reads the clock again.
            long curTime = System.currentTimeMillis();
            JSONObject headJSON = new JSONObject();
            headJSON.put(IMEI, sInnerFixAdParams.encryptImi);
            headJSON.put(SSOID, mixParams.ssoId);
            headJSON.put(MAKE, sInnerFixAdParams.brand);
            headJSON.put(OS_VERSION, sInnerFixAdParams.cosVerCode);
            headJSON.put(ROM_VERSION, sInnerFixAdParams.cosVerName);
            headJSON.put(API_VERSION, "1.0");
            headJSON.put(CHANNEL, mixParams.channel);
            headJSON.put(REGION, sInnerFixAdParams.region);
            headJSON.put(SYSTEM_ID, mixParams.systemId);
            headJSON.put(PKG_NAME, mixParams.pkgName);
            headJSON.put(VERSION_NAME, mixParams.pkgVerName);
            headJSON.put(VERSION_CODE, mixParams.pkgVerCode);
            Log2.i(TAG, "head one cost time=" + (System.currentTimeMillis() - curTime));
            // The network type is not cached and is read on every request, because it can change
            // between requests.
            headJSON.put(NET, getNetEnv(context));
            headJSON.put(SIM_REGION, sInnerFixAdParams.simRegion);
            headJSON.put(SIM_PROVIDER, sInnerFixAdParams.simProvider);
            headJSON.put(CARRIER, sInnerFixAdParams.carrier);
            headJSON.put(CLIENT_TIME, System.currentTimeMillis());
            headJSON.put(HEIGHT, sInnerFixAdParams.screenHeight);
            headJSON.put(WIDTH, sInnerFixAdParams.screenWidth);
            headJSON.put(LANG, sInnerFixAdParams.language);
            headJSON.put(UA, sInnerFixAdParams.userAgent);
            Log2.i(TAG, "head two cost time=" + (System.currentTimeMillis() - curTime));
            // Coordinates are sent only when both longitude and latitude pass validation. Each is
            // turned into a string and encrypted separately, so a valid longitude with an invalid
            // latitude sends neither.
            if (Utils.isValidLongitude(request.lon)) {
                if (Utils.isValidLatitude(request.lat)) {
                    headJSON.put(LON, encrypt(String.valueOf(request.lon)));
                    headJSON.put(LAT, encrypt(String.valueOf(request.lat)));
                }
            }

            // These AdUtils ids are read on every request rather than cached in sInnerFixAdParams.
            String ouId = AdUtils.getOuId(context);
            String duId = AdUtils.getDuId(context);
            String guId = AdUtils.getGuId(context);
            String gaId = AdUtils.getGaId(context);
            headJSON.put(OUID, ouId);
            headJSON.put(DUID, duId);
            headJSON.put(GUID, guId);
            headJSON.put(GAID,gaId);
            Log2.i(TAG, "ouId=" + ouId + ",duId=" + duId + ",guId=" + guId + ",gaId=" + gaId);
            headJSON.put(ANID, sInnerFixAdParams.encryptAnId);
            headJSON.put(CHAIN_ID, request.chainId);
            // ori defaults to 0 and stays 0 when the context is null, the window manager is
            // unavailable, or the display query throws.
            int ori = 0;
            int[] screenSize = DensityUtils.screenSize;
            int rotation = Surface.ROTATION_0;
            if (context != null) {
                try {
                    WindowManager windowManager = DensityUtils.getWindowManager(context);
                    if (windowManager != null) {
                        rotation = windowManager.getDefaultDisplay().getRotation();
                    }
                } catch (Exception e) {
                    Log2.e("WinMgrTool", "", e);
                }
            }
            // The display rotation is turned into degrees the other way round. For example,
            // ROTATION_90 gives ori 270 and ROTATION_270 gives ori 90, while ROTATION_180 gives
            // 180.
            if (rotation == Surface.ROTATION_90) {
                ori = 270;
            } else if (rotation == Surface.ROTATION_180) {
                ori = 180;
            } else if (rotation == Surface.ROTATION_270) {
                ori = 90;
            }
            headJSON.put(ORI, ori);
            Log2.i(TAG, "head three cost time=" + (System.currentTimeMillis() - curTime));
            // instantVersion is always sent as an empty string.
            headJSON.put(INSTANT_VERSION, "");
            headJSON.put(MODEL, DeviceUtils.getModel());
            headJSON.put(ANDROID_VERSION, DeviceUtils.getAndroidVersion());
            headJSON.put(APPSTORE_VER_NAME, sInnerFixAdParams.marketAppVerName);
            headJSON.put(APPSTORE_VER_CODE, sInnerFixAdParams.marketAppVerCode);
            headJSON.put(RSA3, sInnerFixAdParams.rsa3Value);
            Log2.i(TAG, "head four cost time=" + (System.currentTimeMillis() - curTime));
            // The link speed is read at request time through WifiTool, not taken from the cache.
            headJSON.put(LINK_SPEED, WifiTool.getLinkSpeed(context));

            headJSON.put(APP_ID, MixAdLoaderImpl.getAppId());
            headJSON.put(VN, "1.9.1");
            headJSON.put(SCENES_ID, mixParams.scenesId);
            headJSON.put(STG_TYPE, request.stgType);
            headJSON.put(TRANSPARENT, request.transparent);

            Log2.i(TAG, "headEnd cost time=" + (System.currentTimeMillis() - curTime));

            // The data object holds the module ids, the position list, paging, third-party cache
            // details, sizes and free-form extension values.
            JSONObject dataJSON = new JSONObject();
            dataJSON.put(MODULE_ID, mixParams.moduleId);
            dataJSON.put(PAR_MODULE_ID, mixParams.parModuleId);
            JSONArray array = new JSONArray();
            // The posIds array always holds exactly one element, the mixPosId this request is for.
            array.put(mixPosId);
            dataJSON.put(POS_ID, array);
            dataJSON.put(ENTER_ID, mixParams.enterId);
            // outAdCache is always written. The third-party id list is added only when that flag
            // is true and the id collection is non-null.
            dataJSON.put(OUT_AD_CACHE, request.hasThirdAd);
            if (request.hasThirdAd && request.thirdAdIds != null) {
                JSONArray adIds = new JSONArray();
                for (String id : request.thirdAdIds) {
                    adIds.put(id);
                }
                dataJSON.put(THIRD_AD_IDS, adIds);
            }
            dataJSON.put(PAGE, request.page);
            // posSize goes out as a JSON array in the same order, and is left out when null or
            // empty.
            if (request.posSize != null && request.posSize.length > 0) {
                JSONArray posSizeJson = new JSONArray();
                for (int i = 0; i < request.posSize.length; i++) {
                    posSizeJson.put(i, request.posSize[i]);
                }
                dataJSON.put(POS_SIZE, posSizeJson);
            }
            // Each dataMap entry is copied into the "ext" object with its key unchanged; the "ext"
            // object is left out when the map is null or empty.
            Map<String, String> dataMap = request.dataMap;
            if (dataMap != null && dataMap.size() > 0) {
                JSONObject extension = new JSONObject();
                Set<String> propertySet = request.dataMap.keySet();
                for (String key : propertySet) {
                    extension.put(key, request.dataMap.get(key));
                }
                dataJSON.put(EXT, extension);
            }

            // The final body has exactly two members: "header" with headJSON and "data" with
            // dataJSON.
            JSONObject json = new JSONObject();
            json.put(HEADER, headJSON);
            json.put(DATA, dataJSON);
            Log2.i(TAG, "parseRequest..." + json.toString());
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Log2.e(TAG, "", e);
            MixReportUtils.reportException(context, request.chainId, String.valueOf(1103), e.getMessage());
        }
        return null;
    }

    /**
     * Parses the server reply for one position. A ret value of 0 means success and yields a
     * MixAdData; any other ret yields a response with the server's msg and null data. Malformed
     * JSON, or a missing ret, data id or msg, throws JSONException to the caller.
     */
    public static MixAdResponse parseResponse(String posId, int adType, byte[] responseByte) throws JSONException {

        // The bytes are decoded with the platform default charset, whereas the request body is
        // encoded explicitly as UTF-8.
        String response = new String(responseByte);
        Log2.d(TAG, "parseResponse json >>" + response);
        JSONObject json = new JSONObject(response);
        int httpStatus = json.getInt(RET);
        if (0 == httpStatus) {
            MixAdData data = new MixAdData();
            JSONObject dataJSON = json.getJSONObject(DATA);
            data.setId(dataJSON.getString(ID));
            data.setImei(dataJSON.optString(IMEI));
            // A positive expireSeconds becomes an absolute time. For example, 300 gives the
            // current time plus 300000 ms. Zero, negative or missing values store -1. Multiplying
            // by 1000L keeps the product in long arithmetic, so large values do not overflow int.
            int expireSeconds = dataJSON.optInt(EXPIRE_SECONDS, DEFAULT_EXPIRED_TIME);
            data.setExpireTimeMillis(expireSeconds > 0 ? (System.currentTimeMillis() + expireSeconds * 1000L) : DEFAULT_EXPIRED_TIME);
            // Only the posMap entry keyed by the requested posId is parsed and other positions are
            // ignored. If posMap or that entry is missing, the response still succeeds with no
            // position data.
            JSONObject posMap = dataJSON.optJSONObject(POS_MAP);
            if (posMap != null) {
                JSONObject mixPosAdJson = posMap.optJSONObject(posId);
                if (mixPosAdJson != null) {
                    data.setPosData(parseAdPosData(posId, adType, mixPosAdJson));
                }
            }
            // A successful response always carries an empty message string.
            return new MixAdResponse(httpStatus, "", data);
        }
        // On a non-zero ret, getString throws when the server left out msg.
        String msg = json.getString(MSG);
        return new MixAdResponse(httpStatus, msg, null);
    }

    /**
     * Parses the ext block of a splash ad. countdown, showSkipBn, reqInterval, actionType,
     * forceJsInit, surfingType and gbClickToast are required and throw when missing or of the
     * wrong type. The logo, icon, material id and the three action codes are optional.
     */
    private static SplashData parseSplashData(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        SplashData data = new SplashData();
        data.setAdLogo(parseMatData(jsonObject.optJSONObject(AD_LOGO)));
        // Reads the same "adText" key that parseAdData uses for the ad itself.
        data.setAdText(jsonObject.optString(LOGO_TXT));
        data.setCountdown(jsonObject.getLong(COUNT_DOWN));
        data.setShowSkipBn(jsonObject.getBoolean(SHOW_SKIP_BTN));
        data.setReqInterval(jsonObject.getInt(REQUEST_INTERNAL));
        data.setActionType(jsonObject.getInt(ACTION_TYPE));
        data.setMeterialId(jsonObject.optString(METERIAL_ID));
        data.setIconFile(parseMatData(jsonObject.optJSONObject(ICON_FILE)));
        data.setForceJsInit(jsonObject.getBoolean(FORCE_JS_INIT));
        // A missing installed, extra or install-completed action defaults to 0.
        data.setInstalledAction(jsonObject.optInt(INSTALLED_INTERACTION_TYPE));
        data.setExtraAction(jsonObject.optInt(EXTRA_INTERACTION_TYPE));
        data.setInstallCompletedAction(jsonObject.optInt(INSTALLED_COMPLECTED_ACTION));
        data.setSurfingType(jsonObject.getInt(SURFING_TYPE));
        data.setGbClickToast(jsonObject.getBoolean(GB_CLICK_TOAST));
        return data;
    }

    /**
     * Parses one tracking entry. The event code and the urls array are required; an empty urls
     * array leaves the urls unset.
     */
    private static TrackData parseTrackData(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        TrackData data = new TrackData();
        data.setEvent(jsonObject.getInt(EVENT));
        // getJSONArray throws when urls is missing, so the null check below only guards the length
        // test.
        JSONArray array = jsonObject.getJSONArray(URLS);
        if (array != null && array.length() > 0) {
            String[] urls = new String[array.length()];
            for (int i = 0; i < urls.length; i++) {
                // getString turns non-string elements into their string form, so a numeric element
                // becomes its decimal text.
                urls[i] = array.getString(i);
            }
            data.setUrls(urls);
        }
        return data;
    }
}
