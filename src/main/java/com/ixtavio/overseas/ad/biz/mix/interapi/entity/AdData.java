/*
 * Holds the fields of one delivered ad and, once registered with a context, tracks whether the
 * advertised app package is installed so the CTA button can show the right state. Setters fill the
 * fields; init or register then attaches a package install/remove receiver and a
 * foreground/background helper, and register does nothing unless pkg is already set. An install or
 * removal of pkg goes through setDownloadStatus, which notifies both listeners at once; if the
 * host app is in the background then, the IMixAdListener gets the status again on the next return
 * to the foreground. Reports and clicks are handed to MixReportUtils and MixAdActionUtils with
 * this object passed along, and unregister or destroy release the receivers.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.update.dialog.DeviceUtils;
import app.log.Log2;

import com.ixtavio.overseas.ad.biz.mix.api.IAdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.AppFrontBackHelper;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.MixAdActionUtils;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.MixReportUtils;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.Utils;
import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 信息流投放数据结构
 */
public class AdData implements IAdData {
    /**
     * Filled once by the constructor with a random UUID, so each AdData instance carries its own
     * request id independent of any server field.
     */
    private String reqId; // 客户端生成的requestId

    /**
     * 广告id
     */
    private String id;
    /**
     * 广告style类型
     */
    private String styleCode;
    /**
     * traceId
     */
    private String traceId;
    /**
     * 广告标题
     */
    private String title;
    /**
     * 投放内容
     */
    private MatData[] mats;
    /**
     * 日志字段
     */
    private TrackData[] tracks;
    /**
     * 外部渠道标识
     */
    private String channel;
    /**
     * 唯一标识
     */
    private String extId;
    /**
     * 业务类型
     */
    private int bizType;
    /**
     * 应用大小
     */
    private int appSize;
    /**
     * Passed through unchanged by getShowFlag; no logic in this class reads it.
     */
    private long showFlag;
    /**
     * 链接
     */
    private String targetUrl;
    /**
     * 拓展字段
     */
    private Object ext;
    /**
     * 应用的包名
     */
    private String pkg;
    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 广告类型
     */
    private String typeCode;
    /**
     * Checked by isAdValid only when typeCode is TYPE_APP and storeType is STORE_TYPE_GOOGLE_PLAY,
     * and handed to MixAdActionUtils by jumpGooglePlayDownload.
     */
    private String edlUrl;
    /**
     * 应用商店类型 1:自有应用商店 2：GP
     */
    private int storeType;
    /**
     * DPL
     */
    private String dplUrl;
    /**
     * instantUrl
     */
    private String instantUrl;

    /**
     * btn 文本
     */
    private String btnText;

    // 是否缓存视频
    private boolean isCacheVideo;

    /**
     * Stored already passed through Utils.encodeUrl when non-empty, see setVideoUrl; isVideo also
     * needs it non-empty.
     */
    private String videoUrl;
    private int videoDuration;
    private ExtVideoData extVideoData;

    /**
     * 广告位id
     */
    private String posId;
    /**
     * Exposed through getMixPosId alongside posId; destroy clears this one but not posId.
     */
    private String mixPosId;

    // 创意标签 AD
    private String adText;

    private String adDesc;

    /**
     * Printed by toString only when non-null, otherwise the literal text null is written.
     */
    private MatData adLogo;

    // 当前广告过期时间
    private long expireMilliSeconds;

    /**
     * Set from outside through setChainId and only read back through getChainId.
     */
    private String chainId;

    /**
     * Carried for reporting code elsewhere; this class only stores and returns it, and destroy
     * leaves it untouched.
     */
    private StrategyReportData strategyReportData;

    /**
     * The DEFAULT_* values below are public constants for callers; no method in this class reads
     * them.
     */
    public static final String DEFAULT_VALUE = "";
    public static final int DEFAULT_CLICK_INDEX = 1;
    public static final int DEFAULT_UP_X = -999;
    public static final int DEFAULT_UP_Y = -999;
    public static final int DEFAULT_DOWN_X = -999;
    public static final int DEFAULT_DOWN_Y = -999;
    public static final int DEFAULT_SCREEN_WIDTH = 0;
    public static final int DEFAULT_SCREEN_HEIGHT = 0;
    public static final String DEFAULT_CARRIER = "UNKNOWN";
    public static final String DEFAULT_NET_TYPE = "UNKNOWN";
    public static final int DEFAULT_VIDEO_PROGRESS = -1;

    private static final String TAG = "AdData";

    /**
     * Content&Creative Type 以下类型用于表示广告创意类型
     */
    public static final String STYLE_CODE_VIDEO = "4";
    /**
     * STYLE_CODE_VIDEO ("4") is the only style code this class tests, inside isVideo, where it
     * appears as the literal "4".
     */
    public static final String STYLE_CODE_BANNER_SMALL = "11";
    public static final String STYLE_CODE_BANNER_MEDIUM = "12";
    public static final String STYLE_CODE_BANNER_LARGE = "13";

    /**
     * Type Code 以下类型用于区分具体行为
     */
    public static final String TYPE_LINK = "1";
    /**
     * isAdValid and getUiType branch on TYPE_LINK and TYPE_APP; any other typeCode, including
     * null, is treated as invalid and as a download UI.
     */
    public static final String TYPE_APP = "2";

    /**
     * 以下类型用于表示广告点击区域
     */
    public static final String CLICK_AREA_TITLE = "1";
    /**
     * Click area codes are passed as the clickArea argument of reportClickArea and
     * onOtherAreaClick.
     */
    public static final String CLICK_AREA_PIC = "2";
    public static final String CLICK_AREA_CTA_BUTTON = "3";
    public static final String CLICK_AREA_AD_LOGO = "4";
    public static final String CLICK_AREA_ADVERTISER = "5";
    public static final String CLICK_AREA_OTHER = "6";
    public static final String CLICK_AREA_ICON = "7";
    public static final String CLICK_AREA_DESC = "8";

    /**
     * 点击跳转DPL等行为类型
     */
    public static final String RESULT_OTHER = "0";
    /**
     * Jump result codes for callers; this class does not use them itself.
     */
    public static final String RESULT_WEB_URL = "1";
    public static final String RESULT_DEEP_LINK = "2";
    public static final String RESULT_APP_HOME = "3";
    public static final String RESULT_QA = "4";
    public static final String RESULT_APP_SHOP = "5";

    /**
     * 上报source
     */
    public static final String SOURCE_BTN = "1";
    /**
     * SOURCE_BTN and SOURCE_EXTRA are the two values documented for the source parameter of
     * reportClickArea.
     */
    public static final String SOURCE_EXTRA = "2";

    /**
     * 下载等不同行为类型
     */
    public static final String EVENT_TYPE_APP_DOWNLOAD = "1";
    public static final String EVENT_TYPE_DEEPLINK = "2";
    public static final String EVENT_TYPE_TARGET_LINK = "3";
    public static final String EVENT_TYPE_OPEN_APP = "4";
    public static final String EVENT_TYPE_OTHER = "5";
    public static final String EVENT_TYPE_GP_DOWNLOAD = "6";

    /**
     * 跳转结果
     */
    public static final String JUMP_SUCC = "1";
    /**
     * reportDownload sends JUMP_SUCC or JUMP_ERR_APP depending on its jumpSucc flag; the other
     * codes are left to callers.
     */
    public static final String JUMP_ERR_UNKOWEN = "0";
    public static final String JUMP_ERR_DEEPLINK = "-1";
    public static final String JUMP_ERR_TARGETLINK = "-2";
    public static final String JUMP_ERR_APP = "-3";

    /**
     * downloadStatus values; the install receiver only ever sets DOWNLOAD_STATE_INSTALLED (7) or
     * DOWNLOAD_STATE_NONE (0), and onFront only re-sends those two.
     */
    public static final int DOWNLOAD_STATE_NONE = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_PAUSE = 2;
    public static final int DOWNLOAD_STATE_CANCLE = 3;
    public static final int DOWNLOAD_STATE_FINISH = 4;
    public static final int DOWNLOAD_STATE_FAIL = 5;
    public static final int DOWNLOAD_STATE_INSTALLING = 6;
    public static final int DOWNLOAD_STATE_INSTALLED = 7;


    // 普通链接
    public static final int URL_NORMAL = 0;
    // 跳转Deeplink
    public static final int URL_DEEPLINK = 1;

    /**
     * Returned by getUiType: link UI for TYPE_LINK or Google Play ads, download UI for everything
     * else.
     */
    public static final int UI_TYPE_LINK = 1;
    public static final int UI_TYPE_DOWNLOAD = 2;

    /**
     * The install receiver and onFront compare storeType with the literal 2, which equals
     * STORE_TYPE_GOOGLE_PLAY.
     */
    public static final int STORE_TYPE_OWN_MARKET = 1;
    public static final int STORE_TYPE_GOOGLE_PLAY = 2;


    /**
     * Callback shape for asynchronous outcomes, used by IMixAdListener.executeBrowserWeb.
     */
    public interface IResultCallback {
        void onResult(int resultCode, boolean success);
    }

    /**
     * Richer listener set through init(Context, IMixAdListener) or setMixAdListener; beyond status
     * changes it is the only listener that gets the deferred status notice in onFront.
     */
    public interface IMixAdListener extends IStatusListener {
        boolean jumpDownloadDetail(String dpl, String edl, String googlePlayUrl, String webUrl);

        /**
         * 不支持dpl等应用商店跳转的点击行为。
         */
        void onDownloadImpl(String dpl, String edl, String googlePlayUrl, String webUrl, int downloadType);

        /**
         * btnOrExtra matches the SOURCE_BTN / SOURCE_EXTRA split of click sources; the result
         * comes back through callback rather than a return value.
         */
        void executeBrowserWeb(String url, int btnOrExtra, IResultCallback callback);
    }

    /**
     * Minimal listener that receives every downloadStatus change synchronously from
     * setDownloadStatus, but never the deferred foreground notice.
     */
    public interface IStatusListener {
        void onCTAStatusChanged(int status);
    }

    /**
     * cpd的状态接收器
     */
    private AppInstallReceiver appInstallReceiver;
    /**
     * Created together with appInstallReceiver in register and released in unregister; its isFront
     * state decides whether a status change must be repeated later.
     */
    private AppFrontBackHelper appFrontBackHelper;
    /**
     * Weak reference to the application context, not the caller's context, so this ad does not
     * keep an Activity alive; unregister returns early once it is cleared.
     */
    private WeakReference<Context> mContext;

    //cta按钮的状态
    private int downloadStatus = DOWNLOAD_STATE_NONE;

    /**
     * Either listener may be null; setDownloadStatus checks each separately and notifies both when
     * both are set.
     */
    private IStatusListener iStatusListener;

    // 业务依赖的状态
    private IMixAdListener iMixAdListener;

    // 应用回到前台时是否需要通知状态
    private boolean isFrontNotifyStatus = false;


    /**
     * Gives each instance a client-side request id.
     */
    public AdData() {
        try {
            // UUID generation is wrapped so a failure leaves reqId as an empty string rather than
            // null.
            reqId = UUID.randomUUID().toString();
        } catch (Exception e) {
            Log2.warn(TAG, "", e);
            reqId = "";
        }
    }

    /**
     * Reporting helpers such as this one forward the context and this whole object, so fields like
     * tracks and ids must be set before they are called.
     */
    public void reportClose(final Context context) {
        MixReportUtils.reportClose(context, this);
    }

    /**
     * 普通包下载上报
     */
    public void reportDownload(final Context context, String downloadApkId, boolean jumpSucc, boolean isFinishJump) {
        // Converts the boolean outcome to a result code: true sends JUMP_SUCC ("1"), false sends
        // JUMP_ERR_APP ("-3").
        MixReportUtils.reportDownload(context, downloadApkId, jumpSucc ? JUMP_SUCC : JUMP_ERR_APP, isFinishJump, this);
    }

    /**
     * 普通包安装上报。
     */
    public void reportInstall(final Context context) {
        MixReportUtils.reportInstall(context, this);
    }

    /**
     * 点击类事件上报
     *
     * @param source 上报的source参数：1代表点击按钮上报；2代表点击除按钮以外的区域上报
     */
    public void reportClickArea(final Context context, String clickArea, String source) {
        // clickArea takes one of the CLICK_AREA_* codes and source one of the SOURCE_* codes.
        MixReportUtils.reportClickArea(context, clickArea, source, this);
    }

    /**
     * Handles a tap on the CTA button; the action chosen depends on fields read by
     * MixAdActionUtils.onClickCta from this object.
     */
    public void onAdActionClick(final Context context) {
        Log2.info(TAG, "onAdActionClick...");
        MixAdActionUtils.onClickCta(context, this);
    }


    /**
     * 点击除  按钮区域以外的链路。
     */
    public void onOtherAreaClick(final Context context, String clickArea) {
        // Counterpart of onAdActionClick for taps outside the button, with the tapped region
        // passed as clickArea.
        MixAdActionUtils.onClickArea(context, clickArea, this);
    }


    /**
     * An ad is usable only if its type has the fields it needs to act on a click.
     */
    public boolean isAdValid() {
        Log2.debug(TAG, "isAdValid" + " typeCode=" + typeCode + ",pkg=" + pkg + ",storeType=" + storeType + ",edlUrl=" + edlUrl + ",targetUrl=" + targetUrl);
        // App ads need a package name; with storeType 2 (Google Play) they also need edlUrl.
        // Example: typeCode "2", pkg set, storeType 2, empty edlUrl gives false, while the same ad
        // with storeType 1 gives true whatever edlUrl holds.
        if (TYPE_APP.equals(typeCode)) {
            boolean ret = false;
            boolean isPkng = !TextUtils.isEmpty(pkg);
            if (!isPkng) {
                return ret;
            }
            if (STORE_TYPE_GOOGLE_PLAY == storeType) {
                //应用商店类型为GP时，必须要edlUrl不为空
                boolean isCpd = !TextUtils.isEmpty(edlUrl);

                // isPkng is always true at this point because an empty pkg returned early, so the
                // result depends only on edlUrl.
                ret = isPkng & isCpd;
            } else {
                ret = true;
            }
            return ret;
        } else if (TYPE_LINK.equals(typeCode)) {
            boolean isLink = !TextUtils.isEmpty(targetUrl);
            return isLink;
        } else {
            // Unknown or null typeCode: the ad is rejected.
            return false;
        }
    }

    /**
     * 返回是否为视频广告
     */
    public boolean isVideo() {
        // Both conditions must hold: a video style code without a URL, or a URL with another
        // style, counts as not a video.
        return !TextUtils.isEmpty(videoUrl) && "4".equals(styleCode);
    }


    /**
     * 检测CPD app 是否安装
     */
    public class AppInstallReceiver extends BroadcastReceiver {

        /**
         * Runs on each package add/remove broadcast accepted by the filter built in register, and
         * reacts only when the changed package equals pkg.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Package broadcasts carry the package name in the data URI; without it nothing can be
            // matched.
            if (intent == null || intent.getData() == null) {
                return;
            }
            // Google Play ads skip status tracking entirely, so their CTA state never changes from
            // install broadcasts.
            if (storeType == 2) {
                Log2.debug(TAG, "STORE_TYPE_GOOGLE_PLAY return and Data = " + intent.getData().toString());
                return;
            }
            try {
                Log2.debug(TAG, "AppInstallReceiver Data = " + intent.getData().toString());
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {//ACTION_PACKAGE_ADDED安装成功
                    // For a package: URI the scheme-specific part is the bare package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(packageName) && packageName.equals(pkg)) {
                        // The flag is raised before setDownloadStatus and cleared just after if
                        // the app is in the foreground, so only a background change leaves it set
                        // for onFront to re-send.
                        isFrontNotifyStatus = true;
                        setDownloadStatus(DOWNLOAD_STATE_INSTALLED);
                        if (appFrontBackHelper != null) {
                            if (appFrontBackHelper.isFront()) {
                                isFrontNotifyStatus = false;
                            }
                        }
                    }
                    Log2.debug(TAG, "AppInstallReceiver ACTION_PACKAGE_ADDED packageName=" + packageName + ",pkg" + pkg);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {//ACTION_PACKAGE_REMOVED卸载成功
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(packageName) && packageName.equals(pkg)) {
                        isFrontNotifyStatus = true;
                        // Removing the app returns the CTA to the not-downloaded state.
                        setDownloadStatus(DOWNLOAD_STATE_NONE);
                        if (appFrontBackHelper != null) {
                            if (appFrontBackHelper.isFront()) {
                                isFrontNotifyStatus = false;
                            }
                        }
                    }
                    Log2.debug(TAG, "AppInstallReceiver ACTION_PACKAGE_REMOVED packageName=" + packageName);
                }
            } catch (Exception e) {
                // Any failure while handling a broadcast is logged and swallowed so the receiver
                // never throws into the system callback.
                Log2.error(TAG, " ", e);
            }
        }
    }


    /**
     * 用于给 AdData 设置Listener
     */
    public void init(Context context) {
        // Delegates with a null IMixAdListener, so calling it replaces any listener stored earlier
        // with null; the cast selects the IMixAdListener overload.
        Log2.debug(TAG, "init(Context context)" + " context=" + context);
        init(context, (IMixAdListener) null);
    }

    /**
     * Stores the listener before registering, so a broadcast arriving right after registration
     * already reaches it.
     */
    public void init(Context context, IMixAdListener mixAdListener) {
        this.iMixAdListener = mixAdListener;
        Log2.debug(TAG, "init" + " context=" + context + ",pkg=" + pkg + ",iMixAdListener=" + iMixAdListener);
        register(context);
    }

    /**
     * Same as the listener overload but stores an IStatusListener, which gets every status change
     * and leaves iMixAdListener as it was.
     */
    public void init(Context context, IStatusListener listener) {
        Log2.debug(TAG, "init(context, statusListener)" + " context=" + context + ",statusListener" + listener);
        this.iStatusListener = listener;
        register(context);
    }

    /**
     * Starts install tracking for pkg; call it after setPkg, because an empty pkg or null context
     * makes it a no-op.
     */
    public void register(Context context) {
        if (context == null || TextUtils.isEmpty(this.pkg)) {
            return;
        }
        // A non-null receiver means registration already happened, so repeated init or register
        // calls do not add a second receiver.
        if (appInstallReceiver != null) {
            return;
        }
        try {
            mContext = new WeakReference<Context>(context.getApplicationContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addDataScheme("package");
            appInstallReceiver = new AppInstallReceiver();
            // The broadcastPermission argument limits delivery to broadcasters holding
            // INSTALL_PACKAGES.
            mContext.get().registerReceiver(appInstallReceiver, intentFilter, "android.permission.INSTALL_PACKAGES", null);
            appFrontBackHelper = new AppFrontBackHelper();
            // The helper is given the application context cast to Application; a failure here is
            // caught by the surrounding try and logged.
            appFrontBackHelper.register((Application) mContext.get(), new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    Log2.debug(TAG, "onFront isFrontNotifyStatus=" + isFrontNotifyStatus + ",downloadStatus=" + downloadStatus + ",iMixAdListener=" + iMixAdListener);
                    // Re-sends the status only when a change happened while in the background, a
                    // mix-ad listener exists, the ad is not Google Play, and the status is NONE
                    // (0) or INSTALLED (7); the flag is then cleared so the notice goes out once.
                    if (isFrontNotifyStatus && iMixAdListener != null
                            && storeType != 2 && (downloadStatus == 0 || DOWNLOAD_STATE_INSTALLED == downloadStatus)) {
                        iMixAdListener.onCTAStatusChanged(downloadStatus);
                        isFrontNotifyStatus = false;
                    }
                }

                @Override
                public void onBack() {
                }
            });
        } catch (Exception e) {
            Log2.warn(TAG, "", e);
        }
    }

    //判断广告是否过期
    @Override
    public boolean isAdExpired() {
        // Expired once the current time passes expireMilliSeconds; if it was never set it stays 0,
        // so any current time counts as expired.
        return System.currentTimeMillis() - this.expireMilliSeconds > 0;
    }

    /**
     * Passes edlUrl, the field isAdValid requires for Google Play app ads, to the shared jump
     * helper.
     */
    public boolean jumpGooglePlayDownload(final Context context) {
        return MixAdActionUtils.jumpGooglePlayDownload(context, edlUrl);
    }

    /**
     * Undoes register; each part is cleared only if present, so calling it twice or before
     * register is harmless.
     */
    public void unregister() {
        try {
            // Without the stored context there is nothing to unregister from, so a null or
            // collected reference ends the call.
            if (mContext == null || mContext.get() == null) {
                return;
            }
            if (appInstallReceiver != null) {
                mContext.get().unregisterReceiver(appInstallReceiver);
                appInstallReceiver = null;
            }
            if (appFrontBackHelper != null) {
                appFrontBackHelper.unRegister((Application) mContext.get());
                appFrontBackHelper = null;
            }
        } catch (Exception e) {
            Log2.warn(TAG, "", e);
        }
    }

    /**
     * Exposure reporting goes through recordAdExpEvent rather than a report* helper like the other
     * reporting methods.
     */
    public void reportExpose(Context context) {
        MixReportUtils.recordAdExpEvent(context, this);
    }

    @Override
    public MatData[] getMats() {
        return mats;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAdvertiser() {
        // Uses subTitle as the advertiser name and never returns null: null or empty becomes "".
        return TextUtils.isEmpty(subTitle) ? "" : subTitle;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public MatData getAdLogo() {
        return adLogo;
    }

    @Override
    public String getAdDesc() {
        return adDesc;
    }

    @Override
    public String getAdText() {
        // Falls back to the label "AD" when no creative tag text was delivered.
        return TextUtils.isEmpty(adText) ? "AD" : adText;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getStyleCode() {
        return styleCode;
    }

    @Override
    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public TrackData[] getTracks() {
        return tracks;
    }

    @Override
    public String getPosId() {
        return posId;
    }

    @Override
    public String getReqId() {
        return reqId;
    }

    @Override
    public List<String> getExposeEventUrlList() {
        // Event codes for getEventUrlList: 1 exposure, 2 click, 3 download, 4 install, 5 close.
        return getEventUrlList(1);
    }

    @Override
    public List<String> getClickEventUrlList() {
        return getEventUrlList(2);
    }


    @Override
    public List<String> getCloseEventUrlList() {
        return getEventUrlList(5);
    }

    @Override
    public List<String> getDownloadEventUrlList() {
        return getEventUrlList(3);
    }

    @Override
    public List<String> getInstallEventUrlList() {
        return getEventUrlList(4);
    }

    @Override
    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String getDplUrl() {
        return dplUrl;
    }

    @Override
    public String getPkg() {
        return pkg;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public int getBizType() {
        return bizType;
    }

    @Override
    public String getExtId() {
        return extId;
    }

    @Override
    public long getShowFlag() {
        return showFlag;
    }

    @Override
    public String getChainId() {
        return chainId;
    }

    @Override
    public String getMixPosId() {
        return mixPosId;
    }

    @Override
    public String getInstantUrl() {
        return instantUrl;
    }

    @Override
    public int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public ExtVideoData getExtVideoData() {
        return extVideoData;
    }

    @Override
    public String getBtnText() {
        return btnText;
    }

    @Override
    public int getAppSize() {
        return appSize;
    }

    @Override
    public Object getExt() {
        return ext;
    }

    @Override
    public int getStoreType() {
        return storeType;
    }

    @Override
    public String getEdlUrl() {
        return edlUrl;
    }

    /**
     * ext is a single untyped field; this returns it only when it is a NegativeGuideData,
     * otherwise null.
     */
    @Override
    public NegativeGuideData getNegativeGuideData() {
        try {
            if (ext != null && ext instanceof NegativeGuideData) {
                return (NegativeGuideData) ext;
            }
        } catch (Exception e) {
            Log2.warn(TAG, "", e);
        }
        return null;
    }

    /**
     * Same rule as getNegativeGuideData, for SplashData.
     */
    @Override
    public SplashData getSplashData() {
        try {
            if (ext != null && ext instanceof SplashData) {
                return (SplashData) ext;
            }
        } catch (Exception e) {
            Log2.warn(TAG, "", e);
        }
        return null;
    }

    /**
     * Link UI when the ad is a link, or when it is a Google Play app ad; every other case,
     * including a null typeCode, gets the direct-download UI.
     */
    @Override
    public int getUiType() {
        // 链路
        if (TYPE_LINK.equals(this.typeCode)) {
            return UI_TYPE_LINK;
        } else if (STORE_TYPE_GOOGLE_PLAY == this.storeType) {
            return UI_TYPE_LINK;
        } else {
            // 应用直接下载安装
            return UI_TYPE_DOWNLOAD;
        }
    }

    /**
     * Releases receivers first, while mContext is still set, then drops references so the ad can
     * no longer notify listeners.
     */
    @Override
    public void destroy() {
        Log2.debug(TAG, "destroy()");
        // unregister needs mContext, so it must run before mContext is set to null below.
        unregister();

        mContext = null;
        appInstallReceiver = null;
        appFrontBackHelper = null;

        id = null;
        typeCode = null;
        styleCode = null;
        title = null;
        subTitle = null;
        targetUrl = null;
        mats = null;
        btnText = null;
        dplUrl = null;
        instantUrl = null;
        videoUrl = null;
        videoDuration = 0;
        pkg = null;
        appSize = 0;
        tracks = null;
        traceId = null;
        channel = null;
        extId = null;
        bizType = 0;
        showFlag = 0;
        adText = null;
        ext = null;
        mixPosId = null;
        storeType = 0;
        iMixAdListener = null;
        iStatusListener = null;
    }

    /**
     * Collects every non-empty URL from the tracks whose event equals the given code, in track
     * order; duplicates are kept. Example: tracks [event 1 → ["a",""], event 2 → ["b"], event 1 →
     * ["c"]] with event 1 gives ["a","c"].
     */
    public List<String> getEventUrlList(int event) {
        // Returns null, not an empty list, when there are no tracks; with tracks present but none
        // matching, an empty list comes back.
        if (tracks == null || tracks.length == 0) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        try {
            for (TrackData trackData : tracks) {
                if (trackData.getEvent() == event && trackData.getUrls() != null && trackData.getUrls().length > 0) {
                    String[] urlArray = trackData.getUrls();
                    for (String url : urlArray) {
                        if (!DeviceUtils.isEmpty(url)) {
                            urls.add(url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception mid-loop is logged and the URLs gathered so far are returned.
            Log2.info(TAG, e.getMessage());
        }
        return urls;
    }

    /**
     * Holds the last value given to setDownloadStatus, starting at DOWNLOAD_STATE_NONE.
     */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEdlUrl(String edlUrl) {
        this.edlUrl = edlUrl;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setInstantUrl(String instantUrl) {
        this.instantUrl = instantUrl;
    }


    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setExpireMilliSeconds(long expireMilliSeconds) {
        this.expireMilliSeconds = expireMilliSeconds;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setExtVideoData(ExtVideoData extVideoData) {
        this.extVideoData = extVideoData;
    }

    public void setAdLogo(MatData adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public void setMixPosId(String mixPosId) {
        this.mixPosId = mixPosId;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMats(MatData[] mats) {
        this.mats = mats;
    }

    public void setTracks(TrackData[] tracks) {
        this.tracks = tracks;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setShowFlag(long showFlag) {
        this.showFlag = showFlag;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDplUrl(String dplUrl) {
        this.dplUrl = dplUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Stores the status and notifies both listeners synchronously on the caller's thread; the
     * install receiver calls it on each matching broadcast.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        if (iMixAdListener != null) {
            iMixAdListener.onCTAStatusChanged(downloadStatus);
        }
        if (iStatusListener != null) {
            iStatusListener.onCTAStatusChanged(downloadStatus);
        }
        Log2.debug(TAG, "setDownloadStatus downloadStatus " + downloadStatus);
    }

    public void setMixAdListener(IMixAdListener iMixAdListener) {
        this.iMixAdListener = iMixAdListener;
    }

    public IMixAdListener getMixAdListener() {
        return iMixAdListener;
    }

    public void setStatusListener(IStatusListener iStatusListener) {
        this.iStatusListener = iStatusListener;
    }

    public IStatusListener getStatusListener() {
        return iStatusListener;
    }

    public void setCacheVideo(boolean isCacheVideo) {
        this.isCacheVideo = isCacheVideo;
    }

    public boolean isCacheVideo() {
        return isCacheVideo;
    }


    /**
     * Non-empty URLs are stored after Utils.encodeUrl, so getVideoUrl returns the encoded form;
     * null or empty values are stored unchanged.
     */
    public void setVideoUrl(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            this.videoUrl = Utils.encodeUrl(videoUrl);
        } else {
            this.videoUrl = videoUrl;
        }
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setStrategyReportData(StrategyReportData strategyReportData) {
        this.strategyReportData = strategyReportData;
    }

    public StrategyReportData getStrategyReportData() {
        return strategyReportData;
    }


    /**
     * Lists most ad fields for logging; reqId, posId, mixPosId, chainId and the listener and
     * status fields are not included.
     */
    @Override
    public String toString() {
        return "AdData{" +
                "id='" + id + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", styleCode='" + styleCode + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", mats=" + Arrays.toString(mats) +
                ", btnText='" + btnText + '\'' +
                ", dplUrl='" + dplUrl + '\'' +
                ", instantUrl='" + instantUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoDuration=" + videoDuration +
                ", pkg='" + pkg + '\'' +
                ", appSize=" + appSize +
                ", tracks=" + Arrays.toString(tracks) +
                ", traceId='" + traceId + '\'' +
                ", channel='" + channel + '\'' +
                ", extId='" + extId + '\'' +
                ", bizType=" + bizType +
                ", showFlag=" + showFlag +
                ", adText='" + adText + '\'' +
                ", adDesc ='" + adDesc + '\'' +
                ", ext=" + ext +
                ", storeType=" + storeType +
                ", edlUrl=" + edlUrl +
                ", adLogo=" + (adLogo != null ? adLogo.toString() : "null") +
                '}';
    }
}
