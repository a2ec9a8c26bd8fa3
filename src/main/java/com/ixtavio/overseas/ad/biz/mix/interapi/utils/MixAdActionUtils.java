/*
 * Turns a user click on a mixed ad into an app action and a click report. onClickCta and
 * onClickArea branch on the ad's type code, whether its package is installed, and its store type.
 * They then open a deeplink, the app home, a browser page, an in-house store download or a Google
 * Play page, and they end with one reportClickArea call. When the AdData carries an
 * IMixAdListener, the deeplink and target-URL cases go through onBrowserOpenDeepLink or
 * onBrowserOpenTargetUrl instead. Those helpers return early and report from the listener's
 * asynchronous result callback. onClickCta also steps the ad's download status and notifies the
 * listener of it.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Log2;
import app.cmn.utils.pkg.AppMarketUtils;

import com.ixtavio.cmn.biz.interaction.InteractionTools;
import com.ixtavio.cmn.biz.monitor.MonitorEvent;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;

import java.util.ArrayList;

/**
 * 点击行为处理工具类
 */
public class MixAdActionUtils {

    private static final String TAG = "MixAdActionUtils";

    /**
     * 用户点击CTA
     */
    public static void onClickCta(Context context, AdData adData) {
        // Null input is logged and ignored; nothing is reported.
        if (context == null || adData == null) {
            Log2.info(TAG, "onClickCta: context == null || adData == null");
            return;
        }
        // Defaults used when no branch overrides them: web-URL action, area code "5", result "1";
        // downloadStatus cases 1 and 3 below report with these.
        MonitorEvent.ActionType b2 = MonitorEvent.ActionType.WEB_URL;
        String areaCode = "5";
        String downLoadResult = "1";
        try{
            Log2.debug(TAG, "onClickCta urls>>" + (adData.getClickEventUrlList() != null ? adData.getClickEventUrlList().toString() : null));
            // A null type code would throw NullPointerException in the string switch, which the
            // catch below logs, so no click is reported.
            switch (adData.getTypeCode()){
                case "2": //应用下载类广告
                    if(AppMarketUtils.isAppInstalled(context,adData.getPkg())){ //apk 已安装
                        // With a listener, the deeplink is opened through it and the click is
                        // reported from its callback, so the report at the end is skipped.
                        if(adData.getMixAdListener() != null){
                            onBrowserOpenDeepLink(context,"3",adData);
                            return;
                        }
                        if(InteractionTools.executeDeepLink(context,adData.getDplUrl())){
                            Log2.debug(TAG, "apk open deeplink success.");
                            areaCode = "2";
                            downLoadResult = "1";
                            b2 = MonitorEvent.ActionType.DEEP_LINK;
                        }else{
                            Log2.debug(TAG, "apk open deeplink fail, to open app home.");
                            areaCode = "4";
                            b2 = MonitorEvent.ActionType.APP_HOME;
                            // Falls back to launching the installed app's home screen; area stays
                            // "4" and only the result differs ("1" or "-3").
                            if(!InteractionTools.executeAppHome(context, adData.getPkg())){
                                areaCode = "4";
                                downLoadResult = "-3";
                            }else{
                                areaCode = "4";
                                downLoadResult = "1";
                            }
                        }
                    }else{ //apk 未安装
                        // Store type 2 goes to Google Play; any other value uses the in-house
                        // store path.
                        if (adData.getStoreType() != 2) { //应用商店下载
                            if(adData.getMixAdListener() != null){
                                int downloadStatus = adData.getDownloadStatus();
                                // Status cycle per click: 0→1 and 2→1 start a download and report
                                // it, 1→2, 3→0; other values are left as they are. Example: status
                                // 0, click gives 1 and a download report, the next click gives 2
                                // with no report.
                                switch (downloadStatus){
                                    case 0:
                                        adData.setDownloadStatus(1);
                                        areaCode = "1";
                                        downLoadResult = "1";
                                        MixReportUtils.reportDownload(context,"3","1",true,adData);
                                        break;
                                    case 1:
                                        adData.setDownloadStatus(2);
                                        break;
                                    case 2:
                                        adData.setDownloadStatus(1);
                                        areaCode = "1";
                                        downLoadResult = "1";
                                        MixReportUtils.reportDownload(context,"3","1",true,adData);
                                        break;
                                    case 3:
                                        adData.setDownloadStatus(0);
                                        break;
                                }
                                Log2.debug(TAG, "iMixAdListener != null downloadStatus>>"+adData.getDownloadStatus());
                                // The listener gets the updated status and onDownloadImpl on every
                                // click, whatever the status change was.
                                adData.getMixAdListener().onCTAStatusChanged(adData.getDownloadStatus());
                                adData.getMixAdListener().onDownloadImpl(adData.getPkg(), adData.getMixPosId(), adData.getChannel(), adData.getTraceId(), adData.getAppSize());
                                b2 = MonitorEvent.ActionType.OTHER;
                            }else{
                                Log2.debug(TAG, "iMixAdListener == null");
                                // With no listener, tries the in-house app download; if that
                                // fails, it opens the target URL in a browser and reports area "3"
                                // with result "-3".
                                if(InteractionTools.executeAppDownload(context,adData.getPkg(), adData.getMixPosId(), adData.getChannel(), adData.getTraceId())){
                                    Log2.debug(TAG, "apk no install, open own app store!");
                                    areaCode = "1";
                                    downLoadResult = "1";
                                    b2 = MonitorEvent.ActionType.APP_SHOP;
                                    MixReportUtils.reportDownload(context,"3","1",true,adData);
                                }else{
                                    Log2.debug(TAG, "apk no install, open own app store fail, open targetUrl!");
                                    downLoadResult = "-3";
                                    areaCode = "3";
                                    openUrlByDefaultBrowser(context,adData.getTargetUrl());
                                }
                            }
                        } else { //走googlePlay下载
                            areaCode = "6";
                            b2 = MonitorEvent.ActionType.DOWNLOADER;
                            // A failed Play Store launch turns the result to "-3"; the download
                            // report is sent either way, with the last flag false, unlike the
                            // in-house store reports above.
                            if(!jumpGooglePlayDownload(context,adData.getEdlUrl())){
                                downLoadResult = "-3";
                            }
                            MixReportUtils.reportDownload(context,"3",downLoadResult,false,adData);
                        }
                    }
                    break;
                // Deeplink landing page: on failure the target URL is opened, and the browser's
                // "1"/"-2" becomes the reported result.
                case "1": //deeplink落地页，打开失败时打开targetUrl
                    if(adData.getMixAdListener() != null){
                        onBrowserOpenDeepLink(context,"3",adData);
                        return;
                    }

                    if(!InteractionTools.executeDeepLink(context,adData.getDplUrl())){
                        Log2.debug(TAG, "Deeplink open fail.");
                        areaCode = "3";
                        downLoadResult = openUrlByDefaultBrowser(context,adData.getTargetUrl());
                    }else{
                        Log2.debug(TAG, "deepLink open success.");
                        areaCode = "2";
                        downLoadResult = "1";
                        b2 = MonitorEvent.ActionType.DEEP_LINK;
                    }
                    break;
                // Unknown type codes open nothing and report area "5", result "0", action OTHER.
                default:
                    areaCode = "5";
                    downLoadResult = "0";
                    b2 = MonitorEvent.ActionType.OTHER;
                    break;
            }
            ArrayList<String> urls = new ArrayList<>();
            // The event carries the chosen action code and result with an empty URL list; the
            // other constructor values are fixed the same way at every report site in this class.
            MonitorEvent event = new MonitorEvent(-1, -999, -999, -999, -999, "0", b2.code, 1, "", downLoadResult, urls,null);
            MixReportUtils.reportClickArea(context,"3",areaCode,downLoadResult,event,adData);
        }catch (Exception e){
            Log2.error(TAG,"",e);
        } catch (Throwable e){
            Log2.error(TAG,"",e);
        }

    }

    /**
     * 用户点击Area
     */
    public static void onClickArea(Context context, String area, AdData adData) {
        Log2.info(TAG, "onClickArea: " + "context=" + context + ",area=" + area + ",adData=" + adData);
        // Unlike onClickCta, an empty area also aborts; the area string is passed through to every
        // report and helper.
        if (context == null || TextUtils.isEmpty(area) || adData == null) {
            return;
        }
        MonitorEvent.ActionType b2 = MonitorEvent.ActionType.WEB_URL;
        String areaCode = "5";
        String downLoadResult = "1";
        try {
            Log2.debug(TAG, "onOtherAreaClick urls>>" + (adData.getClickEventUrlList() != null ? adData.getClickEventUrlList().toString() : null));
            switch (adData.getTypeCode()) {
                case "1": //deeplink落地页，打开失败时打开targetUrl
                    if(adData.getMixAdListener() != null){
                        onBrowserOpenDeepLink(context,area,adData);
                        return;
                    }
                    if (!InteractionTools.executeDeepLink(context, adData.getDplUrl())) {
                        Log2.warn(TAG,"deeplink open fail, open targetUrl!");
                        areaCode = "3";
                        downLoadResult = openUrlByDefaultBrowser(context,adData.getTargetUrl());
                    }else{
                        Log2.debug(TAG,"deepLink open success!");
                        areaCode = "2";
                        downLoadResult = "1";
                        b2 = MonitorEvent.ActionType.DEEP_LINK;
                    }
                    break;
                case "2": //应用下载类广告
                    // Installed app: same order as in onClickCta, first the deeplink, then the app
                    // home, with a listener taking over the deeplink step.
                    if (AppMarketUtils.isAppInstalled(context, adData.getPkg())) {
                        if(adData.getMixAdListener() != null){
                            onBrowserOpenDeepLink(context,area,adData);
                            return;
                        }
                        if (!InteractionTools.executeDeepLink(context, adData.getDplUrl())) {
                            areaCode = "4";
                            Log2.debug(TAG, "apk 已安装 Deeplink 打开失败");
                            b2 = MonitorEvent.ActionType.APP_HOME;
                            if(InteractionTools.executeAppHome(context, adData.getPkg())){
                                areaCode = "4";
                                downLoadResult = "1";
                            }else{
                                areaCode = "4";
                                downLoadResult = "-3";
                            }
                        } else {
                            areaCode = "2";
                            downLoadResult = "1";
                            Log2.debug(TAG, "apk 已安装 deepLink 打开成功:" + adData.getDplUrl());
                            b2 = MonitorEvent.ActionType.DEEP_LINK;
                        }
                    } else {
                        // Not installed: a non-empty target URL is preferred over any download
                        // here, which differs from onClickCta where the CTA goes straight to a
                        // download.
                        if (!TextUtils.isEmpty(adData.getTargetUrl())) {
                            areaCode = "3";
                            Log2.debug(TAG, "apk no install，targetUrl = " + adData.getTargetUrl());
                            if(adData.getMixAdListener() != null){
                                // With a listener, the page opens through it and the click is
                                // reported from its callback, including the fallback to the
                                // download detail page.
                                onBrowserOpenTargetUrl(context,area,adData);
                                return;
                            }
                            downLoadResult = openUrlByDefaultBrowser(context,adData.getTargetUrl());
                        } else {
                            Log2.debug(TAG, "apk no install and targetUrl is empty!");
                            // No target URL: store type 2 uses Google Play; other values use the
                            // listener's jumpDownloadDetail or, without a listener, the in-house
                            // download; either gives "1" on success and "-3" otherwise.
                            if (adData.getStoreType() != 2) {//应用商店下载
                                if(adData.getMixAdListener() != null){
                                    Log2.debug(TAG, "apk no install and no targetUrl, to browser jumpDownloadDetail!");
                                    boolean isJump = adData.getMixAdListener().jumpDownloadDetail(adData.getPkg(),adData.getMixPosId(), adData.getChannel(), adData.getTraceId());
                                    downLoadResult = isJump ? "1":"-3";
                                }else{
                                    Log2.debug(TAG, "apk apk no install and open targetUrl err, exe InteractionTools.executeAppDownload");
                                    downLoadResult = InteractionTools.executeAppDownload(context, adData.getPkg(), adData.getMixPosId(), adData.getChannel(), adData.getTraceId())?"1":"-3";
                                }
                                areaCode = "1";
                                b2 = MonitorEvent.ActionType.APP_SHOP;
                                // The download report and the click report below both go out for
                                // this branch, with the same result.
                                MixReportUtils.reportDownload(context,area,downLoadResult,true,adData);
                            } else { //走googlePlay下载
                                Log2.debug(TAG, "apk no install and open targetUrl err, execute gp download!");
                                areaCode = "6";
                                b2 = MonitorEvent.ActionType.DOWNLOADER;
                                if(!jumpGooglePlayDownload(context,adData.getEdlUrl())){
                                    downLoadResult = "-3";
                                }
                                MixReportUtils.reportDownload(context,area,downLoadResult,false,adData);
                            }
                        }
                    }
                    break;
                default:
                    areaCode = "5";
                    downLoadResult = "0";
                    b2 = MonitorEvent.ActionType.OTHER;
                    break;
            }
            ArrayList<String> urls = new ArrayList<>();
            MonitorEvent event = new MonitorEvent(-1, -999, -999, -999, -999, "0", b2.code, 1, "", downLoadResult, urls,null);
            MixReportUtils.reportClickArea(context,area,areaCode,downLoadResult,event,adData);
        }catch (Exception e){
            // Exceptions are logged as warnings here, while onClickCta logs them as errors; other
            // throwables are logged as errors in both.
            Log2.warnException(TAG,"",e);
        }catch (Throwable e){
            Log2.error(TAG,"",e);
        }
    }

    /**
     * 点击中插区域，浏览器打开targetUrl
     */
    private static void onBrowserOpenTargetUrl(Context context, String area, AdData adData) {
        Log2.debug(TAG, "onBrowserOpenTargetUrl...context=" + context + ",area=" + area + ",adData=" + adData);
        // Same argument guard as the public entry points, since this helper is also reached from
        // the deeplink callback.
        if (context == null || TextUtils.isEmpty(area) || adData == null) {
            return;
        }
        AdData.IMixAdListener iMixAdListener = adData.getMixAdListener();
        if (iMixAdListener == null) {
            Log2.debug(TAG, "onBrowserOpenTargetUrl...iMixAdListener == null");
            return;
        }
        // URL type 0 marks a web page for executeBrowserWeb; the result and report arrive later in
        // onResult, not before this method returns.
        iMixAdListener.executeBrowserWeb(adData.getTargetUrl(), 0, new AdData.IResultCallback() {
            @Override
            public void onResult(int urlType, boolean isSuccess) {
                Log2.debug(TAG, "iMixAdListener.executeBrowserWeb...urlType=" + urlType + ",isSuccess=" + isSuccess + ",typeCode=" + adData.getTypeCode());
                // A failed page open reports "-2", the same code openUrlByDefaultBrowser returns
                // on failure.
                String downloadResult = isSuccess ? "1" : "-2";
                String areaCode = "3";
                MonitorEvent.ActionType b2 = MonitorEvent.ActionType.WEB_URL;
                // Only app-download ads fall back on failure; the report then switches to area
                // "1", the app-shop action and the jump result "1"/"-3".
                if (!isSuccess && "2".equals(adData.getTypeCode())) {
                    Log2.debug(TAG, "open targetUrl err and this is app download ad, to jumpDownloadDetail");
                    boolean isJump = iMixAdListener.jumpDownloadDetail(adData.getPkg(), adData.getMixPosId(), adData.getChannel(), adData.getTraceId());
                    downloadResult = isJump ? "1" : "-3";
                    areaCode = "1";
                    b2 = MonitorEvent.ActionType.APP_SHOP;
                }
                ArrayList<String> msgList = new ArrayList<>();
                MonitorEvent event = new MonitorEvent(-1, -999, -999, -999, -999, "0", b2.code, 1, "", downloadResult, msgList,null);
                MixReportUtils.reportClickArea(context, area, areaCode, downloadResult, event, adData);
            }
        });

    }

    /**
     * 点击中插区域，浏览器打开deepLink
     */
    private static void onBrowserOpenDeepLink(Context context, String area, AdData adData) {
        Log2.debug(TAG, "onBrowserOpenDeepLink...context=" + context + ",area=" + area + ",adData=" + adData);
        if (context == null || TextUtils.isEmpty(area) || adData == null) {
            return;
        }
        // No deeplink: download ads launch the app home and report it at once, deeplink ads fall
        // back to the target URL, and other type codes do nothing.
        if(TextUtils.isEmpty(adData.getDplUrl())){
            Log2.debug(TAG, "dplUrl is null, typeCode="+adData.getTypeCode());
            if ("2".equals(adData.getTypeCode())) {
                Log2.debug(TAG, "InteractionTools.executeAppHome");
                String areaCode = "4";
                MonitorEvent.ActionType b2 = MonitorEvent.ActionType.APP_HOME;
                String downloadResult = InteractionTools.executeAppHome(context, adData.getPkg()) ? "1" : "-3";
                ArrayList<String> msgList = new ArrayList<>();
                MonitorEvent event = new MonitorEvent(-1, -999, -999, -999, -999, "0", b2.code, 1, "", downloadResult, msgList,null);
                MixReportUtils.reportClickArea(context,area,areaCode,downloadResult,event,adData);
            } else if ("1".equals(adData.getTypeCode())) {
                onBrowserOpenTargetUrl(context,area,adData);
            }
            return;
        }

        AdData.IMixAdListener iMixAdListener = adData.getMixAdListener();
        if (iMixAdListener == null) {
            Log2.debug(TAG, "onBrowserOpenDeepLink...iMixAdListener == null");
            return;
        }
        // URL type 1 marks a deeplink; the callback's urlType decides the report, so the listener
        // may answer with type 0 if it opened a web page instead.
        iMixAdListener.executeBrowserWeb(adData.getDplUrl(), 1, new AdData.IResultCallback() {
            @Override
            public void onResult(int urlType, boolean isSuccess) {
                Log2.debug(TAG, "iMixAdListener onResult urlType=" + urlType + ",isSuccess=" + isSuccess);
                String areaCode = null;
                String downloadResult = null;
                MonitorEvent.ActionType b2 = MonitorEvent.ActionType.DEEP_LINK;
                // A successful deeplink reports area "2", result "1"; on failure, download ads
                // fall back to the app home and deeplink ads hand off to onBrowserOpenTargetUrl,
                // which reports on its own.
                if(urlType == 1){
                    if(isSuccess){
                        areaCode = "2";
                        downloadResult = "1";
                    }else {
                        Log2.debug(TAG, "typeCode="+adData.getTypeCode());
                        if ("2".equals(adData.getTypeCode())) {
                            Log2.debug(TAG, "InteractionTools.executeAppHome");
                            areaCode = "4";
                            b2 = MonitorEvent.ActionType.APP_HOME;
                            downloadResult = InteractionTools.executeAppHome(context, adData.getPkg()) ? "1" : "-3";
                        }else if("1".equals(adData.getTypeCode())){
                            onBrowserOpenTargetUrl(context,area,adData);
                            return;
                        }
                    }
                }else if(urlType == 0){
                    areaCode="3";
                    downloadResult = isSuccess ? "1" : "-1";
                    b2 = MonitorEvent.ActionType.WEB_URL;
                }else return;

                ArrayList<String> msgList = new ArrayList<>();
                MonitorEvent event = new MonitorEvent(-1, -999, -999, -999, -999, "0", b2.code, 1, "", downloadResult, msgList,null);
                MixReportUtils.reportClickArea(context,area,areaCode,downloadResult,event,adData);

            }
        });

    }

    /**
     * 用默认浏览器打开链接
     */
    public static String openUrlByDefaultBrowser(Context context, String targetUrl) {
        Log2.debug(TAG, "openUrlByDefaultBrowser context=" + context + ",targetUrl=" + targetUrl);
        // Missing context or an empty URL gives "-2" without trying to open anything.
        if (context == null || TextUtils.isEmpty(targetUrl)) {
            return "-2";
        }
        String rst = "1";
        try {
            // Tries InteractionTools first; if it returns false, a plain ACTION_VIEW intent is
            // started, and "1" is returned unless that launch throws.
            boolean result = InteractionTools.executeBrowserWeb(context, targetUrl);
            if (!result) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                // NEW_TASK is set because the context may be a non-activity context, such as the
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Log2.debug(TAG, "InteractionTools.executeBrowserWeb false use default browser!");
            } else {
                Log2.debug(TAG, "InteractionTools.executeBrowserWeb true!");
            }
        } catch (Throwable e) {
            // Any throwable, for example when no activity handles the URL, is logged and mapped to
            // "-2".
            Log2.error(TAG, "", e);
            return "-2";
        }
        return rst;
    }

    /**
     * 跳转GooglePlay下载页面
     */
    public static boolean jumpGooglePlayDownload(Context context, String edlUrl) {
        Log2.debug(TAG, "jumpGooglePlayDownload context=" + context + ",edlUrl=" + edlUrl);
        boolean isOpenSuc = false;
        try {
            // Missing context or URL returns false without starting anything.
            if (context == null || TextUtils.isEmpty(edlUrl)) {
                return isOpenSuc;
            }
            Uri uri = Uri.parse(edlUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the intent to the Play Store package means the launch fails rather than
            // opening another app when that package is absent.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Set only after startActivity returns, so true means the activity launch was
            // accepted.
            isOpenSuc = true;
            Log2.debug(TAG, "jumpGooglePlayDownload success!");
        } catch (Exception e) {
            Log2.debug(TAG, "jumpGooglePlayDownload failed!");
            return false;
        } catch (Throwable e) {
            Log2.error(TAG, "", e);
        }
        return isOpenSuc;
    }
}
