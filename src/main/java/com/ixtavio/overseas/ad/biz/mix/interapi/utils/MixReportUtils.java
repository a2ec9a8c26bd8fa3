/*
 * Sends ad tracking for the mix ad loader in two ways: it calls the monitoring URLs held by AdData
 * through MonitorManager, and it records key-value stat maps through StManager. The URL methods,
 * report and triggerMonitorLinkUrl, loop over a list and send each entry. The stat builders hand a
 * Runnable to DeviceUtils.execute, and that Runnable fills an ArrayMap with fields common to all
 * of them (appId, a literal sdkVersion, a dataType naming the event, chainId) plus fields for the
 * specific event. Most builders also add request, trace and strategy fields. The business methods
 * near the end first check their inputs, then call the monitor step, the stat step, or both, for
 * clicks, downloads, closes and installs.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.log.Log2;
import app.monitor.MonitorManager;
import app.stat.StManager;
import app.update.dialog.DeviceUtils;

import com.ixtavio.cmn.biz.monitor.MonitorEvent;
import com.ixtavio.overseas.ad.biz.mix.interapi.MixAdLoaderImpl;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测/打点上报工具类
 *
 */
public final class MixReportUtils {
    /**
     * Log tag passed to every Log2 call in this class.
     */
    private static final String TAG = "MixReportUtils";

    /**
     * Key names used in the stat maps built below. Each value is the literal field name written
     * into a record, so renaming one changes the uploaded field name.
     */
    public static final String ST_KEY_OF_COST_TIME = "costTime";
    public static final String ST_KEY_OF_ERR_CODE = "errCode";
    public static final String ST_KEY_OF_ERR_MSG = "errMsg";
    public static final String ST_KEY_OF_REQ_RET = "reqRet";
    public static final String ST_KEY_OF_REQ_ID = "reqId";
    public static final String ST_KEY_OF_CHAIN_ID = "chainId";
    public static final String ST_KEY_OF_AD_ID = "adId";
    public static final String ST_KEY_OF_PLAY_END_TYPE = "endType";
    public static final String ST_KEY_OF_PLAY_LENGTH = "playedLength";
    public static final String ST_KEY_OF_PLAY_TYPE = "playType";
    public static final String ST_KEY_OF_PRICE = "price";
    public static final String ST_KEY_OF_PLAY_CACHE = "isCache";
    public static final String ST_KEY_OF_VIDEO_LENGTH = "videoLength";
    public static final String ST_KEY_OF_VIDEO_SPEC = "videoSpec";
    public static final String ST_KEY_OF_VIDEO_RATE = "videoRate";
    public static final String ST_KEY_OF_PLAY_FUNC_TYPE = "funcType";
    public static final String ST_KEY_OF_LAST_CHAIN_ID = "lastChainId";
    /**
     * Stored under adSource in every stat map built here except the exception record. It is also
     * appended after "&" to an ad id to form the per-ad report key.
     */
    public static final String ST_VALUE_ADSOURCE_ADSERVER = "adServer";
    public static final String ST_KEY_OF_AD_SOURCE = "adSource";
    public static final String ST_KEY_OF_EXTS_TYPE = "extsType";
    public static final String ST_KEY_OF_AD_SPEC = "adSpec";
    public static final String ST_KEY_OF_CLICK_AREA = "clickArea";
    public static final String ST_KEY_OF_JUMP_RET = "jumpRet";
    public static final String ST_KEY_OF_IS_VIDEO_AD = "isVideoAd";
    /**
     * Encodes booleans as "1" and "0" for isVideoAd, jumpRet, isCache and endType. These are the
     * same strings as ST_VALUE_SUCCESS and ST_VALUE_FAIL.
     */
    public static final String ST_VALUE_YES = "1";
    public static final String ST_VALUE_NO = "0";

    /**
     * 播放功能：静音
     */
    public static final String FUNC_TYPE_MUTE = "1";
    /**
     * 播放功能：全屏
     */
    public static final String FUNC_TYPE_SCREEN = "2";
    /**
     * 播放功能：暂停
     */
    public static final String FUNC_TYPE_PAUSE = "3";
    /**
     * 播放功能：播放
     */
    public static final String FUNC_TYPE_PLAY = "4";
    /**
     * 播放功能：详情页返回
     */
    public static final String FUNC_TYPE_DETAIL_BACK = "5";
    
    /**
     * Written under reqRet. The AdData-based builders always write ST_VALUE_SUCCESS here. Only
     * recordAdResEvent and the explicit-field recordAdShowEvent choose between the two values from
     * their success flag.
     */
    public static final String ST_VALUE_SUCCESS = "1";
    public static final String ST_VALUE_FAIL = "0";

    /**
     * Passed unchanged as the business argument to recordStatWithKey and recordStatWithoutToken.
     * The recordStat and recordEvent calls do not receive it.
     */
    private static final String BIZ = "102";
    /**
     * The dataType value that names each kind of record, one per builder method. Both
     * recordAdShowEvent overloads share ST_DATA_TYPE_OF_SHOW.
     */
    private static final String ST_DATA_TYPE_OF_RES = "mix_fr_res";
    private static final String ST_DATA_TYPE_OF_CLICK = "mix_fr_click";
    private static final String ST_DATA_TYPE_OF_CLOSE = "mix_fr_close";
    private static final String ST_DATA_TYPE_OF_PLAY = "mix_fr_play";
    private static final String ST_DATA_TYPE_OF_PLAY_END = "mix_fr_end";
    private static final String ST_DATA_TYPE_OF_PLAY_FAIL = "mix_fr_fail";
    private static final String ST_DATA_TYPE_OF_PLAY_FUNC = "mix_fr_func";
    private static final String ST_DATA_TYPE_OF_EXPOSE = "mix_fr_expose";
    private static final String ST_DATA_TYPE_OF_SHOW = "mix_fr_show";
    private static final String ST_DATA_TYPE_OF_EXPTION = "mix_fr_ept";

    /**
     * Keys shared by the stat maps. The three strategy keys below are written only when a
     * StrategyReportData is available.
     */
    public static final String ST_KEY_OF_EVT_TYPE = "evtType";
    public static final String ST_KEY_OF_MEDIA_POS = "mdPos";
    public static final String ST_KEY_OF_AD_POS = "adPos";
    public static final String ST_KEY_OF_UPDATE_STRATEGY_TIME = "stgTime";
    public static final String ST_KEY_OF_STRATEGY_ID = "stgId";
    /**
     * Private SIM keys. Their values are read from StrategyUtils when the Runnable runs. They are
     * filled by the click, response, exposure and both show builders.
     */
    private static final String ST_KEY_OF_SIM_REGION = "simRegion";
    private static final String ST_KEY_OF_SIM_PROVIDER = "simProvider";

    /**
     * Placeholders that report() replaces inside monitoring URLs. For example,
     * "p=$area$&e=$evtType$" with clickArea "3" and evtType "1" becomes "p=3&e=1".
     */
    public static final String AREA_VALUE = "$area$";
    public static final String EVT_VALUE = "$evtType$";


    /**
     * 处理监测上报
     * <p>
     * 将 eventUrlList 中上报地址的 $area$ 和 $evtType$ 分别替换成 clickArea, evtType
     * </p>
     */
    public static void report(Context context, List<String> eventUrlList, String clickArea, String evtType, MonitorEvent monitorEvent) {
        // A null context, a null list or an empty list means nothing is sent and nothing is
        // logged.
        if (context == null || eventUrlList == null || eventUrlList.size() <= 0) {
            return;
        }

        Log2.debug(TAG, "report...urls=" + eventUrlList.toString() + ",clickArea="
                + clickArea + ",evtType=" + evtType);

        // The try encloses the whole loop. An exception while handling one URL therefore skips the
        // remaining URLs and is only logged.
        try {

            for (String monitoringUrl : eventUrlList) {
                // Null or empty entries skip substitution, but they are still passed to
                // MonitorManager as they are.
                if (!TextUtils.isEmpty(monitoringUrl)) {
                    if (!TextUtils.isEmpty(clickArea)) {
                        // String.replace substitutes every occurrence. When clickArea is null or
                        // empty, the literal $area$ stays in the URL; the same holds for $evtType$
                        // below.
                        monitoringUrl = monitoringUrl.replace(AREA_VALUE, clickArea);
                    }
                    if (!TextUtils.isEmpty(evtType)) {
                        monitoringUrl = monitoringUrl.replace(EVT_VALUE, evtType);
                    }
                }
                // The same monitorEvent object, which may be null, is passed with every URL in the
                // list.
                MonitorManager.getInstance().report(context, monitoringUrl, monitorEvent);
            }
        } catch (Exception e) {
            Log2.error(TAG, "", e);
        }
    }

    /**
     * 触发监测地址
     *
     * @param context      上下文
     * @param eventUrlList 监测地址列表
     */
    public static void triggerMonitorLinkUrl(Context context, List<String> eventUrlList) {
        // Same guard as report(): a null context or a null or empty list returns at once.
        if (context == null || eventUrlList == null || eventUrlList.size() <= 0) {
            return;
        }

        Log2.debug(TAG, "triggerMonitorLinkUrl...urls=" + eventUrlList.toString());

        try {
            for (String url : eventUrlList) {
                // Each URL is sent exactly as stored, with no placeholder substitution and a null
                // MonitorEvent. recordAdExpEvent calls this for the exposure URLs.
                MonitorManager.getInstance().report(context, url, null);
            }
        } catch (Exception e) {
            Log2.error(TAG, "", e);
        }
    }


    /**
     * 埋点上报点击事件
     */
    private static void recordAdClickEvent(final Context context, final String chainId, final String mixPosId, final String reqId, final String traceId,
                                           final String typeCode, final String styleCode,
                                           final String clickArea, final String evtType, final String jumpRet, final boolean isVideo, final StrategyReportData data) {
        // Builds the click stat. It is reached through reportClickArea and recordMixDownload.
        // Every parameter is final so the anonymous Runnable can capture it, and the map is built
        // only when DeviceUtils.execute runs that Runnable.
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 12 is only an initial capacity. A click record can hold about nineteen
                    // entries, and ArrayMap grows as entries are added.
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    // The SDK version is a string literal repeated in every builder. Changing the
                    // reported version means editing each copy.
                    map.put("sdkVersion", "1.9.1");
                    map.put("dataType", ST_DATA_TYPE_OF_CLICK);
                    map.put(ST_KEY_OF_CHAIN_ID, chainId);
                    map.put("traceId", traceId);
                    map.put(ST_KEY_OF_MEDIA_POS, mixPosId);
                    // The upload token stays an empty string when no strategy data was passed.
                    // Otherwise it is the strategy data's transparent value.
                    String uploadToken = "";
                    if (data != null) {
                        // When data is null, the adPos, stgTime and stgId keys are left out of the
                        // map entirely rather than written as empty values.
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        uploadToken = data.getTransparent();
                    } else {
                        uploadToken = "";
                    }

                    map.put(ST_KEY_OF_REQ_ID, reqId);
                    map.put(ST_KEY_OF_EXTS_TYPE, typeCode);
                    map.put(ST_KEY_OF_AD_SPEC, styleCode);
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    map.put(ST_KEY_OF_CLICK_AREA, clickArea);
                    map.put(ST_KEY_OF_EVT_TYPE, evtType);
                    map.put(ST_KEY_OF_JUMP_RET, jumpRet);
                    // Converts the boolean to ST_VALUE_YES or ST_VALUE_NO, that is "1" or "0".
                    map.put(ST_KEY_OF_IS_VIDEO_AD, isVideo ? ST_VALUE_YES : ST_VALUE_NO);
                    // The SIM country and operator are read from the context at the time the
                    // Runnable runs.
                    map.put(ST_KEY_OF_SIM_REGION, StrategyUtils.getSimCountryIso(context));
                    map.put(ST_KEY_OF_SIM_PROVIDER, StrategyUtils.getSimOperator(context));
                    Log2.debug(TAG, "recordAdClickEvent map=" + map.toString());
                    // Uses recordStat with the token and without a business id or report key,
                    // unlike the exposure, show and play records.
                    StManager.getInstance().recordStat(context, uploadToken, map);
                } catch (Exception e) {
                    // Any exception while building or recording the map is logged here, so a
                    // failing click record is dropped without reaching the caller.
                    Log2.error(TAG, "", e);
                }
            }
        });

    }


    /**
     * 埋点上报关闭事件
     */
    private static void recordAdCloseEvent(final Context context, final String chainId, final String mixPosId, final String reqId, final String traceId,
                                           final String adId, final String typeCode, final String styleCode, final boolean isVideo, final StrategyReportData data) {
        // Builds the close stat, which reportClose calls. Unlike the click record, it carries adId
        // and has no clickArea, evtType, jumpRet or SIM fields.
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("sdkVersion", "1.9.1");
                    map.put("dataType", ST_DATA_TYPE_OF_CLOSE);
                    map.put(ST_KEY_OF_CHAIN_ID, chainId);
                    map.put("traceId", traceId);
                    String uploadToken = "";
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        // Same token rule as the click builder: it is the transparent value when
                        // strategy data exists, otherwise "".
                        uploadToken = data.getTransparent();
                    }
                    map.put(ST_KEY_OF_MEDIA_POS, mixPosId);
                    map.put(ST_KEY_OF_REQ_ID, reqId);
                    map.put(ST_KEY_OF_AD_ID, adId);
                    map.put(ST_KEY_OF_EXTS_TYPE, typeCode);
                    map.put(ST_KEY_OF_AD_SPEC, styleCode);
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    map.put(ST_KEY_OF_IS_VIDEO_AD, isVideo ? ST_VALUE_YES : ST_VALUE_NO);
                    Log2.debug(TAG, "recordAdCloseEvent map=" + map.toString());
                    // Sent through recordStat with the token, just like clicks.
                    StManager.getInstance().recordStat(context, uploadToken, map);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });
    }

    /**
     * 埋点上报广告请求返回结果事件
     */
    public static void recordAdResEvent(final Context context, final String chainId, final String mixPosId, final boolean success, final int errCode,
                                        final StrategyReportData data) {
        // Builds the ad-response stat from explicit arguments. There is no context or argument
        // check before the Runnable is handed over.
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("sdkVersion", "1.9.1");
                    map.put("dataType", ST_DATA_TYPE_OF_RES);
                    map.put(ST_KEY_OF_MEDIA_POS, mixPosId);
                    map.put(ST_KEY_OF_CHAIN_ID, chainId);
                    // The single chainId argument is written under both chainId and lastChainId,
                    // so the two fields are always equal in this record.
                    map.put(ST_KEY_OF_LAST_CHAIN_ID, chainId);
                    String uploadToken = "";
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        uploadToken = data.getTransparent();
                    }
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    // The success flag picks reqRet "1" or "0". The int errCode is turned into
                    // text by concatenation, so for example -1 becomes "-1".
                    map.put(ST_KEY_OF_REQ_RET, success ? ST_VALUE_SUCCESS : ST_VALUE_FAIL);
                    map.put(ST_KEY_OF_ERR_CODE, errCode + "");
                    map.put(ST_KEY_OF_SIM_REGION, StrategyUtils.getSimCountryIso(context));
                    map.put(ST_KEY_OF_SIM_PROVIDER, StrategyUtils.getSimOperator(context));
                    Log2.debug(TAG, "recordAdResEvent map=" + map.toString());
                    StManager.getInstance().recordStat(context, uploadToken, map);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });
    }

    /**
     * 埋点上报曝光事件
     */
    public static void recordAdExpEvent(final Context context, final AdData adData) {
        // A null context or null adData logs a debug message and sends neither the stat nor the
        // exposure URLs.
        if (context == null || adData == null) {
            Log2.debug(TAG, "recordAdExpEvent param err! context == null or adData == null");
            return;
        }
        // adData getters are called inside run(). The record therefore reflects the AdData state
        // when the Runnable executes, not when this method was called.
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> statMap = new ArrayMap<>(12);
                    statMap.put("appId", MixAdLoaderImpl.getAppId());
                    statMap.put("sdkVersion", "1.9.1");
                    statMap.put("dataType", ST_DATA_TYPE_OF_EXPOSE);
                    statMap.put(ST_KEY_OF_CHAIN_ID, adData.getChainId());
                    statMap.put(ST_KEY_OF_MEDIA_POS, adData.getMixPosId());
                    statMap.put("traceId", adData.getTraceId());
                    String uploadToken = "";
                    // Strategy fields and the upload token come from the AdData's own
                    // StrategyReportData. A null value leaves them out and keeps the token as "".
                    StrategyReportData data = adData.getStrategyReportData();
                    if (data != null) {
                        statMap.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        statMap.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        statMap.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        uploadToken = data.getTransparent();
                    }
                    statMap.put(ST_KEY_OF_REQ_ID, adData.getReqId());
                    statMap.put(ST_KEY_OF_EXTS_TYPE, adData.getTypeCode());
                    statMap.put(ST_KEY_OF_AD_SPEC, adData.getStyleCode());
                    statMap.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    statMap.put(ST_KEY_OF_IS_VIDEO_AD, adData.isVideo() ? ST_VALUE_YES : ST_VALUE_NO);
                    statMap.put(ST_KEY_OF_SIM_REGION, StrategyUtils.getSimCountryIso(context));
                    statMap.put(ST_KEY_OF_SIM_PROVIDER, StrategyUtils.getSimOperator(context));
                    Log2.debug(TAG, "recordAdExpEvent map=" + statMap.toString());
                    // The per-ad key is the ad id plus "&adServer". A null id yields
                    // "null&adServer" through string concatenation.
                    String reportKey = adData.getId() + "&"
                            + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    // The key is passed through DeviceUtils.encode, then every "-" in the result
                    // is replaced by "$". An encoded value "a-b-c" would become "a$b$c".
                    reportKey = reportKey.replace("-", "$");
                    // Recorded with the token, the business id and the per-ad key.
                    StManager.getInstance().recordStatWithKey(context, uploadToken, statMap, BIZ, reportKey);

                    // The exposure monitor URLs are triggered only after the stat is recorded and
                    // inside the same try. An exception while recording therefore also skips the
                    // URL calls.
                    triggerMonitorLinkUrl(context, adData.getEventUrlList(1));
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });
    }

    /**
     * 埋点上报视图展示事件
     */
    public static void recordAdShowEvent(final Context context, final String chainId, final String mixPosId, final String reqId, final String traceId, final boolean success, final String errCode,
                                         final String adId, final boolean isVideo, final long costTime, final StrategyReportData data) {

        // Show record built from explicit arguments. The errCode string is stored as given. adId
        // is used only to build the report key and is not written into the map.
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> statMap = new ArrayMap<>(12);
                    statMap.put("appId", MixAdLoaderImpl.getAppId());
                    statMap.put("sdkVersion", "1.9.1");
                    statMap.put("dataType", ST_DATA_TYPE_OF_SHOW);
                    statMap.put(ST_KEY_OF_MEDIA_POS, mixPosId);
                    statMap.put(ST_KEY_OF_CHAIN_ID, chainId);
                    String uploadToken = "";
                    if (data != null) {
                        statMap.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        statMap.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        statMap.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        uploadToken = data.getTransparent();
                    }
                    statMap.put(ST_KEY_OF_REQ_ID, reqId);
                    statMap.put("traceId", traceId);
                    statMap.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    // reqRet follows the caller's success flag, unlike the AdData overload below,
                    // which always writes success.
                    statMap.put(ST_KEY_OF_REQ_RET, success ? ST_VALUE_SUCCESS : ST_VALUE_FAIL);
                    statMap.put(ST_KEY_OF_ERR_CODE, errCode);
                    statMap.put(ST_KEY_OF_IS_VIDEO_AD, isVideo ? ST_VALUE_YES : ST_VALUE_NO);
                    // costTime is written as a decimal string, so 350 becomes "350".
                    statMap.put(ST_KEY_OF_COST_TIME, costTime + "");
                    statMap.put(ST_KEY_OF_SIM_REGION, StrategyUtils.getSimCountryIso(context));
                    statMap.put(ST_KEY_OF_SIM_PROVIDER, StrategyUtils.getSimOperator(context));
                    Log2.debug(TAG, "recordAdShowEvent map=" + statMap.toString());
                    // Same key scheme as exposure, built from the adId argument instead of an
                    // AdData.
                    String reportKey = adId + "&" + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    reportKey = reportKey.replace("-", "$");
                    StManager.getInstance().recordStatWithKey(context, uploadToken, statMap, BIZ, reportKey);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });
    }

    /**
     * 埋点上报视图展示事件
     */
    public static void recordAdShowEvent(final Context context, final int errorCode, final long costTime, final AdData adData) {
        // Show record built from AdData. A null context or null adData logs a message and records
        // nothing.
        if (context == null || adData == null) {
            Log2.debug(TAG, "recordAdShowEvent param err! context == null or adData == null");
            return;
        }
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("sdkVersion", "1.9.1");
                    map.put("dataType", ST_DATA_TYPE_OF_SHOW);
                    map.put(ST_KEY_OF_CHAIN_ID, adData.getChainId());
                    map.put(ST_KEY_OF_MEDIA_POS, adData.getMixPosId());
                    String uploadToken = "";
                    StrategyReportData data = adData.getStrategyReportData();
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        uploadToken = data.getTransparent();
                    }
                    map.put("traceId", adData.getTraceId());
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    // reqRet is fixed to success in this overload. The int errorCode, written as
                    // text just below, is the only outcome field the caller controls.
                    map.put(ST_KEY_OF_REQ_RET, ST_VALUE_SUCCESS);
                    map.put(ST_KEY_OF_REQ_ID, adData.getReqId());
                    map.put(ST_KEY_OF_ERR_CODE, errorCode + "");
                    map.put(ST_KEY_OF_COST_TIME, costTime + "");
                    map.put(ST_KEY_OF_IS_VIDEO_AD, adData.isVideo() ? ST_VALUE_YES : ST_VALUE_NO);
                    // Video fields are added only for video ads. Rate and spec also need
                    // ExtVideoData, but videoLength from getVideoDuration is written for any video
                    // ad even when that data is missing.
                    if (adData.isVideo()) {
                        if (adData.getExtVideoData() != null) {
                            map.put(ST_KEY_OF_VIDEO_RATE, adData.getExtVideoData().getVideoRate());
                            map.put(ST_KEY_OF_VIDEO_SPEC, adData.getExtVideoData().getVideoSpec());
                        }
                        map.put(ST_KEY_OF_VIDEO_LENGTH, adData.getVideoDuration() + "");
                    }
                    map.put(ST_KEY_OF_SIM_REGION, StrategyUtils.getSimCountryIso(context));
                    map.put(ST_KEY_OF_SIM_PROVIDER, StrategyUtils.getSimOperator(context));
                    Log2.debug(TAG, "recordAdShowEvent map=" + map.toString());

                    // Uses the same per-ad key as the exposure record for the same AdData, so both
                    // share one key.
                    String reportKey = adData.getId() + "&"
                            + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    reportKey = reportKey.replace("-", "$");
                    StManager.getInstance().recordStatWithKey(context, uploadToken, map, BIZ, reportKey);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });
    }


    /**
     * 埋点上报异常事件
     */
    public static void reportException(final Context context, final String chainId, final String errCode,
                                       final String errMsg) {

        // Exception record. It carries only appId, sdkVersion, dataType, chainId, errCode and
        // errMsg, with no strategy, adSource or token. The initial capacity of 5 grows to hold the
        // six entries.
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(5);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("sdkVersion", "1.9.1");
                    map.put("dataType", ST_DATA_TYPE_OF_EXPTION);
                    map.put(ST_KEY_OF_CHAIN_ID, chainId);
                    map.put(ST_KEY_OF_ERR_CODE, errCode);
                    map.put(ST_KEY_OF_ERR_MSG, errMsg);
                    Log2.debug(TAG, "recordAdClickEvent map=" + map.toString());
                    // Sent through recordEvent with null for the three trailing arguments, so no
                    // token or per-ad key is attached.
                    StManager.getInstance().recordEvent(context, map, null, null, null);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });

    }

    /***
     * 上报视频播放事件
     */
    public static void recordAdPlay(final Context context, final long playedLenth, final AdData adData) {
        // A null context or null adData returns silently, without logging.
        if (context == null || adData == null) {
            return;
        }
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("dataType", ST_DATA_TYPE_OF_PLAY);
                    map.put(ST_KEY_OF_CHAIN_ID, adData.getChainId());
                    map.put(ST_KEY_OF_MEDIA_POS, adData.getMixPosId());
                    String uploadToken = "";
                    StrategyReportData data = adData.getStrategyReportData();
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                        uploadToken = data.getTransparent();
                    }
                    map.put(ST_KEY_OF_REQ_ID, adData.getReqId());
                    map.put("traceId", adData.getTraceId());
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    map.put(ST_KEY_OF_REQ_RET, ST_VALUE_SUCCESS);
                    map.put(ST_KEY_OF_IS_VIDEO_AD, adData.isVideo() ? ST_VALUE_YES : ST_VALUE_NO);
                    map.put(ST_KEY_OF_AD_ID, adData.getId());
                    // The played-length argument is stored under the videoLength key, so 15000 is
                    // written as "15000".
                    map.put(ST_KEY_OF_VIDEO_LENGTH, String.valueOf(playedLenth));
                    // errCode is always an empty string in play records.
                    map.put(ST_KEY_OF_ERR_CODE, "");
                    if (adData.isVideo()) {
                        if (adData.getExtVideoData() != null) {
                            map.put(ST_KEY_OF_VIDEO_RATE, adData.getExtVideoData().getVideoRate());
                            map.put(ST_KEY_OF_VIDEO_SPEC, adData.getExtVideoData().getVideoSpec());
                            // playType comes from ExtVideoData and is turned into text by
                            // concatenation. It is written only for video ads that have
                            // ExtVideoData.
                            map.put(ST_KEY_OF_PLAY_TYPE, adData.getExtVideoData().getPlayType() + "");
                        }
                    }
                    // isCache comes from AdData.isCacheVideo() as "1" or "0", and it is written
                    // for every ad, video or not.
                    map.put(ST_KEY_OF_PLAY_CACHE, adData.isCacheVideo() ? ST_VALUE_YES : ST_VALUE_NO);
                    Log2.debug(TAG, "recordAdPlay map=" + map.toString());
                    // sdkVersion is put after the debug log line, so the logged map does not show
                    // it, although the recorded one does.
                    map.put("sdkVersion", "1.9.1");
                    String reportKey = adData.getId() + "&"
                            + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    reportKey = reportKey.replace("-", "$");
                    StManager.getInstance().recordStatWithKey(context, uploadToken, map, BIZ, reportKey);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });

    }

    /***
     * 上报视频播放结束事件
     */
    public static void recordAdPlayEnd(final Context context, final long duration, final boolean isComplete, final AdData adData) {
        // A null context or null adData returns silently.
        if (context == null || adData == null) {
            return;
        }
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("dataType", ST_DATA_TYPE_OF_PLAY_END);
                    map.put("sdkVersion", "1.9.1");
                    map.put(ST_KEY_OF_CHAIN_ID, adData.getChainId());
                    map.put(ST_KEY_OF_MEDIA_POS, adData.getMixPosId());
                    // Strategy fields are copied, but the transparent value is not read, because
                    // this record is sent without a token.
                    StrategyReportData data = adData.getStrategyReportData();
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                    }
                    map.put(ST_KEY_OF_REQ_ID, adData.getReqId());
                    map.put("traceId", adData.getTraceId());
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    map.put(ST_KEY_OF_REQ_RET, ST_VALUE_SUCCESS);
                    map.put(ST_KEY_OF_AD_ID, adData.getId());
                    // duration goes under playedLength. isComplete picks endType "1" for a
                    // completed play and "0" otherwise.
                    map.put(ST_KEY_OF_PLAY_LENGTH, duration + "");
                    map.put(ST_KEY_OF_PLAY_END_TYPE, isComplete ? ST_VALUE_YES : ST_VALUE_NO);
                    Log2.debug(TAG, "recordAdPlayEnd map=" + map.toString());
                    String reportKey = adData.getId() + "&"
                            + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    reportKey = reportKey.replace("-", "$");
                    // recordStatWithoutToken takes the business id and the per-ad key but no
                    // upload token.
                    StManager.getInstance().recordStatWithoutToken(context, map, BIZ, reportKey);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });
    }


    /***
     * 上报视频播放错误事件
     *
     */
    public static void recordAdPlayFail(final Context context, final int errorCode, final AdData adData) {
        // A null context or null adData returns silently.
        if (context == null || adData == null) {
            return;
        }
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("dataType", ST_DATA_TYPE_OF_PLAY_FAIL);
                    map.put("sdkVersion", "1.9.1");
                    map.put(ST_KEY_OF_CHAIN_ID, adData.getChainId());
                    map.put(ST_KEY_OF_MEDIA_POS, adData.getMixPosId());
                    StrategyReportData data = adData.getStrategyReportData();
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                    }
                    map.put(ST_KEY_OF_REQ_ID, adData.getReqId());
                    map.put("traceId", adData.getTraceId());
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    map.put(ST_KEY_OF_REQ_RET, ST_VALUE_SUCCESS);
                    map.put(ST_KEY_OF_AD_ID, adData.getId());
                    // The int errorCode is written as text, and reqRet is still fixed to success.
                    map.put(ST_KEY_OF_ERR_CODE, errorCode + "");
                    Log2.debug(TAG, "recordAdPlayFail map=" + map.toString());
                    String reportKey = adData.getId() + "&"
                            + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    reportKey = reportKey.replace("-", "$");
                    // Sent without a token, with the same per-ad key as the other play records.
                    StManager.getInstance().recordStatWithoutToken(context, map, BIZ, reportKey);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });

    }

    /***
     * 上报播放控件点击事件
     *
     * @param screenType 用于标识具体功能的字段，取值见 FUNC_TYPE_*
     */
    public static void recordAdPlayFunc(final Context context, final String screenType, final AdData adData) {
        // screenType must be non-empty. The FUNC_TYPE_* constants supply "1" to "5", but any
        // non-empty string passes this check and is recorded.
        if (context == null || TextUtils.isEmpty(screenType) || adData == null) {
            Log2.debug(TAG, "recordAdPlayFunc param err! context == null or funcType is empty or adData == null!");
            return;
        }
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayMap<String, String> map = new ArrayMap<>(12);
                    map.put("appId", MixAdLoaderImpl.getAppId());
                    map.put("dataType", ST_DATA_TYPE_OF_PLAY_FUNC);
                    map.put("sdkVersion", "1.9.1");
                    map.put(ST_KEY_OF_CHAIN_ID, adData.getChainId());
                    map.put(ST_KEY_OF_MEDIA_POS, adData.getMixPosId());
                    StrategyReportData data = adData.getStrategyReportData();
                    if (data != null) {
                        map.put(ST_KEY_OF_AD_POS, data.getAdPosId());
                        map.put(ST_KEY_OF_UPDATE_STRATEGY_TIME, data.getLastUpdateTime());
                        map.put(ST_KEY_OF_STRATEGY_ID, data.getStrategyId());
                    }
                    map.put(ST_KEY_OF_REQ_ID, adData.getReqId());
                    map.put("traceId", adData.getTraceId());
                    map.put(ST_KEY_OF_AD_SOURCE, ST_VALUE_ADSOURCE_ADSERVER);
                    map.put(ST_KEY_OF_REQ_RET, ST_VALUE_SUCCESS);
                    map.put(ST_KEY_OF_AD_ID, adData.getId());
                    // The screenType argument is stored under the funcType key.
                    map.put(ST_KEY_OF_PLAY_FUNC_TYPE, screenType);
                    Log2.debug(TAG, "recordAdPlayFunc map=" + map.toString());
                    String reportKey = adData.getId() + "&"
                            + ST_VALUE_ADSOURCE_ADSERVER;//唯一标志
                    reportKey = DeviceUtils.encode(reportKey);
                    reportKey = reportKey.replace("-", "$");
                    // Sent without a token, like the play end and play fail records.
                    StManager.getInstance().recordStatWithoutToken(context, map, BIZ, reportKey);
                } catch (Exception e) {
                    Log2.error(TAG, "", e);
                }
            }
        });

    }

    // ==============================
    // 业务上报
    // ==============================

    /**
     * 监测+埋点上报点击事件
     */
    public static void reportClickArea(Context context, String area, String eventType, AdData adData) {
        // The short form checks the same conditions as the full overload, then fills in the
        // defaults for the remaining arguments.
        if (context == null || TextUtils.isEmpty(area) || adData == null) {
            Log2.debug(TAG, "reportClickArea param err! context == null or adData == null");
            return;
        }

        // jumpRet defaults to ST_VALUE_YES ("1"), and no MonitorEvent is attached to the click
        // URLs.
        reportClickArea(context, area, eventType, ST_VALUE_YES, null, adData);
    }

    /**
     * 监测+埋点上报点击事件
     */
    public static void reportClickArea(final Context context,
                                       final String clickArea,
                                       final String evtType,
                                       final String jumpRet,
                                       final MonitorEvent monitorEvent,
                                       final AdData adData) {
        // A non-empty clickArea is required, because it is both substituted into the URLs and
        // recorded. evtType may be empty, which leaves $evtType$ in the URLs unchanged.
        if (context == null || TextUtils.isEmpty(clickArea) || adData == null) {
            Log2.debug(TAG, "reportClickArea param err! context == null or adData == null");
            return;
        }
        try {
            // Click URLs are sent first, then the click stat is queued. report() catches its own
            // exceptions, so a failing URL does not stop the stat. This try catches failures from
            // the AdData getters.
            report(context, adData.getClickEventUrlList(), clickArea, evtType, monitorEvent);
            recordAdClickEvent(context, adData.getChainId(), adData.getMixPosId(), adData.getReqId(), adData.getTraceId(), adData.getTypeCode(), adData.getStyleCode(), clickArea, evtType, jumpRet, adData.isVideo(), adData.getStrategyReportData());
        } catch (Exception e) {
            Log2.error(TAG, "", e);
        }
    }

    /**
     * 监测+埋点上报下载事件
     *
     * @param area         下载点击区域
     * @param isAppShop    是否为跳转应用商店下载，若为false，则为sdk自己的下载器下载
     * @param eventTime    下载事件时间
     */
    public static void reportDownload(Context context, String area,
                                      String eventTime, boolean isAppShop, AdData adData) {
        if (context == null || adData == null || TextUtils.isEmpty(area)) {
            Log2.warn(TAG, "reportDownload: context == null or adData == null or area is empty!");
            return;
        }
        try {
            // eventType becomes "1" when isAppShop is true and "6" otherwise. It replaces
            // $evtType$ in the download URLs.
            String eventType = "1";
            if (!isAppShop) {
                eventType = "6";
            }
            // An empty parameter list is passed to the MonitorEvent.
            List<String> eventParamList = new ArrayList<String>();

            // The caller type is APP_SHOP or DOWNLOADER, chosen by the same isAppShop flag as
            // eventType.
            MonitorEvent.CallerType caller = isAppShop ? MonitorEvent.CallerType.APP_SHOP
                    : MonitorEvent.CallerType.DOWNLOADER;
            String eventParam = "0";
            // Apart from the caller code and eventTime, every MonitorEvent argument is a fixed
            // literal, so only those two vary between calls.
            MonitorEvent monitorEvent = new MonitorEvent(-1, -999, -999, -999,
                    -999, eventParam, caller.code, 1, "", eventTime, eventParamList, null);

            // Only the download monitoring URLs are sent. The matching stat is recorded separately
            // by recordMixDownload.
            report(context, adData.getDownloadEventUrlList(), area, eventType, monitorEvent);

        } catch (Exception e) {
            Log2.error(TAG, "", e);
        }
    }

    /**
     * 埋点上报下载点击事件
     */
    public static void recordMixDownload(Context context, String area, AdData adData) {
        // Same guard as reportDownload: a null context, null adData or empty area logs a warning
        // and records nothing.
        if (context == null || adData == null || TextUtils.isEmpty(area)) {
            Log2.warn(TAG, "reportDownload: context == null or adData == null or area is empty!");
            return;
        }
        try {
            // The area is passed as both clickArea and evtType, with jumpRet fixed to "1". The
            // download is therefore recorded as a mix_fr_click record.
            recordAdClickEvent(context, adData.getChainId(), adData.getMixPosId(), adData.getReqId(), adData.getTraceId(),
                    adData.getTypeCode(), adData.getStyleCode(), area, area, ST_VALUE_YES, adData.isVideo(),
                    adData.getStrategyReportData());
        } catch (Exception e) {
            Log2.error(TAG, "", e);
        }
    }

    /**
     * 监测+埋点上报关闭事件
     */
    public static void reportClose(final Context context, AdData adData) {
        // A null context or null adData logs a debug message and sends nothing.
        if (context == null || adData == null) {
            Log2.debug(TAG, "reportClose param err! context == null or adData == null");
            return;
        }

        // Close URLs are sent with no placeholder values, so any $area$ or $evtType$ in them stays
        // unchanged.
        report(context, adData.getCloseEventUrlList(), null, null, null);
        // The ad's id is passed as adId, so the close stat carries the id of the closed ad.
        recordAdCloseEvent(context, adData.getChainId(), adData.getMixPosId(), adData.getReqId(), adData.getTraceId(), adData.getId(),
                adData.getTypeCode(), adData.getStyleCode(), adData.isVideo(), adData.getStrategyReportData());
    }

    /**
     * 监测上报安装完成事件
     */
    public static void reportInstall(final Context context, AdData adData) {
        // The debug line is written before the argument check, so it appears even when the call
        // then returns early.
        Log2.debug(TAG, "reportInstall...");
        if (context == null || adData == null) {
            Log2.debug(TAG, "recordAdPlayFunc param err! context == null or adData == null!");
            return;
        }

        // Installation sends only the install monitoring URLs, without placeholder values. No stat
        // record is made.
        report(context, adData.getInstallEventUrlList(), null, null, null);
    }
}
