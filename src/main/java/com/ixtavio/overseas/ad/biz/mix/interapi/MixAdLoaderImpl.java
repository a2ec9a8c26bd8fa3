/*
 * Loads mix ads for a public pos id and reports results through a listener. Static init() stores
 * the app id and own-product flag; for own products it also sets up identifiers, logging, region,
 * strategy and stats on a background executor. Each instance fills package name and version into
 * its MixParams and builds an AdStrategyLoader. The reqMixAd overloads resolve a channel pos id,
 * check inputs and queue a MixAdRequestTask, which calls interReqMixAd to POST the request and
 * parse the reply, then filterInvalidAd to trim the ads. Constructors read the static sAppId and
 * sIsOwn, so a loader built before init() gets a null app id and the non-own path.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import openid.sdk.core.helper.OpenIdHelper;
import app.log.Log2;
import sdk.core.common.base.log.config.LogConfig;
import sdk.common.net.NetManager;
import sdk.common.net.Request;
import sdk.common.net.Response;
import app.cmn.utils.pkg.AppMarketUtils;
import sdk.core.common.env.config.ConfigManager;
import app.device.BrandUtils;
import app.device.RegionUtils;
import sdk.core.common.env.util.StrategyState;
import ad.util.AdUtils;
import sdk.core.common.id.open.IdUtils;
import sdk.core.common.id.open.IdentifierManager;
import sdk.core.common.id.open.OpenIdProvider;
import sdk.core.common.id.open.OpenIdUtils;
import app.stat.ReportErrorTask;
import app.stat.StManager;
import sdk.core.stat.manager.internal.DebugUtils;
import sdk.core.stat.manager.internal.InitState;
import sdk.core.stat.manager.internal.PreloadTask;
import sdk.core.stat.manager.internal.StrategyUtil;
import sdk.support.stdid.helper.StdIdHelper;
import app.update.dialog.DeviceUtils;

import com.ixtavio.cmn.nt.crypt.EncryptUtils;
import com.ixtavio.overseas.ad.api.strategy.AdStrategyLoader;
import com.ixtavio.overseas.ad.biz.mix.api.IMixAdLoader;
import com.ixtavio.overseas.ad.biz.mix.api.IMixAdLoaderListener;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdRequest;
import com.ixtavio.overseas.ad.biz.mix.api.MixAdResponse;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdPosData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.MixReportUtils;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.ProtocolUtils;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.Utils;
import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativeChannelPosData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativePosData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.PosIdInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 聚合sdk对外入口实现类
 */
public final class MixAdLoaderImpl implements IMixAdLoader {
    /**
     * Same tag string as MixAdRequestTask and InterReqCallable, so the log lines of one request
     * share a tag.
     */
    private static final String TAG = "MixAdLoaderImpl";
    /**
     * Caller's parameters. The constructors fill a missing package name or version into this same
     * object, and interReqMixAd serialises it into every request and passes its scenesId to the
     * parser.
     */
    private final MixParams mMixParams;
    /* 上下文 */
    final Context mContext;
    /* 对外入口id */
    String mPosId;
    /* 是否自有产品 */
    private static boolean sIsOwn;
    /**
     * Built once per instance with the static sAppId. It supplies the server timeout and URL, the
     * pos id mapping, and the report data attached to ads and events.
     */
    final AdStrategyLoader mAdStrategyLoader;

    /**
     * -1 means not yet known. reqMixAd(request, listener) reloads both this and mAdServerUrl from
     * the strategy while this is -1 or the URL is empty.
     */
    private int mAdReqTimeout = -1;
    private String mAdServerUrl = null;
    /**
     * While this is null, MixAdRequestTask calls the listener on its own worker thread and records
     * no result event, and notifyMixAdResponse creates a temporary main-looper handler for each
     * call.
     */
    static Handler sNotifyHandler = null;

    /**
     * Written only by init() and read by both constructors when they build their AdStrategyLoader.
     */
    private static String sAppId;

    public static String getAppId() {
        return sAppId;
    }

    /**
     * @param context
     * @param posId          广告位id
     * @param mixParams      设置参数
     */
    public MixAdLoaderImpl(Context context,
                           String posId, MixParams mixParams) {
        // The fields are assigned before the argument check, but a null context, an empty posId or
        // a null mixParams throws IllegalArgumentException, so no half-built instance is returned.
        mPosId = posId;
        mMixParams = mixParams;
        if (context == null || TextUtils.isEmpty(posId) || mixParams == null) {
            Log2.warn(TAG, "MixAdLoaderImpl() params err! context = null or posId is empty or mixParams = null");
            throw new IllegalArgumentException("MixAdLoaderImpl() params err!");
        }
        // Keeps the application context rather than the caller's context, so the loader does not
        // hold on to an Activity.
        mContext = context.getApplicationContext();
        if (mMixParams != null) {
            if (TextUtils.isEmpty(mMixParams.pkgName)) {
                mMixParams.pkgName = mContext.getPackageName();
            }
            // The version lookup runs when either the name is empty or the code is 0. It
            // overwrites both values. A lookup failure is only printed, and whatever values were
            // set stay in place.
            if (TextUtils.isEmpty(mMixParams.pkgVerName) || mMixParams.pkgVerCode == 0) {
                try {
                    PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                    mMixParams.pkgVerCode = packageInfo.versionCode;
                    mMixParams.pkgVerName = packageInfo.versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // For own products, a strategy already cached seeds the timeout and server URL here, so
        // the first reqMixAd(request, listener) call does not have to reload them.
        mAdStrategyLoader = new AdStrategyLoader.Builder(context, sAppId).build();
        if (sIsOwn) {
            if (mAdStrategyLoader.obtainStrategy() != null) {
                mAdReqTimeout = mAdStrategyLoader.obtainStrategy().getAdServerRequestTimeout();
                mAdServerUrl = mAdStrategyLoader.obtainStrategy().getAdServerUrl();
            }
            Log2.info(TAG, "mAdStrategyLoader == " + mAdStrategyLoader);
        }
    }

    /**
     * @param context
     * @param mixParams      设置参数
     */
    public MixAdLoaderImpl(Context context, MixParams mixParams) {
        // Same as the other constructor but leaves mPosId null. getCreativeChannelPosData returns
        // null for an empty pos id, so reqMixAd(request, listener) on such an instance answers
        // 10003; use the overloads that take a pos id directly.
        mMixParams = mixParams;
        if (context == null || mixParams == null) {
            Log2.warn(TAG, "MixAdLoaderImpl() params err! context = null or posId is empty or mixParams = null");
            throw new IllegalArgumentException("MixAdLoaderImpl() params err!");
        }
        mContext = context.getApplicationContext();
        if (mMixParams != null) {
            if (TextUtils.isEmpty(mMixParams.pkgName)) {
                mMixParams.pkgName = mContext.getPackageName();
            }
            if (TextUtils.isEmpty(mMixParams.pkgVerName) || mMixParams.pkgVerCode == 0) {
                try {
                    PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                    mMixParams.pkgVerCode = packageInfo.versionCode;
                    mMixParams.pkgVerName = packageInfo.versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mAdStrategyLoader = new AdStrategyLoader.Builder(context, sAppId).build();
        if (sIsOwn) {
            if (mAdStrategyLoader.obtainStrategy() != null) {
                mAdReqTimeout = mAdStrategyLoader.obtainStrategy().getAdServerRequestTimeout();
                mAdServerUrl = mAdStrategyLoader.obtainStrategy().getAdServerUrl();
            }
            Log2.info(TAG, "mAdStrategyLoader == " + mAdStrategyLoader);
        }
    }

    /**
     * SDK初始化
     *
     * @param context                     上下文
     * @param appId                     应用分配的appId
     * @param brand                    品牌
     * @param region                   地域
     * @param isOwn                是否自有产品
     */
    public static void init(final Context context, final String appId,
                            final String brand, final String region, boolean isOwn) {
        // Both statics are stored before any background work. Loaders created right after init()
        // therefore see them even while setup is still running. For non-own products nothing else
        // happens.
        sAppId = appId;
        sIsOwn = isOwn;
        if (isOwn) {
            // All of the setup below runs on the DeviceUtils executor, so init() returns at once
            // and callers get no signal of when the strategy and handler are ready.
            DeviceUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Provider that reads device ids from one of two identifier services.
                    // DeviceUtils.sUseStdId chooses the service, and the provider's own
                    // init(Context) sets that flag after probing which service package is
                    // installed.
                    OpenIdProvider overseaIdProvider = new OpenIdProvider() {
                        @Override
                        public String getDuid(Context ctx) {
                            // With the standard-id service selected, the value comes from it only
                            // when it is supported. Otherwise the value comes from the open-id
                            // helper when that is supported. In any other case an empty string is
                            // returned.
                            boolean useStdId = DeviceUtils.sUseStdId;
                            String duid = "";
                            if (useStdId) {
                                if (DeviceUtils.isStdIdSupported()) {
                                    duid = StdIdHelper.Holder.INSTANCE.getValue(DeviceUtils.wrapContext(ctx), "DUID");
                                }
                            } else if (AdUtils.isOpenIdSupported()) {
                                duid = OpenIdHelper.Holder.INSTANCE.getValue(DeviceUtils.wrapContext(ctx), "DUID");
                            }
                            return duid;
                        }

                        @Override
                        public String getGuid(Context ctx) {
                            // Same selection as getDuid, reading the GUID key instead.
                            boolean useStdId = DeviceUtils.sUseStdId;
                            String guid = "";
                            if (useStdId) {
                                if (DeviceUtils.isStdIdSupported()) {
                                    guid = StdIdHelper.Holder.INSTANCE.getValue(DeviceUtils.wrapContext(ctx), "GUID");
                                }
                            } else if (AdUtils.isOpenIdSupported()) {
                                guid = OpenIdHelper.Holder.INSTANCE.getValue(DeviceUtils.wrapContext(ctx), "GUID");
                            }
                            return guid;
                        }

                        @Override
                        public String getOuid(Context ctx) {
                            // Returns null when the standard-id service is selected, an empty
                            // string when open-id is unsupported, and otherwise the helper's OUID
                            // value.
                            return DeviceUtils.sUseStdId ? null
                                    : !AdUtils.isOpenIdSupported() ? ""
                                    : OpenIdHelper.Holder.INSTANCE.getValue(DeviceUtils.wrapContext(ctx), "OUID");
                        }

                        @Override
                        public boolean isOuidOpen(Context ctx) {
                            // True only when the open-id service is in use and reports OUID_STATUS
                            // as "TRUE", compared without regard to case.
                            return !DeviceUtils.sUseStdId && AdUtils.isOpenIdSupported()
                                    ? "TRUE".equalsIgnoreCase(
                                    OpenIdHelper.Holder.INSTANCE.getValue(DeviceUtils.wrapContext(ctx), "OUID_STATUS"))
                                    : false;
                        }

                        @Override
                        public void init(Context ctx) {
                            Context openIdContext = DeviceUtils.wrapContext(ctx);
                            AdUtils.decodeString("Y29tLmhleXRhcC5vcGVuaWQ=");
                            // The package named by the AdUtils.decodeString result is probed
                            // first; an installed copy with versionCode of at least 1 selects it
                            // and clears sUseStdId. The second package is probed only when the
                            // first is absent, and sUseStdId is set only when the second is
                            // present. The checked flags record that each probe ran.
                            boolean stdIdInstalled = false;
                            boolean openIdInstalled;
                            try {
                                PackageInfo packageInfo = openIdContext.getPackageManager()
                                        .getPackageInfo(AdUtils.decodeString("Y29tLmhleXRhcC5vcGVuaWQ="), 0);
                                if (packageInfo != null && packageInfo.versionCode >= 1) {
                                    openIdInstalled = true;
                                } else {
                                    openIdInstalled = false;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                openIdInstalled = false;
                            }
                            AdUtils.sIdSupported = openIdInstalled;
                            AdUtils.sIdChecked = true;
                            if (AdUtils.sIdSupported) {
                                DeviceUtils.sUseStdId = false;
                            } else {
                                Context stdIdContext = DeviceUtils.wrapContext(ctx);
                                try {
                                    PackageInfo packageInfo = stdIdContext.getPackageManager()
                                            .getPackageInfo("com.oplus.stdid", 0);
                                    if (packageInfo != null && packageInfo.versionCode >= 1) {
                                        stdIdInstalled = true;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    // 未安装时按不支持处理
                                }
                                DeviceUtils.sStdIdSupported = stdIdInstalled;
                                DeviceUtils.sStdIdChecked = true;
                                if (stdIdInstalled) {
                                    DeviceUtils.sUseStdId = true;
                                }
                            }
                        }

                        @Override
                        public boolean isSupported() {
                            boolean supported;
                            // Reports support for whichever service is selected. If asked before
                            // init(Context) ran the probe, it logs an error rather than throwing
                            // and returns the flags' current values.
                            if (DeviceUtils.sUseStdId) {
                                if (!DeviceUtils.sStdIdChecked) {
                                    Log.e("StdIDHelper", "1001");
                                }
                                supported = DeviceUtils.sStdIdSupported;
                            } else {
                                if (!AdUtils.sIdChecked) {
                                    Log.e("IDHelper", "1001");
                                }
                                supported = AdUtils.sIdSupported;
                            }
                            return supported;
                        }
                    };
                    // The provider is installed under a lock on IdentifierManager.class and only
                    // when none is set yet. A provider that was already set is kept, and this one
                    // is discarded.
                    synchronized (IdentifierManager.class) {
                        if (IdentifierManager.sOpenIdProvider == null) {
                            Log2.info("IdentifierManager", "setOpenIdProvider success");
                            IdentifierManager.sOpenIdProvider = overseaIdProvider;
                        } else {
                            Log2.info("IdentifierManager", "setOpenIdProvider failed");
                        }
                    }

                    LogConfig.Builder logConfigBuilder = new LogConfig.Builder();
                    logConfigBuilder.tag = "overseas_ad";
                    logConfigBuilder.maxFileCount = -1;
                    logConfigBuilder.maxFileSize = -1;
                    Log2.setConfig(logConfigBuilder.build(context));

                    // Brand and region are upper-cased, for example "in" becomes "IN", and the
                    // same copies are reused for the stats setup below. A null brand or region
                    // throws a NullPointerException here on the executor thread and stops the rest
                    // of the setup.
                    String brandCopy = brand.toUpperCase();
                    String regionCopy = region.toUpperCase();
                    BrandUtils.setBrand(context, brandCopy);
                    RegionUtils.setRegion(context, regionCopy);
                    try {
                        // Each id init has its own try block, so a failure in one does not stop
                        // the other or the remaining setup.
                        IdUtils.initOaId(context);
                    } catch (Exception e) {
                        Log2.error("IdTool", "", e);
                    }
                    try {
                        OpenIdUtils.initOpenId(context);
                    } catch (Exception e) {
                        Log2.error("IdTool", "", e);
                    }
                    ConfigManager.getInstance().init(context);
                    // The strategy is initialised with this appId and fetched once here. Loaders
                    // built before this point may have no cached timeout or URL, and
                    // reqMixAd(request, listener) covers that by reading the strategy again.
                    AdStrategyLoader.init(appId);
                    AdStrategyLoader adSrt = new AdStrategyLoader.Builder(context, appId).build();
                    adSrt.obtainStrategy();

                    // Created only after the strategy is obtained; until then notifyMixAdResponse
                    // posts callbacks for own products to a temporary main-looper handler.
                    sNotifyHandler = new Handler(Looper.getMainLooper());

                    StManager stManager = StManager.getInstance();
                    // InitState.sInitStarted makes the stats setup run once per process even if
                    // init() is called again. The flag is set before the work, so a failure
                    // partway through is not retried by a later call.
                    if (!InitState.sInitStarted) {
                        InitState.sInitStarted = true;
                        Objects.requireNonNull(context, "initParams or context is null.");
                        Context appContext = stManager.mContext = context.getApplicationContext();
                        DeviceUtils.getPrimaryExecutor().execute(new PreloadTask(appContext));
                        Log2.info("STManager", "init start.");
                        // A missing native encryption library is only logged in release builds. In
                        // debug mode it throws, which ends this background runnable before the
                        // strategy fetch.
                        if (!EncryptUtils.isSoEnabled()) {
                            Log2.fatal("STManager", "Init failed,miss so lib\uff01");
                            if (DebugUtils.isDebugMode(context)) {
                                throw new IllegalStateException("Init failed,miss so lib!");
                            }
                        }
                        InitState.sInitError = false;
                        BrandUtils.setBrand(stManager.mContext, brandCopy);
                        RegionUtils.setRegion(stManager.mContext, regionCopy);
                        Context stContext = stManager.mContext;
                        if (stContext != null) {
                            try {
                                try {
                                    IdUtils.initOaId(stContext);
                                } catch (Exception e) {
                                    Log2.error("IdTool", "", e);
                                }
                                // The region is read once and cached in InitState.sRegion. Any
                                // region other than CN, ignoring case, counts as overseas and also
                                // triggers open-id init for the stats context.
                                if (TextUtils.isEmpty(InitState.sRegion)) {
                                    InitState.sRegion = RegionUtils.getRegion(stContext);
                                }
                                boolean isOverseas = !"CN".equalsIgnoreCase(InitState.sRegion);
                                Log2.info("InitUtil", "isOverseas=".concat(String.valueOf(isOverseas)));
                                if (isOverseas) {
                                    try {
                                        OpenIdUtils.initOpenId(stContext);
                                    } catch (Exception e) {
                                        Log2.error("IdTool", "", e);
                                    }
                                }
                            } catch (Exception e) {
                                Log2.notice("InitUtil", "", e);
                            }
                        }
                        // Error reporting is queued on the executor only after the identifiers
                        // have been set up.
                        DeviceUtils.execute(new ReportErrorTask(stManager));
                    }
                    // Without a network the stats strategy fetch is skipped for this call, and
                    // this method does not schedule a retry.
                    if (!DeviceUtils.isNetworkAvailable(stManager.mContext)) {
                        Log2.info("STManager", "no net!");
                    } else if (TextUtils.isEmpty(null)) {
                        Context stContext = stManager.mContext;
                        StrategyState strategyState = StrategyUtil.sStrategyState;
                        if (stContext != null) {
                            try {
                                // Fetches the stats strategy for the app's own package name.
                                // Exceptions are only logged.
                                StrategyUtil.fetchStrategy(stContext, stContext.getPackageName());
                            } catch (Exception e) {
                                Log2.error("StrategyUtil", "", e);
                            }
                        }
                    } else {
                        StrategyUtil.fetchStrategy(stManager.mContext, null);
                    }
                }
            });
        }
    }

    public static void exit() {

    }

    /**
     * 过滤掉无效广告及应用已安装的广告
     *
     * @param mixAdRequest 请求数据，可能为null
     * @param mixAdResponse 响应数据
     * @param sendTime 发起请求的时间
     */
    final MixAdResponse filterInvalidAd(MixAdRequest mixAdRequest, MixAdResponse mixAdResponse, long sendTime) {
        // Maps each failure to a code: 1107 for a null response, 1108 for no mix data, 1109 for no
        // pos data, 1110 for an empty ad list, 1104 when every ad is removed, and 1101 for an
        // exception while filtering. Once mix data exists, costTime is set on the result,
        // including the 1109, 1110, 1104 and 1101 cases. For example, sending at 1000 ms and
        // finishing at 1350 ms gives 350.
        if (mixAdResponse != null) {
            if (mixAdResponse.getMixAdData() != null) {
                // 请求耗时
                long costTime = System.currentTimeMillis() - sendTime;
                AdPosData adPosData = mixAdResponse.getMixAdData().getPosData();
                if (adPosData != null) {
                    try {
                        List<AdData> adDataList = adPosData.getAds();
                        if (adDataList != null && adDataList.size() > 0) {
                            StrategyReportData strategyReportData = null;
                            if (mAdStrategyLoader != null) {
                                // The report data is looked up by mPosId, the public pos id, not
                                // by the channel pos id that was sent to the server.
                                strategyReportData = mAdStrategyLoader.getStrategyReportData(mPosId);
                            }

                            List<AdData> filterAdDataList = new ArrayList<AdData>();
                            Iterator<AdData> iterator = adDataList.iterator();
                            while (iterator.hasNext()) {
                                AdData ad = iterator.next();
                                if (ad == null) {
                                    continue;
                                }
                                // Every non-null ad gets the report data, chain id and expiry
                                // before filtering, so the ads that are kept carry them into show
                                // reports.
                                ad.setStrategyReportData(strategyReportData);
                                ad.setChainId(mixAdResponse.getChainId());
                                ad.setExpireMilliSeconds(mixAdResponse.getMixAdData().getExpireTimeMillis());
                                // Filtering applies only when the request asks for it. A null
                                // request keeps every non-null ad.
                                if (mixAdRequest != null && mixAdRequest.isFilterAd) {
                                    // Example: of three ads, if one has an installed package and
                                    // one has isAdValid false, one ad is kept; if all three fail,
                                    // the result becomes 1104.
                                    boolean hasPkgInstalled = !TextUtils.isEmpty(ad.getPkg())
                                        && AppMarketUtils.isAppInstalled(mContext, ad.getPkg());
                                    boolean isValid = ad.isAdValid();
                                    Log2.info(TAG, ad.getPkg() + " hasPkgInstalled=" + hasPkgInstalled + " and ad is valid=" + isValid);
                                    // filter 已安装的应用
                                    if (hasPkgInstalled || !isValid) {
                                        Log2.info(TAG, "pkg hasPkgInstalled or ad is invalid, remove!");
                                        // Removing through the iterator also changes the list the
                                        // response holds, but that list is replaced by
                                        // filterAdDataList below.
                                        iterator.remove();
                                    } else {
                                        filterAdDataList.add(ad);
                                    }
                                } else {
                                    filterAdDataList.add(ad);
                                }
                            }
                            if (filterAdDataList.size() == 0) {
                                mixAdResponse = new MixAdResponse(1104, "no valid ad", null);
                            } else {
                                // The new list replaces the ads, so null entries and removed ads
                                // are absent from the returned data.
                                adPosData.setAds(filterAdDataList);
                                mixAdResponse.getMixAdData().setPosData(adPosData);
                            }
                        } else {
                            mixAdResponse = new MixAdResponse(1110, "ad list is null!",
                                    null);
                        }
                    } catch (Exception e) {
                        Log2.error(TAG, "", e);
                        mixAdResponse = new MixAdResponse(1101,
                                "unknow error", null);
                    }
                } else {
                    mixAdResponse = new MixAdResponse(1109, "posAdData is null!",
                            null);
                }

                mixAdResponse.setCostTime(costTime);
            } else {
                mixAdResponse = new MixAdResponse(1108, "mixAdData is null!",
                        null);
            }
        } else {
            mixAdResponse = new MixAdResponse(1107, "ad resp is null!", null);
        }
        return mixAdResponse;
    }

    /**
     * Resolves the channel pos id for a public pos id. It picks the first creative entry whose
     * creative value is 11, then that entry's first channel entry. It returns null when the pos id
     * is empty, there is no loader, the creative list is missing or empty, or no entry matches.
     */
    private CreativeChannelPosData getCreativeChannelPosData(String posId) {
        if (!TextUtils.isEmpty(posId) && mAdStrategyLoader != null) {
            PosIdInfoData posIdInfoData = mAdStrategyLoader.getPosIdInfoData(posId);
            if (posIdInfoData != null && posIdInfoData.getCreativePosInfoList() != null
                && posIdInfoData.getCreativePosInfoList().size() != 0) {
                CreativePosData creativePosData = null;
                // 取第一个 creative 为 11 的创意位
                for (CreativePosData posData : posIdInfoData.getCreativePosInfoList()) {
                    if (posData != null && posData.creative == 11) {
                        creativePosData = posData;
                        break;
                    }
                }
                return getCreativeChannelPosData(creativePosData);
            }
        }
        return null;
    }

    private CreativeChannelPosData getCreativeChannelPosData(CreativePosData creativePosData) {
        // Only the first channel entry is used; any later entries in the list are ignored. Returns
        // null for null data or an empty list.
        if (creativePosData != null
            && creativePosData.creativeChannelPosInfoList != null
            && creativePosData.creativeChannelPosInfoList.size() > 0) {
            CreativeChannelPosData creativeChannelPosData = creativePosData.creativeChannelPosInfoList.get(0);
            return creativeChannelPosData;
        } else {
            return null;
        }
    }

    /**
     * 获取广告接口
     * @param request 广告请求
     * @param listener 返回回掉接口
     */
    @Override
    public void reqMixAd(MixAdRequest request, final IMixAdLoaderListener listener) {
        // Without a listener nothing is requested, since a result could not be delivered.
        if (listener == null) {
            Log2.info(TAG, "error>>iMixAdLoaderListener == null");
            return;
        } else {
            if (mAdStrategyLoader != null) {
                // The rest of the request runs inside the strategy callback, so it waits for the
                // strategy to arrive. Every failure on this path is reported to the listener as
                // 10002 or 10003.
                mAdStrategyLoader.obtainStrategy(new StrategyCallback.StrategyRspCallback() {
                    @Override
                    public void strategyRspCallback(final StrategyResponseData strategyResponseData) {
                        Log2.info(TAG, "reqMixAd obtainStrategy strategyRspCallback...");
                        if (strategyResponseData == null) {
                            MixAdResponse mixAdResponse = new MixAdResponse(10002, "error:strategyResponseData == null", null);
                            notifyMixAdResponse(listener, mixAdResponse);
                        } else {
                            // The timeout and URL are reloaded from the strategy only while they
                            // are unset. If the timeout is still -1 or the URL is still empty
                            // after the reload, the request ends with 10002.
                            if (mAdReqTimeout == -1
                                || TextUtils.isEmpty(mAdServerUrl)) {
                                mAdReqTimeout = mAdStrategyLoader.obtainStrategy().getAdServerRequestTimeout();
                                mAdServerUrl = mAdStrategyLoader.obtainStrategy().getAdServerUrl();
                                if (mAdReqTimeout == -1
                                    || TextUtils.isEmpty(mAdServerUrl)) {
                                    Log2.info(TAG,
                                    "errMsg>>mAdReqTimeout == -1 || mAdServerUrl == null");
                                    MixAdResponse mixAdResponse = new MixAdResponse(10002,
                                        "errMsg>>mAdReqTimeout == -1 || mAdServerUrl == null", null);
                                    notifyMixAdResponse(listener, mixAdResponse);
                                    return;
                                }
                            }
                            PosIdInfoData posIdInfoData = mAdStrategyLoader.getPosIdInfoData(mPosId);
                            if (posIdInfoData != null) {
                                CreativeChannelPosData creativeChannelPosData =
                                    getCreativeChannelPosData(mPosId);
                                Log2.info(TAG, "get AdReqTimeout>>" + mAdReqTimeout
                                            + " and AdServerUrl>>" + mAdServerUrl);
                                if (creativeChannelPosData != null && !TextUtils.isEmpty(creativeChannelPosData.posId)) {
                                    MixAdRequest.Builder builder = new MixAdRequest.Builder();
                                    // The caller's request is cloned rather than changed, then
                                    // given the pos info's transparent data and strategy type. The
                                    // server sees the channel pos id, not mPosId.
                                    builder.clone(request);
                                    builder.setTransparent(posIdInfoData.getTransparent());
                                    builder.setStgType(posIdInfoData.getStrategyType());
                                    // The int timeout from the strategy becomes the task's
                                    // millisecond limit. For example, 3000 waits at most 3 s, and
                                    // 0 makes MixAdRequestTask wait with no limit.
                                    reqMixAd(creativeChannelPosData.posId, builder.build(), mAdServerUrl, mAdReqTimeout, listener);
                                } else {
                                    // Reached when no channel pos id can be resolved. It uses the
                                    // same code and message as missing pos info.
                                    Log2.info(TAG,
                                    "error>>posIdInfoData is null");
                                    MixAdResponse mixAdResponse = new MixAdResponse(10003, "error>>posIdInfoData is null", null);
                                    notifyMixAdResponse(listener, mixAdResponse);
                                }
                            } else {
                                Log2.info(TAG,
                                    "error>>posIdInfoData is null");
                                MixAdResponse mixAdResponse = new MixAdResponse(10003, "error>>posIdInfoData is null", null);
                                notifyMixAdResponse(listener, mixAdResponse);
                            }
                        }
                    }
                });
            } else {
                MixAdResponse mixAdResponse = new MixAdResponse(10002, "error:AdStrategyLoader==null", null);
                notifyMixAdResponse(listener, mixAdResponse);
            }
        }
    }

    @Override
    public void reqMixAd(String mixPosId, MixAdRequest mixAdRequest, IMixAdLoaderListener iMixAdLoaderListener) {
        // A timeout of 0 tells MixAdRequestTask to wait for the request with no time limit.
        reqMixAd(mixPosId, mixAdRequest, 0L, iMixAdLoaderListener);
    }

    @Override
    public void reqMixAd(String mixPosId, MixAdRequest mixAdRequest, long timeout, IMixAdLoaderListener iMixAdLoaderListener) {
        // Uses the default fetch URL that Utils gives for this context.
        reqMixAd(mixPosId, mixAdRequest, Utils.getFetchMixAdUrl(mContext), timeout, iMixAdLoaderListener);
    }

    /**
     * 获取广告接口
     * @param mixPosId    三方接入自己的posId
     * @param mixAdRequest     请求实体
     * @param url 服务器url
     * @param timeout 请求服务器超时时间（单位毫秒）
     * @param listener        请求回调接口
     */
    @Override
    public void reqMixAd(final String mixPosId, final MixAdRequest mixAdRequest, final String url, final long timeout, final IMixAdLoaderListener listener) {
        Log2.info(TAG, "finally request!");
        // A null listener ends the call silently, because there is nowhere to report a result.
        if (listener == null) {
            Log2.info(TAG, "iMixAdLoaderListener == null");
            return;
        }
        Log2.info(TAG, "mixPosId>" + mixPosId + " url>" + url + " timeout>" + timeout);
        // An empty pos id or URL is answered with 1103 through notifyMixAdResponse before any work
        // is queued.
        if (TextUtils.isEmpty(mixPosId) || TextUtils.isEmpty(url)) {
            Log2.info(TAG, "mixPosId is empty || url isEmpty!");
            MixAdResponse mixAdResponse = new MixAdResponse(1103, "mixPosId or url is null!", null);
            notifyMixAdResponse(listener, mixAdResponse);
            return;
        }
        // The network call, filtering and reporting happen on the executor. The task calls the
        // listener later; this method does not.
        DeviceUtils.execute(new MixAdRequestTask(this, mixPosId, url, timeout, mixAdRequest, listener));
    }

    /**
     * 获取广告接口
     * @param mixPosId    三方接入自己的posId
     * @param mixAdRequest     请求实体
     * @return 获取广告请求返回数据
     */
    @Override
    public MixAdResponse reqMixAd(final String mixPosId, final MixAdRequest mixAdRequest) {
        // Blocks the calling thread for the whole network call. It passes a null URL, leaving the
        // choice of endpoint to DeviceUtils.isDefaultUrl inside interReqMixAd. No timeout,
        // filtering or event recording is applied, and null is returned when the params or pos id
        // are missing.
        MixAdResponse response = interReqMixAd(mixPosId, null, mixAdRequest);
        return response;
    }

    @Override
    public void reqMixAd(CreativePosData creativePosData, MixAdRequest mixAdRequest, String url, long timeout, IMixAdLoaderListener listener) {
        // A null listener returns quietly. A null creative or request, or a creative with no
        // channel pos id, is answered with 1103.
        if (listener == null) {
            return;
        }
        if (creativePosData != null && mixAdRequest != null) {
            CreativeChannelPosData creativeChannelPosData = getCreativeChannelPosData(creativePosData);
            if (creativeChannelPosData != null && !TextUtils.isEmpty(creativeChannelPosData.posId)) {
                reqMixAd(creativeChannelPosData.posId, mixAdRequest, url, timeout, listener);
            } else {
                MixAdResponse mixAdResponse = new MixAdResponse(1103, "creativeChannelPosData == null || posId == null", null);
                notifyMixAdResponse(listener, mixAdResponse);
            }
            return;
        }
        MixAdResponse mixAdResponse = new MixAdResponse(1103, "creativePosData == null || mixAdRequest == null", null);
        notifyMixAdResponse(listener, mixAdResponse);
    }

    /**
     * Performs the request on the calling thread. It builds the body with ProtocolUtils, POSTs it
     * with JSON headers and route data, then reads the reply, gunzips it if the server says so,
     * and parses it. It is called from InterReqCallable on an executor thread and from the
     * synchronous reqMixAd.
     */
    final MixAdResponse interReqMixAd(final String mixPosId, String url, MixAdRequest mixAdRequest) {
        Log2.info(TAG, "reqMixAd mixPosId = " + mixPosId
                + " url=" + url
                + " mixAdRequest=" + (mixAdRequest != null ? mixAdRequest.toString() : "null"));
        MixAdResponse mixAdResponse = null;
        // Returns null rather than an error response for missing params or an empty pos id.
        // MixAdRequestTask turns that null into 1107.
        if (mMixParams == null) {
            Log2.info(TAG, "reqMixAd mMixParams=null");
            return null;
        }

        if (TextUtils.isEmpty(mixPosId)) {
            Log2.info(TAG, "reqMixAd mixPosId=null");
            return null;
        }
        // A null request is replaced by a default-built one, so serialisation and the exception
        // reports below always have a request to read chainId from.
        final MixAdRequest finalMixAdRequest = mixAdRequest != null ? mixAdRequest : new MixAdRequest.Builder().build();
        // 若网络不可用
        if (!DeviceUtils.isNetworkAvailable(mContext)) {
            // MixAdRequestTask checks for this 1112 code and skips filterInvalidAd, so the
            // no-network code reaches the listener unchanged.
            return new MixAdResponse(1112, "Mix req not net!", null);
        }
        try {
            long startPrepareReqTime = System.currentTimeMillis();
            byte[] reqParamData = ProtocolUtils.parseRequestData(mContext, mixPosId, this.mMixParams, finalMixAdRequest);
            if (reqParamData == null) {
                // A null body is reported as 1107, the same code as a missing response.
                return new MixAdResponse(1107, "ad resp is null!", null);
            }
            ArrayMap<String, String> requestHeaderMap = new ArrayMap<>(5);
            requestHeaderMap.put("Content-Type", "application/json");
            requestHeaderMap.put("Accept-Encoding", "gzip");
            // Example: a 1500-byte body is gzipped and sent with Content-Encoding gzip, while a
            // 900-byte body goes uncompressed. Accept-Encoding gzip is sent either way.
            if (reqParamData.length >= 1024) {
                Log2.info(TAG, "data.length >= 1024 ,need gzip compress.");
                reqParamData = AdUtils.gzip(reqParamData);
                requestHeaderMap.put("Content-Encoding", "gzip");
            }

            requestHeaderMap.put("Route-Data", DeviceUtils.getRouteData(mContext));
            String urlAndParam = url;
            // When DeviceUtils.isDefaultUrl accepts the given URL, it is replaced by the
            // configured fetch URL.
            if (DeviceUtils.isDefaultUrl(url)) {
                urlAndParam = Utils.getFetchMixAdUrl(mContext);
            }
            final String urlFinal = urlAndParam;
            Request.Builder builder = new Request.Builder();
            builder.type = 1;
            builder.method = "POST";
            builder.url = urlFinal;
            builder.body = reqParamData;
            builder.hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Every host is checked by the platform's default verifier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };
            builder.headers = requestHeaderMap;
            // If creating the socket factory throws, only a warning is logged and the builder's
            // factory is left unset.
            if (!Utils.isFetchMixAdDevEnv(urlFinal)) {
                // 正式环境才设置https证书
                SSLSocketFactory sslSocketFactory = null;
                try {
                    sslSocketFactory = DeviceUtils.getSslSocketFactory(mContext);
                } catch (Exception e) {
                    Log2.warn(TAG, e.getMessage());
                    sslSocketFactory = null;
                }
                if (sslSocketFactory != null) {
                    builder.sslSocketFactory = sslSocketFactory;
                }
            }
            Request netRequest = builder.build();
            // This token ties execute to release. The finally block below releases it whether or
            // not execute throws.
            long traceId = NetManager.getInstance().httpExecutor.newToken();
            long endPrepareReqTime = System.currentTimeMillis();
            Log2.info(TAG, "mixad req prepare time" + (endPrepareReqTime - startPrepareReqTime));

            try {
                Response netResponse = NetManager.getInstance().httpExecutor.execute(mContext, traceId, netRequest);
                Log2.info(TAG, "netResponse=" + (netResponse != null ? netResponse.toString() : "null"));
                if (netResponse != null) {
                    // Only HTTP 200 is parsed. Any other status becomes the ret code with the
                    // server's message, so a 503 yields ret 503.
                    if (200 == netResponse.code) {
                        boolean needUnCompress = false;
                        Map<String, String> headerMap = netResponse.headers;
                        if (headerMap != null && headerMap.size() > 0) {
                            String contentEncoding = headerMap.get("Content-Encoding");
                            // The reply is gunzipped only when its Content-Encoding header is
                            // gzip, ignoring case. A missing or empty header map means no
                            // decompression.
                            needUnCompress = "gzip".equalsIgnoreCase(contentEncoding);
                        }
                        InputStream inputStream = netResponse.inputStream;
                        if (inputStream == null) {
                            // A 200 without a body, or with an unparsable body, yields ret 200 and
                            // no data. When a request is present, MixAdRequestTask's filter step
                            // then turns it into 1108.
                            mixAdResponse = new MixAdResponse(200, "netResponse.inputStream is null", null);
                        } else {
                            byte[] respData = DeviceUtils.readStream(inputStream);
                            Log2.info(TAG, "needUnCompress=" + needUnCompress);
                            if (needUnCompress) {
                                respData = AdUtils.gunzip(respData);
                            }
                            // Only a non-empty body is parsed, using the scenes id from the
                            // params.
                            if (respData != null && respData.length > 0 && mMixParams != null) {
                                mixAdResponse = parseMixAdResponse(mixPosId,
                                        mMixParams.scenesId, respData);
                            }
                            if (mixAdResponse == null) {
                                mixAdResponse = new MixAdResponse(200, "parseMixAdResponse is null", null);
                            }
                        }
                    } else {
                        String errMsg = netResponse.message != null ? netResponse.message : "null";
                        Log2.warn(TAG, "http code=" + netResponse.code + ",msg=" + errMsg);
                        mixAdResponse = new MixAdResponse(netResponse.code,
                                errMsg, null);
                    }
                    // The stream is closed after reading and also for non-200 replies. Errors
                    // while closing are only logged.
                    if (netResponse.inputStream != null) {
                        try {
                            netResponse.inputStream.close();
                        } catch (Exception e) {
                            Log2.debug(TAG, "", e);
                        }
                    }
                }
            } catch (Exception e) {
                // Network, read and parse errors are reported as 1101 with the request's chain id.
                // The method still returns 1107, because the response stays null.
                Log2.error(TAG, "", e);
                MixReportUtils.reportException(mContext, finalMixAdRequest.chainId,
                        String.valueOf(1101), e.getMessage());
            } finally {
                NetManager.getInstance().httpExecutor.release(traceId);
            }
        } catch (Exception e) {
            Log2.error(TAG, "", e);
            MixReportUtils.reportException(mContext, finalMixAdRequest.chainId,
                    String.valueOf(1101), e.getMessage());
        }
        if (mixAdResponse == null) {
            mixAdResponse = new MixAdResponse(1107, "ad resp is null!", null);
        }
        return mixAdResponse;
    }

    /**
     * 解析聚合sdk广告响应数据
     */
    private MixAdResponse parseMixAdResponse(String mixPosId, int scenesId,
                                             byte[] resp) {
        // A parse failure is reported as 1107 with an empty chain id and returns null.
        // interReqMixAd then turns that null into a ret-200 response.
        MixAdResponse mixAdResponse = null;
        long startTime = System.currentTimeMillis();
        try {
            mixAdResponse = ProtocolUtils.parseResponse(mixPosId, scenesId, resp);
        } catch (Exception e) {
            Log2.error(TAG, "", e);
            MixReportUtils.reportException(mContext, "", String.valueOf(1107), e.getMessage());
            mixAdResponse = null;
        }
        Log2.info(TAG, "parseMixAdResponse success costTime" + (System.currentTimeMillis() - startTime));
        return mixAdResponse;
    }

    private void notifyMixAdResponse(final IMixAdLoaderListener callback, final MixAdResponse rsp) {
        // A null callback or a null response is dropped without notice.
        if (callback != null && rsp != null) {
            // Own products are delivered on the main looper; if init() has not finished, a
            // temporary main-looper handler is used.
            if (sIsOwn) {
                Handler notifyHandler = sNotifyHandler != null ? sNotifyHandler : new Handler(Looper.getMainLooper());
                notifyHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMixAdLoad(rsp);
                    }
                });
            } else {
                // Non-own products get the callback synchronously on the current thread; on the
                // strategy path that is the thread running the strategy callback.
                callback.onMixAdLoad(rsp);
            }
        }
    }
}
