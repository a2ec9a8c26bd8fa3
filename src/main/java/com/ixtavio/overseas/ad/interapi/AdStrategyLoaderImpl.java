/*
 * Serves ad strategy data to callers. The synchronous lookups for channel apps, position data,
 * report data and the whitelist check all read a StrategyResponseData through obtainStrategy. That
 * method first asks reqStrategyTask for a new strategy whenever StrategyUtils.needUpdateStrategy
 * says so, then reads the current one from obtainStrategyTask. The request body is built once by
 * buildStrategyRequestData and kept in a field, and later calls refresh only its ids and locale.
 * Creative selection is separate: it makes a weighted random pick over a list the caller passes
 * in, drawing from a SecureRandom.
 */
package com.ixtavio.overseas.ad.interapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.log.Log2;
import app.core.common.util.os.OsVersionUtils;
import app.cmn.utils.pkg.AppMarketUtils;
import app.cmn.utils.screen.DensityUtils;
import app.device.BrandUtils;
import app.device.RegionUtils;
import lib.common.base.ext.id.DeviceIdHelper;
import ad.util.AdUtils;
import app.update.dialog.DeviceUtils;

import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.AppInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.AppStoreInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevIdData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevOsData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevScreenData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.DevStatusData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.LocalInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.PkgInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.SdkInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.request.StrategyRequestData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.ChannelAppInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativePosData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.PosIdInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyConstants;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;
import com.ixtavio.overseas.ad.interapi.tasks.IObtainStrategyTask;
import com.ixtavio.overseas.ad.interapi.tasks.IReqStrategyTask;
import com.ixtavio.overseas.ad.interapi.tasks.ObtainStrategyTask;
import com.ixtavio.overseas.ad.interapi.tasks.ReqStrategyTask;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdStrategyLoaderImpl implements IAdStrategyLoader {
    /**
     * Request body reused across calls. It stays null until the first buildStrategyRequestData
     * call; after that only its device ids and locale data are refreshed.
     */
    private StrategyRequestData requestData;

    private Context context;

    /**
     * Reads the current strategy, either directly or through a callback, and also holds the
     * whitelist package set that isApkInWhiteList checks.
     */
    private final IObtainStrategyTask obtainStrategyTask;

    /**
     * Sends strategy requests with a force flag and an optional callback, and fetches the
     * whitelist from its URL.
     */
    private final IReqStrategyTask reqStrategyTask;

    /**
     * Source of the draw for the weighted creative pick in randomInt.
     */
    private SecureRandom random;

    /**
     * Each loader creates its own ReqStrategyTask, but gets its obtain task from
     * ObtainStrategyTask.getInstance.
     */
    public AdStrategyLoaderImpl(Context paramContext) {
        this.context = paramContext;
        this.reqStrategyTask = new ReqStrategyTask(paramContext);
        this.obtainStrategyTask = ObtainStrategyTask.getInstance(paramContext);
        this.random = new SecureRandom();
    }

    /**
     * Returns the strategy's channel app map only when it has at least one entry. A missing
     * strategy, a null or empty map, or any exception gives null. The obtainStrategy call can
     * itself start a strategy request.
     */
    @Override
    public Map<Integer, ChannelAppInfoData> getChannelAppInfoDataMap() {
        boolean bool = false;
        Map<Integer, ChannelAppInfoData> map = null;
        try {
            StrategyResponseData strategyResponseData = obtainStrategy();
            Map<Integer, ChannelAppInfoData> map1 = null;
            if (strategyResponseData != null) {
                if (strategyResponseData.getChannelAppInfoDataMap() != null) {
                    if (strategyResponseData.getChannelAppInfoDataMap().size() > 0)
                        bool = true;
                }
            }
            // bool is true only when every non-null and non-empty check above passed, so this
            // dereference cannot hit a null response.
            if (bool)
                map1 = strategyResponseData.getChannelAppInfoDataMap();
            map = map1;
        } catch (Exception exception) {
            Log2.e("AdStrategyLoaderImpl", "", exception);
        }
        Log2.d("AdStrategyLoaderImpl", "getChannelAppInfoDataMap.size=" + ((map != null) ? Integer.valueOf(map.size()) : "null"));
        return map;
    }

    /**
     * Picks one creative by weight and removes it from the caller's list, so the list is changed
     * in place. Entries that are null or whose percent is zero or less are dropped first. Returns
     * null for a null or empty list, when nothing valid remains, or on an exception; a single
     * valid entry is returned without drawing a random number.
     */
    @Override
    public CreativePosData getCreativePosInfo(List<CreativePosData> paramList) {
        if (paramList != null && paramList.size() > 0) {
            try {
                Log2.d("AdStrategyLoaderImpl", "getCreativePosInfo...creativePosInfoList.size=" + paramList.size());
                Iterator<CreativePosData> iterator = paramList.iterator();
                while (iterator.hasNext()) {
                    CreativePosData creativePosData = iterator.next();
                    // Keeps only non-null entries with a positive percent and removes the rest
                    // through the iterator; a list that refuses removal throws here, and the catch
                    // turns that into a null result.
                    if (creativePosData != null && creativePosData.percent > 0)
                        continue;
                    iterator.remove();
                }
                // The size after filtering picks the path: zero gives null, one is returned
                // directly, and more go through the weighted draw.
                int size = paramList.size();
                Log2.d("AdStrategyLoaderImpl", "getCreativePosInfo...after remove invalid data creativePosInfoList.size=" + size);
                if (size == 0)
                    return null;
                if (size == 1)
                    return paramList.remove(0);
                // running totals of the percents, used as upper bounds for the weighted pick
                int[] percentBounds = new int[size];
                // Example: percents 30, 50 and 20 give bounds 30, 80 and 100, with a total of 100.
                // Since every percent left is positive, total is above zero, as nextInt requires.
                Iterator<CreativePosData> boundsIterator = paramList.iterator();
                int total = 0;
                int count = 0;
                while (boundsIterator.hasNext()) {
                    total += boundsIterator.next().percent;
                    percentBounds[count] = total;
                    count++;
                }
                // The pick runs from 0 to total - 1. With bounds 30, 80 and 100, picks 0 to 30
                // select the first entry, 31 to 80 the second, and 81 to 99 the third.
                int picked = randomInt(total);
                if (picked <= percentBounds[0])
                    return paramList.remove(0);
                // Finds the entry whose range, from just above the previous bound up to its own
                // bound, holds the pick. The pick is always below the last bound, so a match is
                // found here, and the final return null is reached only through the catch or an
                // empty list.
                for (int index = 1; index < count; index++) {
                    if (percentBounds[index - 1] < picked && picked <= percentBounds[index])
                        return paramList.remove(index);
                }
            } catch (Exception exception) {
                Log2.e("AdStrategyLoaderImpl", "getCreativePosInfo exception...", exception);
            }
        }
        return null;
    }

    /**
     * Returns the entry for posId only while isValid() holds. An invalid entry starts a request
     * with the flag true and a missing entry one with false. Both cases return null, as do a
     * missing strategy, a missing map and any exception.
     */
    @Override
    public PosIdInfoData getPosIdInfoData(String posId) {
        try {
            Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...posId is " + posId);
            StrategyResponseData strategyResponseData = obtainStrategy();
            if (strategyResponseData != null) {
                if (strategyResponseData.getPosIdInfoDataMap() != null) {
                    PosIdInfoData posIdInfoData = strategyResponseData.getPosIdInfoDataMap().get(posId);
                    if (posIdInfoData != null) {
                        Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...posId=" + posId + ",invalidTime=" + posIdInfoData.getInvalidTime());
                        if (posIdInfoData.isValid()) {
                            Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...strategy is valid, return posIdInfoData!");
                            return posIdInfoData;
                        }
                        Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...strategy is invalid, force doRequest new strategy, return null!");
                        // The true flag is passed only here, where a cached entry exists but fails
                        // isValid().
                        this.reqStrategyTask.requestStrategy(buildStrategyRequestData(), true, null);
                    } else {
                        Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...posIdInfoData is null, doRequest new strategy, return null!");
                        this.reqStrategyTask.requestStrategy(buildStrategyRequestData(), false, null);
                    }
                } else {
                    Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...posIdInfoDataMap is null!");
                }
            } else {
                Log2.d("AdStrategyLoaderImpl", "getPosIdInfoData...strategyResponseData is null!");
            }
        } catch (Exception exception) {
            Log2.e("AdStrategyLoaderImpl", "", exception);
        }
        return null;
    }

    /**
     * Copies report fields from the valid position entry, so every null case of getPosIdInfoData,
     * including an entry that fails isValid(), yields null here too. An empty posId returns null
     * before any strategy lookup.
     */
    @Override
    public StrategyReportData getStrategyReportData(String posId) {
        if (TextUtils.isEmpty(posId)) {
            Log2.d("AdStrategyLoaderImpl", "posId is null!");
            return null;
        }
        PosIdInfoData posIdInfoData = getPosIdInfoData(posId);
        if (posIdInfoData == null) {
            Log2.d("AdStrategyLoaderImpl", "posIdInfoData is null!");
            return null;
        }
        StrategyReportData strategyReportData = new StrategyReportData();
        strategyReportData.setMediaPosId(posIdInfoData.getMediaPosFlag());
        strategyReportData.setAdPosId(posIdInfoData.getAdPosId());
        strategyReportData.setStrategyId(posIdInfoData.getStrategyId());
        strategyReportData.setTransparent(posIdInfoData.getTransparent());
        strategyReportData.setLastUpdateTime(StrategyUtils.getStrategyLastUpdateTime(this.context) + "");
        return strategyReportData;
    }

    /**
     * Defaults to true. False is returned only when all of these hold: the channel list is
     * non-empty and lacks channel, a whitelist URL is set, and the cached package set is non-empty
     * and lacks pkgName. A missing strategy or scanner data, an empty channel list, a missing URL,
     * an empty package set and any exception all return true.
     */
    @Override
    public boolean isApkInWhiteList(String channel, String pkgName) {
        StrategyResponseData strategyResponseData;
        try {
            Log2.d("AdStrategyLoaderImpl", "channel>>" + channel + " pkgName>>" + pkgName);
            strategyResponseData = obtainStrategy();
            if (strategyResponseData == null || strategyResponseData.getSafeScanerData() == null) {
                Log2.d("AdStrategyLoaderImpl", "StrategyResponseData or SafeScanerData is null");
                return true;
            }
            // A null or empty channel list skips all whitelist checks.
            if (strategyResponseData.getSafeScanerData().getWhitelistChannel() != null && strategyResponseData.getSafeScanerData().getWhitelistChannel().size() != 0) {
                if (strategyResponseData.getSafeScanerData().getWhitelistChannel().contains(channel)) {
                    Log2.d("AdStrategyLoaderImpl", "app is in the channel" + strategyResponseData.getSafeScanerData().getWhitelistChannel().toString());
                    return true;
                }
                if (TextUtils.isEmpty(strategyResponseData.getSafeScanerData().getWhitelistUrl())) {
                    Log2.d("AdStrategyLoaderImpl", "Whitelist url is null");
                    return true;
                }
                Log2.d("AdStrategyLoaderImpl", "app is not in the channel" + strategyResponseData.getSafeScanerData().getWhitelistChannel().toString());
                // The package set comes from obtainStrategyTask, not from the strategy response.
                // When it is null or empty, the whitelist is fetched from the URL and this call
                // allows the app.
                Set set = this.obtainStrategyTask.getWhitelistPkg();
                if (set != null && set.size() != 0) {
                    Log2.d("AdStrategyLoaderImpl", " whitelist:" + set.toString());
                    return set.contains(pkgName);
                }
                Log2.d("AdStrategyLoaderImpl", "whitelistPkg is null");
                // The fetch is handed to DeviceUtils.execute, and this call returns true whatever
                // the fetch does.
                reqWhitelistPkg(strategyResponseData.getSafeScanerData().getWhitelistUrl());
                return true;
            }
            Log2.d("AdStrategyLoaderImpl", "WhitelistChannel is null");
            return true;
        } catch (Exception exception) {
            Log2.e("AdStrategyLoaderImpl", "", exception);
            return true;
        }
    }

    /**
     * Starts a non-forced request without a callback when an update is due, then returns the
     * result of doObtain() regardless of that request's outcome.
     */
    @Override
    public StrategyResponseData obtainStrategy() {
        if (StrategyUtils.needUpdateStrategy(this.context)) {
            Log2.d("AdStrategyLoaderImpl", "obtainStrategy...needUpdateStrategy to request strategy online!");
            this.reqStrategyTask.requestStrategy(buildStrategyRequestData(), false, null);
        }
        return this.obtainStrategyTask.doObtain();
    }

    /**
     * Makes the same update check as obtainStrategy but reads nothing back; only the time spent on
     * the check and the request call is logged.
     */
    @Override
    public void reqStrategy() {
        long l = System.currentTimeMillis();
        if (StrategyUtils.needUpdateStrategy(this.context)) {
            Log2.d("AdStrategyLoaderImpl", "obtainStrategy...needUpdateStrategy to request strategy online!");
            this.reqStrategyTask.requestStrategy(buildStrategyRequestData(), false, null);
        }
        Log2.d("AdStrategyLoaderImpl", "reqStrategy...cost time:" + (System.currentTimeMillis() - l));
    }

    /**
     * Does nothing for an empty URL. Otherwise the region request runs inside a Runnable whose
     * exceptions are logged and not passed to the caller.
     */
    private void reqWhitelistPkg(final String whitelistUrl) {
        if (this.reqStrategyTask == null || TextUtils.isEmpty(whitelistUrl))
            return;
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log2.d("AdStrategyLoaderImpl", "doReqWhitelistPkg");
                    AdStrategyLoaderImpl.this.reqStrategyTask.requestStrategyForRegion(whitelistUrl);
                } catch (Exception exception) {
                    Log2.e("AdStrategyLoaderImpl", "", exception);
                }
            }
        });
    }

    /**
     * Builds the request body on the first call and reuses the same object afterwards. Later calls
     * refresh only the GAID, or rebuild every id if the id data is null, and replace the locale
     * data; the app, SDK, OS, screen, status and package fields keep their first values. Any
     * Throwable is logged and the possibly partly filled requestData is still returned. Because it
     * is then non-null, later calls take the refresh branch and do not fill in the missing
     * sections.
     */
    private StrategyRequestData buildStrategyRequestData() {
        try {
            if (this.requestData != null) {
                // the request was built before: only refresh the device ids and the locale
                if (this.requestData.getDevInfoData() != null) {
                    DevIdData devIdData = this.requestData.getDevInfoData().getDevIdData();
                    if (devIdData != null) {
                        devIdData.setGaId(AdUtils.getGaId(this.context));
                    } else {
                        devIdData = new DevIdData();
                        devIdData.setImei(AdUtils.formatImei(DeviceIdHelper.getInstance(this.context).imei));
                        devIdData.setAnId(DeviceUtils.getAnId(this.context));
                        devIdData.setMac(DeviceIdHelper.getInstance(this.context).getMac(this.context));
                        devIdData.setUa(StrategyUtils.getUserAgent());
                        String str1 = AdUtils.getOuId(this.context);
                        String str2 = AdUtils.getDuId(this.context);
                        String str3 = AdUtils.getGuId(this.context);
                        String str4 = AdUtils.getGaId(this.context);
                        devIdData.setOuId(str1);
                        devIdData.setDuId(str2);
                        devIdData.setGuId(str3);
                        Log2.d("AdStrategyLoaderImpl", "openId:ouId=" + str1 + " duId=" + str2 + " guId=" + str3 + ",gaId" + str4);
                        devIdData.setGaId(str4);
                    }
                    this.requestData.getDevInfoData().setDevIdData(devIdData);
                }
                // The locale is rebuilt on every call, so changes to country, language or region
                // reach the next request.
                LocalInfoData localInfoData = new LocalInfoData();
                localInfoData.setCountry(DeviceUtils.getCountry());
                localInfoData.setLanguage(DeviceUtils.getLanguage());
                localInfoData.setRegion(RegionUtils.getRegion(this.context));
                this.requestData.setLocalInfoData(localInfoData);
            } else {
                // First build: fills the app, SDK, locale, device, third-party package and app
                // store sections.
                this.requestData = new StrategyRequestData();
                this.requestData.setApiVer(100);
                AppInfoData appInfoData = new AppInfoData();
                appInfoData.setAppId(StrategyUtils.getAppId());
                PkgInfoData pkgInfoData = new PkgInfoData();
                pkgInfoData.setPkgName(this.context.getPackageName());
                pkgInfoData.setVerCode(AppMarketUtils.getVersionCode(this.context, this.context.getPackageName()));
                pkgInfoData.setVerName(AppMarketUtils.getVersionName(this.context, this.context.getPackageName()));
                appInfoData.setPkgInfoData(pkgInfoData);
                this.requestData.setAppInfoData(appInfoData);
                SdkInfoData sdkInfoData = new SdkInfoData();
                sdkInfoData.setVerCode(191);
                sdkInfoData.setVerName("1.9.1");
                this.requestData.setSdkInfoData(sdkInfoData);
                LocalInfoData localInfoData = new LocalInfoData();
                localInfoData.setCountry(DeviceUtils.getCountry());
                localInfoData.setLanguage(DeviceUtils.getLanguage());
                localInfoData.setRegion(RegionUtils.getRegion(this.context));
                this.requestData.setLocalInfoData(localInfoData);
                DevIdData devIdData1 = new DevIdData();
                devIdData1.setImei(AdUtils.formatImei(DeviceIdHelper.getInstance(this.context).imei));
                devIdData1.setAnId(DeviceUtils.getAnId(this.context));
                devIdData1.setMac(DeviceIdHelper.getInstance(this.context).getMac(this.context));
                devIdData1.setUa(StrategyUtils.getUserAgent());
                // Times only the four open id lookups below, for the debug log.
                long l = System.currentTimeMillis();
                String str1 = AdUtils.getOuId(this.context);
                String str2 = AdUtils.getDuId(this.context);
                String str3 = AdUtils.getGuId(this.context);
                String str4 = AdUtils.getGaId(this.context);
                devIdData1.setOuId(str1);
                devIdData1.setDuId(str2);
                devIdData1.setGuId(str3);
                Log2.d("AdStrategyLoaderImpl", "openId:ouId=" + str1 + " duId=" + str2 + " guId=" + str3 + ",gaId" + str4 + ",costTime>>" + (System.currentTimeMillis() - l));
                devIdData1.setGaId(str4);
                DevOsData devOsData = new DevOsData();
                devOsData.setAnVer(DeviceUtils.getAndroidVersion());
                devOsData.setOsVer(OsVersionUtils.getOsVersion());
                devOsData.setRomVer(OsVersionUtils.getRomVersion());
                DevScreenData devScreenData = new DevScreenData();
                devScreenData.setWidth(DensityUtils.getScreenWidth(this.context));
                devScreenData.setHeight(DensityUtils.getScreenHeight(this.context));
                devScreenData.setDensity(DensityUtils.getDensity(this.context));
                DevStatusData devStatusData = new DevStatusData();
                devStatusData.setOperator(DeviceUtils.getNetOperator(this.context));
                devStatusData.setNetType(StrategyUtils.getNetType(this.context));
                DevInfoData devInfoData = new DevInfoData();
                devInfoData.setDevIdData(devIdData1);
                devInfoData.setDevOsData(devOsData);
                devInfoData.setDevScreenData(devScreenData);
                devInfoData.setDevStatusData(devStatusData);
                devInfoData.setModel(DeviceUtils.getModel());
                String maker = Build.MANUFACTURER;
                // A null manufacturer is sent as an empty string.
                devInfoData.setMaker(maker == null ? "" : maker);
                devInfoData.setBrand(BrandUtils.getBrand(this.context));
                this.requestData.setDevInfoData(devInfoData);
                // Two fixed packages are reported with the version name and code that
                // AppMarketUtils reads for them.
                LinkedList<PkgInfoData> thirdPkgInfoList = new LinkedList<>();
                PkgInfoData facebookPkgInfo = new PkgInfoData();
                facebookPkgInfo.setPkgName("com.facebook.katana");
                facebookPkgInfo.setVerName(AppMarketUtils.getVersionName(this.context, "com.facebook.katana"));
                facebookPkgInfo.setVerCode(AppMarketUtils.getVersionCode(this.context, "com.facebook.katana"));
                thirdPkgInfoList.add(facebookPkgInfo);
                PkgInfoData vendingPkgInfo = new PkgInfoData();
                vendingPkgInfo.setPkgName("com.android.vending");
                vendingPkgInfo.setVerName(AppMarketUtils.getVersionName(this.context, "com.android.vending"));
                vendingPkgInfo.setVerCode(AppMarketUtils.getVersionCode(this.context, "com.android.vending"));
                thirdPkgInfoList.add(vendingPkgInfo);
                this.requestData.setThirdPkgInfoData(thirdPkgInfoList);
                this.requestData.setExt("");
                this.requestData.setStrategyVersion("V2");
                // fall back to the new app store package when the old one is not installed
                AppStoreInfoData appStoreInfoData = new AppStoreInfoData();
                int verCode = AppMarketUtils.getVersionCode(this.context, StrategyConstants.PKG_NAME_OF_APPSTORE);
                appStoreInfoData.setVerCode(-1 == verCode
                        ? AppMarketUtils.getVersionCode(this.context, StrategyConstants.PKG_NAME_OF_APPSTORE_NEW) : verCode);
                // The version name uses the same fallback as the code, testing for emptiness
                // instead of -1.
                String verName = AppMarketUtils.getVersionName(this.context, StrategyConstants.PKG_NAME_OF_APPSTORE);
                appStoreInfoData.setVerName(TextUtils.isEmpty(verName)
                        ? AppMarketUtils.getVersionName(this.context, StrategyConstants.PKG_NAME_OF_APPSTORE_NEW) : verName);
                this.requestData.setAppStoreInfo(appStoreInfoData);
            }
        } catch (Throwable throwable) {
            Log2.e("AdStrategyLoaderImpl", "", throwable);
        }
        Log2.d("AdStrategyLoaderImpl", "getStrategyRequestData=" + ((this.requestData != null) ? this.requestData.toString() : "null"));
        return this.requestData;
    }

    /**
     * Callback form of obtainStrategy. When an update is due, the callback goes to the request
     * task; otherwise doObtain(callback) delivers the current strategy. Exactly one of the two
     * receives it.
     */
    @Override
    public void obtainStrategy(StrategyCallback.StrategyRspCallback strategyRspCallback) {
        Log2.d("AdStrategyLoaderImpl", "strategyRspCallback..." + strategyRspCallback);
        if (StrategyUtils.needUpdateStrategy(this.context)) {
            Log2.d("AdStrategyLoaderImpl", "obtainStrategy...needUpdateStrategy to request strategy online!");
            this.reqStrategyTask.requestStrategy(buildStrategyRequestData(), false, strategyRspCallback);
        } else {
            Log2.d("AdStrategyLoaderImpl", "obtainStrategy...do not needUpdateStrategy, doObtain!");
            this.obtainStrategyTask.doObtain(strategyRspCallback);
        }
    }

    /**
     * Skips the update check and reads the current strategy through doObtain; a null callback or a
     * null obtain task makes this a no-op. Like the synchronous overload, it passes null to the
     * callback instead of an empty or missing map.
     */
    @Override
    public void getChannelAppInfoDataMap(final StrategyCallback.ChannelAppInfoCallback callback) {
        if (this.obtainStrategyTask != null && callback != null)
            this.obtainStrategyTask.doObtain(new StrategyCallback.StrategyRspCallback() {
                @Override
                public void strategyRspCallback(StrategyResponseData data) {
                    Map<Integer, ChannelAppInfoData> map = null;
                    boolean bool = false;
                    if (data != null && data.getChannelAppInfoDataMap() != null && data.getChannelAppInfoDataMap().size() > 0)
                        bool = true;
                    if (bool)
                        map = data.getChannelAppInfoDataMap();
                    callback.channelAppInfoCallback(map);
                    Log2.d("AdStrategyLoaderImpl", "getChannelAppInfoDataMap.size=" + ((map != null) ? Integer.valueOf(map.size()) : "null"));
                }
            });
    }

    /**
     * Returns a value from 0 to paramInt - 1. SecureRandom.nextInt throws for a bound of zero or
     * less, which getCreativePosInfo avoids by keeping only positive percents.
     */
    private int randomInt(int paramInt) {
        return this.random.nextInt(paramInt);
    }
}
