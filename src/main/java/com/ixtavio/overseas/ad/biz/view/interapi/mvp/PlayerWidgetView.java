/*
 * Plays an ad video on a TextureView and moves itself between its inline parent and a full-screen
 * landscape or portrait position inside the activity's decor view. A PlayerPresenter drives
 * playback: this view hands it the Surface and user commands, and it calls back through the
 * IPlayerView methods to update the CustomControlView, mute state and progress. Progress callbacks
 * fire tracking URLs at the start and at quarter points, and CTA clicks either start or pause a
 * download through the PlayerWrapper singleton or hand off to the ad's own click action. While
 * full screen, the inline parent is kept in the static CURRENT_CONTAINER and application-wide
 * activity lifecycle callbacks schedule or cancel a delayed exposure report. Every full-screen
 * switch needs an Activity reachable from the view's context and is a no-op without one.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.log.Log2;
import sdk.common.base.core.res.assets.ResourceUtils;
import app.cmn.utils.pkg.AppMarketUtils;
import app.cmn.utils.screen.DensityUtils;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.utils.MixReportUtils;
import com.ixtavio.overseas.ad.biz.view.api.CustomVideoAdParams;
import com.ixtavio.overseas.ad.biz.view.api.DownloadInfo;
import com.ixtavio.overseas.ad.biz.view.api.IVideoListener;
import com.ixtavio.overseas.ad.biz.view.interapi.CommonUtil;
import com.ixtavio.overseas.ad.biz.view.interapi.ViewCmnUtils;
import com.ixtavio.overseas.ad.biz.view.interapi.base.IPresenter;
import com.ixtavio.overseas.ad.biz.view.interapi.base.NoDoubleClickListener;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IViewMonitorListener;
import com.ixtavio.overseas.ad.biz.view.interapi.video.VideoTextureView;
import com.ixtavio.overseas.ad.biz.view.interapi.widget.CustomControlView;
import com.ixtavio.overseas.ad.biz.view.interapi.widget.DownloadButton;

import java.lang.ref.SoftReference;
import java.util.Map;

public class PlayerWidgetView<T extends IPresenter> extends RelativeLayout
        implements TextureView.SurfaceTextureListener, PlayerContract.IPlayerView, IViewMonitorListener,
        CustomControlView.CustomControlViewClick {

    private static final String TAG = "PlayerWidgetView";
    private static final String BACK_IMG = "op_close.png";
    /**
     * View ids let RelativeLayout rules refer to children; the CTA layout is placed below the
     * video container by looking up ID_PLAY_VIEW.
     */
    private static final int ID_PLAY_VIEW = 1002;
    private static final int ID_CLOSE = 1001;
    private static final int ID_CTA_BTN = 1003;
    /**
     * Holds the inline parent this view was removed from when it went full screen, so
     * gotoNormalScreen can re-add it there; being static, one value is shared by all instances,
     * and it is cleared once the view returns.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup CURRENT_CONTAINER;
    /**
     * Shared by all instances: init only recomputes it while it is false, a play click sets it,
     * and a pause click or play end clears it. It is passed to every presenter start call and
     * gates attaching the ViewMonitor.
     */
    private static boolean mIsAutoPlaying;

    private FrameLayout mVideoContainer;
    private RelativeLayout mCtaLayout;
    /**
     * Kept so that a later onSurfaceTextureAvailable puts the same texture back on the texture
     * view instead of handing the presenter a new Surface.
     */
    private SurfaceTexture mSurfaceTexture;
    private VideoTextureView mTextureView;
    private ImageView mCloseView;

    /**
     * Tracks normal, full-screen landscape or full-screen portrait mode; most click, layout and
     * attach branches depend on it.
     */
    private ScreenStatus mScreenStatus;
    private Activity mCurrentActivity = null;
    /**
     * System UI visibility flags saved just before entering full screen and restored by
     * changeToNormalCommonLogic.
     */
    private int mCurrentSystemUi = 0;
    /**
     * Inline playback starts muted; entering full screen unmutes, and returning to normal mutes
     * again.
     */
    private boolean mIsMute = true;
    /**
     * Set while the presenter reports loading; onClickToDetail skips showing the controls while it
     * is true.
     */
    private boolean mIsLoading = false;
    /**
     * Read once in init; zero makes the close button fall back to fixed dp margins instead of
     * status-bar-based ones.
     */
    private int mStatusBarHeight = 0;
    /**
     * Set to 16:9 in init and handed to the texture view as its aspect ratio.
     */
    public int widthRatio = 0;
    public int heightRatio = 0;

    private DownloadButton mCtaDownloadBtn;
    private DownloadInfo mDownloadInfo;
    private ViewMonitor mViewMonitor;
    private AdData mAdData;
    private IVideoListener mVideoListener;
    private CustomControlView mCustomControlView;
    public PlayerPresenter mPresenter;

    /**
     * Bar visibility captured before full screen hides the bars; on return the status bar is shown
     * again only if it was visible before.
     */
    private boolean mIsShowNavigationBar;
    private boolean mIsShowStatusBar;

    /**
     * Last tracking code fired by reportProgress, or -1 before any; only one value is held, so
     * each branch compares against the most recent code alone.
     */
    private int mTrackEventStatus = -1;

    /**
     * Records one ad exposure event when run. The context sits behind a SoftReference so the
     * pending task does not keep it strongly reachable; if it has been cleared, or adData is null,
     * nothing is recorded, and exceptions are only logged.
     */
    public static class ExposeTask implements Runnable{
        public SoftReference<Context> contextRef;
        public AdData adData;
        public ExposeTask(Context context, AdData appInfo){
            contextRef = new SoftReference<>(context);
            adData = appInfo;
        }

        @Override
        public void run() {
            try{
                Context context = null;
                if(contextRef != null){
                    context = contextRef.get();
                }
                if(context != null && adData != null){
                    MixReportUtils.recordAdExpEvent(context, adData);
                }
            }catch (Exception e){
                Log2.warn(TAG, "ExposeRunnable", e);
            }
        }
    }

    /**
     * Created lazily by scheduleExposeTask and then reused, so removeCallbacks always cancels the
     * same instance that was posted.
     */
    private ExposeTask mExposeTask;

    /**
     * The ad view handed to callers is this layout itself.
     */
    public View getVideoAdView() {

        return this;
    }

    /**
     * Builds a new presenter on each call; init calls it once per view.
     */
    private PlayerPresenter getPresenter() {
        return new PlayerPresenter();
    }

    /**
     * Leaves mAdData null and never calls setUp, so no URL is given to the presenter; init only
     * reads the ad data where it checks for null first.
     */
    public PlayerWidgetView(Context context) {
        super(context);
        Log2.debug(TAG, "PlayerWidgetView...");
        init(null);
    }


    /**
     * The ad is stored before init because init reads it for autoplay, title, button text and
     * video spec. setUp then gives the presenter the ad's video URL with no headers and looping
     * off.
     */
    public PlayerWidgetView(Context context, AdData adData, CustomVideoAdParams videoAdParams) {
        super(context);
        if (context == null || adData == null) {
            throw new IllegalArgumentException("context == null || adData == null");
        }

        mAdData = adData;

        init(videoAdParams);

        setUp(adData.getVideoUrl(), null, false);
        Log2.debug(TAG, "mAdData>>" + mAdData.toString());
    }

    private void init(CustomVideoAdParams videoAdParams) {
        Log2.debug(TAG, "init...");
        mStatusBarHeight = ViewCmnUtils.getStatusBarHeight(getContext());
        // 防止息屏
        setKeepScreenOn(true);

        // The presenter and screen status are created first because the callbacks registered below
        // can reach both.
        mPresenter = getPresenter();
        mScreenStatus = new ScreenStatus();
        if (videoAdParams != null) {
            mVideoListener = videoAdParams.videoListener;
            PlayerWrapper.getInstance().setDownloadDelegate(videoAdParams.downloadDelegate);
        }

        // Becomes true when the params ask for autoplay or the ext video play type is 1; once true
        // it carries over to later instances until a pause click or play end clears it.
        if (!mIsAutoPlaying) {
            mIsAutoPlaying = (videoAdParams != null && videoAdParams.isAutoPlay)
                    // playType 为 1 时自动播放
                    || (mAdData != null && mAdData.getExtVideoData() != null && mAdData.getExtVideoData().getPlayType() == 1);
        }
        Log2.debug(TAG, "mIsAutoPlaying = " + mIsAutoPlaying);

        // ViewMonitor runs on the main looper and reports back through isViewCover when this view
        // is covered or uncovered.
        mViewMonitor = new ViewMonitor(new Handler(Looper.getMainLooper()), this);

        //背景颜色
        setBackgroundColor(Color.BLACK);

        //最底层的VideoContainer
        mVideoContainer = new FrameLayout(getContext());
        // The id is needed so the CTA layout built by showCtaButton can sit BELOW the video
        // container.
        mVideoContainer.setId(ID_PLAY_VIEW);
        // Full width with wrapped height, centred; the texture view's ratio decides the actual
        // height.
        RelativeLayout.LayoutParams playViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mVideoContainer, playViewParams);

        // The texture view is created before the control view is added, so it is inserted beneath
        // it at index 0.
        initTextureView();

        //视频比例
        widthRatio = 16;
        heightRatio = 9;

        mTextureView.setRatio(widthRatio, heightRatio);

        // Without ext video data the spec defaults to "1"; only "2" builds the vertical control
        // layout.
        String videoSpec = mAdData != null && mAdData.getExtVideoData() != null ? mAdData.getExtVideoData().getVideoSpec() : "1";
        boolean isAdVertical = "2".equals(videoSpec);

        mCustomControlView = new CustomControlView(getContext(), isAdVertical);
        mCustomControlView.setCustomControlViewClick(this);
        // A title is shown only when the params request it and the ad has a non-empty title.
        if (videoAdParams != null
                && videoAdParams.isShowTitle
                && !TextUtils.isEmpty(mAdData.getTitle())) {
            mCustomControlView.setIsShowTitle(true);
            mCustomControlView.setTitle(mAdData.getTitle());
        }
        // The ad's button text goes on the control view's CTA; onUpdateDownloadInfo may replace it
        // later.
        if (mAdData != null) {
            mCustomControlView.setCtaBtnText(mAdData.getBtnText());
        }
        mVideoContainer.addView(mCustomControlView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    /**
     * Swaps in a fresh texture view: any old one is removed, and the new one goes in at index 0 so
     * the control view stays drawn above it. This view listens for its surface events.
     */
    private void initTextureView() {
        Log2.debug(TAG, "initTextureView...");
        if (mTextureView != null) {
            mVideoContainer.removeView(mTextureView);
        }
        mTextureView = new VideoTextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        FrameLayout.LayoutParams textureViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mVideoContainer.addView(mTextureView, 0, textureViewParams);
    }

    /**
     * Delegates to the PlayerWrapper singleton, so it is not tied to any one view instance.
     */
    public static void releaseAllVideo() {
        PlayerWrapper.getInstance().releaseAllVideo();
    }

    // ================================================ video surface 回调

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        Log2.debug(TAG, "onSurfaceTextureAvailable: " + st);
        if (mSurfaceTexture == null) {
            mSurfaceTexture = st;
            mPresenter.setSurfaceValid(new Surface(mSurfaceTexture));
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        Log2.debug(TAG, "onSurfaceTextureSizeChanged: " + st);
    }

    /**
     * The presenter loses its surface first. The stored texture is released only if it is the one
     * being destroyed; the result is true when nothing is stored any more and false when a
     * different texture is still held.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        Log2.debug(TAG, "onSurfaceTextureDestroyed: " + st);
        mPresenter.setSurfaceValid(null);
        if (mSurfaceTexture == st) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {

    }

    // ================================================ presenter 回调


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log2.debug(TAG, "onWindowFocusChanged..." + hasFocus);
        mViewMonitor.onFocus(hasFocus);
    }

    /**
     * Covered stops playback. Uncovered restarts it with the shared autoplay flag, unless the
     * presenter reports play status 0.
     */
    @Override
    public void isViewCover(boolean isViewCover) {
        if (isViewCover) {
            mPresenter.stop();
        } else {
            if (mPresenter.getPlayStatus() != 0) {
                mPresenter.start(mIsAutoPlaying);
            }
        }
    }

    @Override
    public void onReadyUi() {
        Log2.debug(TAG, "onReadyUi...");
        mIsLoading = false;
        mCustomControlView.onReadyUi();

        if (mScreenStatus.isScreenNormal()) {
            mPresenter.onMute(mIsMute);
        }
    }

    @Override
    public void onMuteUi(boolean mute) {
        Log2.debug(TAG, "onMuteUi..." + mute);
        mIsMute = mute;
        mCustomControlView.onMuteUi(mute);
    }

    @Override
    public void onLoadingUi() {
        Log2.debug(TAG, "onLoadingUi...");
        mIsLoading = true;
        mCustomControlView.onLoadingUi();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log2.debug(TAG, "onVideoSizeChanged width="+width + ",height="+height);
       if(mTextureView != null){
           mTextureView.setVideoSize(width,height);
       }


        // 视频尺寸变换，重新设置视频控制栏
        if (mScreenStatus.isScreenNormal()) {
            if(mCustomControlView != null){
                mCustomControlView.updateControllerSize();
            }
        }
    }

    @Override
    public void onProgressUpdate(long progress, long total) {
        Log2.debug(TAG, "onProgressUpdate..." + "currentPos=" + progress + ",totalPos=" + total);
        long progressSec = progress / 1000;
        long totalSec = total / 1000;
        mCustomControlView.showTimeView(totalSec - progressSec);

        reportProgress(progressSec, totalSec);
    }

    /**
     * An else-if chain, so at most one code fires per update. A branch fires when the progress
     * second equals its threshold and its code is not the last one fired. The thresholds are
     * second 1, total>>2, total>>1, total*3>>2 and total; for a 30 s video they are 1, 7, 15, 22
     * and 30.
     */
    private void reportProgress(long progressSec, long totalSec) {
        if (mTrackEventStatus != 101 && progressSec == 1) {
            Log2.debug(TAG, "report play start");
            mTrackEventStatus = 101;
            MixReportUtils.triggerMonitorLinkUrl(getContext(), mAdData.getEventUrlList(101));
        } else if (mTrackEventStatus != 102 && totalSec >> 2 == progressSec) {
            Log2.debug(TAG, "report play 25%");
            mTrackEventStatus = 102;
            MixReportUtils.triggerMonitorLinkUrl(getContext(), mAdData.getEventUrlList(102));
        } else if (mTrackEventStatus != 103 && totalSec >> 1 == progressSec) {
            Log2.debug(TAG, "report play 50%");
            mTrackEventStatus = 103;
            MixReportUtils.triggerMonitorLinkUrl(getContext(), mAdData.getEventUrlList(103));
        } else if (mTrackEventStatus != 104 && totalSec * 3 >> 2 == progressSec) {
            Log2.debug(TAG, "report play 75%");
            mTrackEventStatus = 104;
            MixReportUtils.triggerMonitorLinkUrl(getContext(), mAdData.getEventUrlList(104));
        } else if (mTrackEventStatus != 105 && totalSec == progressSec) {
            Log2.debug(TAG, "report play 75%");
            mTrackEventStatus = 105;
            MixReportUtils.triggerMonitorLinkUrl(getContext(), mAdData.getEventUrlList(105));
            MixReportUtils.recordAdPlayEnd(getContext(), totalSec, true, mAdData);
        }

    }

    @Override
    public void onPlayUi() {
        mIsLoading = false;
        Log2.debug(TAG, "onPlayUi...");
        mCustomControlView.onPlayUi();

        MixReportUtils.recordAdPlay(getContext(), PlayerWrapper.getInstance().getCurrentPosition()/1000, mAdData);
    }

    @Override
    public void onPauseUi() {
        Log2.debug(TAG, "onPauseUi...");
        mIsLoading = false;
        mCustomControlView.onPauseUi();
    }

    @Override
    public void onPlayEndUi() {
        Log2.debug(TAG, "onPlayEndUi...");
        mIsAutoPlaying = false;
        mCustomControlView.onPauseUi();
    }

    @Override
    public void onUpdateDownloadInfo(DownloadInfo downloadInfo) {
        mDownloadInfo = downloadInfo;
        if (mScreenStatus.isFullScreenLandscape()) {
            updateProgressBtn(mCustomControlView.getCtaBtn());
            mCustomControlView.setCtaBtnText(downloadInfo.btnStrStatus);
        } else if (mScreenStatus.isFullScreenPortrait()) {
            updateProgressBtn(mCtaDownloadBtn);
        }
    }

    @Override
    public void onError(int code, String errorMsg) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        mCustomControlView.onPlayErrorUi();
        MixReportUtils.recordAdPlayFail(getContext(), code, mAdData);
    }

    /**
     * Callbacks are registered on the Application, reached through the application context, so
     * they see every activity in the process.
     */
    private void registerActivityLifecycleCallback() {
        ((Application) getContext().getApplicationContext())
                .registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private void unregisterActivityLifecycleCallback() {
        ((Application) getContext().getApplicationContext())
                .unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Reacts only to mCurrentActivity, which is set only while full screen: resume reschedules the
     * exposure report, pause cancels it, and destroy clears the activity, unregisters these
     * callbacks and cancels the report.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Only used to build the pause log line.
        public String lastActivityName = null;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Log2.debug(TAG, "onActivityCreated...activity=" + activity.getLocalClassName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log2.debug(TAG, "onActivityResumed...activity=" + activity.getLocalClassName());

            if (activity == mCurrentActivity) {
                Log2.debug(TAG, "onActivityResumed...startExposeTask");

                scheduleExposeTask(true);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log2.debug(TAG, "onActivityPaused " + lastActivityName + ",activity.getLocalClassName()" + activity.getLocalClassName());
            lastActivityName = activity.getLocalClassName();

            if (activity == mCurrentActivity) {
                Log2.debug(TAG, "onActivityPaused...stopExposeTask");
                scheduleExposeTask(false);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            lastActivityName = null;
            if (activity == mCurrentActivity) {
                mCurrentActivity = null;
                unregisterActivityLifecycleCallback();
                scheduleExposeTask(false);
            }
        }
    };

    @Override
    public void onClickMute(boolean isMute) {
        Log2.debug(TAG, "onClickVolume...");
        mPresenter.onMute(isMute);
        MixReportUtils.recordAdPlayFunc(getContext(), "1", mAdData);
    }

    @Override
    public void onClickCta() {
        clickCtaLogic();
    }

    @Override
    public void onClickScreen() {
        Log2.debug(TAG, "onClickScreen...");
        if (mScreenStatus.isFullScreenLandscape()) {
            gotoFullScreenPortrait();
        } else {
            gotoFullScreenLandscape();
        }

        MixReportUtils.recordAdPlayFunc(getContext(), "2", mAdData);
    }

    @Override
    public void onClickPlay() {
        mPresenter.start(true);
        mIsAutoPlaying = true;

        MixReportUtils.recordAdPlayFunc(getContext(), "4", mAdData);

        if (mScreenStatus.isScreenNormal() && mIsAutoPlaying) {
            mViewMonitor.onAttach(this);
        }
    }

    @Override
    public void onClickPause() {
        mPresenter.stop();

        mIsAutoPlaying = false;

        MixReportUtils.recordAdPlayFunc(getContext(), "3", mAdData);
    }

    @Override
    public void onClickToDetail() {
        Log2.debug(TAG, "onGotoDetail...");
        if (mScreenStatus.isScreenNormal()) {
            gotoFullScreenPortrait();
        } else {
            //全屏且正在播放时
            if (mPresenter.isPlaying() && !mIsLoading) {
                mCustomControlView.showControlView(3000L);
            }

        }
    }

    // ============================================================ 内部逻辑

    private void showCtaButton() {
        try {
            //未创建
            if (mCtaDownloadBtn == null) {
                mCtaLayout = new RelativeLayout(getContext());
                RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                ctaParams.addRule(RelativeLayout.BELOW, mVideoContainer.getId());

                // Clickable so taps on the area below the video are consumed here; while playing
                // they bring up the controls for 3000 ms.
                mCtaLayout.setClickable(true);
                addView(mCtaLayout, ctaParams);

                mCtaDownloadBtn = new DownloadButton(getContext());
                mCtaDownloadBtn.setTextColor(Color.WHITE);
                mCtaDownloadBtn.setState(0);

                int ctaWidthPx = DensityUtils.dp2px(getContext(), 220);
                int ctaHighPx = DensityUtils.dp2px(getContext(), 44);
                RelativeLayout.LayoutParams ctaBtnParams =
                        new RelativeLayout.LayoutParams(ctaWidthPx,
                                ctaHighPx);

                Log2.debug(TAG, "ctaWidthPx..." + ctaWidthPx + "...ctaHighPx=" + ctaHighPx);
                ctaBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                mCtaLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log2.debug(TAG, "OnClickListener view");
                        if (mPresenter.isPlaying()) {
                            mCustomControlView.showControlView(3000L);
                        }
                    }
                });

                mCtaDownloadBtn.setTextColor(Color.parseColor("#FF007AFF"));
                mCtaDownloadBtn.setTextCoverColor(Color.WHITE);
                mCtaDownloadBtn.setSingleLine(true);
                mCtaDownloadBtn.setEllipsize(TextUtils.TruncateAt.END);

                int textSize = DensityUtils.dp2px(getContext(), 14);
                mCtaDownloadBtn.setTextSize(textSize);

                mCtaLayout.addView(mCtaDownloadBtn, ctaBtnParams);

                mCtaDownloadBtn.setId(ID_CTA_BTN);

                // NoDoubleClickListener filters repeated taps before the shared CTA logic runs.
                mCtaDownloadBtn.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        clickCtaLogic();
                    }
                });

                int radius = DensityUtils.dp2px(getContext(), 10);
                mCtaDownloadBtn.setButtonRadius(radius);
                mCtaDownloadBtn.setBackgroundColor(Color.parseColor("#FF007AFF"));

            } else {
                // The package name becomes the button text only when the stored download info
                // names the same package as the ad.
                if (mDownloadInfo != null && !TextUtils.isEmpty(mDownloadInfo.pkg) && mDownloadInfo.pkg.equals(mAdData.getPkg())) {
                    mCtaDownloadBtn.setText(mDownloadInfo.pkg);
                }

                mCtaDownloadBtn.setVisibility(View.VISIBLE);

                if (mCtaLayout != null) {
                    mCtaLayout.setVisibility(View.VISIBLE);
                }

            }

            updateProgressBtn(mCtaDownloadBtn);

        } catch (Exception e) {
            Log2.debug(TAG, "showCtaButton:..." + e.getMessage());
        }
    }

    /**
     * Does nothing on a null button. With valid download info, statuses 0, 6, 7 and 9 set state 0,
     * any other status sets state 1 with the progress, and the text comes from btnStrStatus.
     * Otherwise the ad's button text is used, falling back to "Learn More" when it is empty.
     */
    private void updateProgressBtn(DownloadButton downloadButton) {
        if (downloadButton == null) {
            return;
        }
        if (isDownloadInfoValid()) {
            if (mDownloadInfo.status == 0 ||
                    mDownloadInfo.status == 6 ||
                    mDownloadInfo.status == 7 ||
                    mDownloadInfo.status == 9) {

                downloadButton.setState(0);

            } else {
                downloadButton.setState(1);
                downloadButton.setProgress(mDownloadInfo.progress);
            }
            downloadButton.setCurrentText(mDownloadInfo.btnStrStatus);

        } else {
            if (mAdData != null && !TextUtils.isEmpty(mAdData.getBtnText())) {
                downloadButton.setCurrentText(mAdData.getBtnText());

            } else {
                Log2.debug(TAG, "btn text is empty!");
                downloadButton.setCurrentText("Learn More");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log2.debug(TAG, "onDetachedFromWindow...");
        mPresenter.detach();
        mViewMonitor.onDetach();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // 视频尺寸变换，重新设置视频控制栏
            if (mScreenStatus.isScreenNormal()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScreenStatus.isScreenNormal()) {
                            mCustomControlView.updateControllerSize();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log2.debug(TAG, "onAttachedToWindow...");
        mPresenter.attach(this);

        if (mScreenStatus.isScreenNormal() && mIsAutoPlaying) {
            mViewMonitor.onAttach(this);
        }
    }


    /**
     * 切换到横屏全屏
     */
    private void gotoFullScreenLandscape() {
        Log2.debug(TAG, "gotoFullScreenLandscape...");
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }

        if (mScreenStatus.isScreenNormal()) {
            Log2.debug(TAG, "gotoFullScreenLandscape...mIsShowStatusBar=" + mIsShowStatusBar + ",mIsNavigationBar=" + mIsShowNavigationBar);

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ViewGroup currDecorView = (ViewGroup) activity.getWindow().getDecorView();


            if (mScreenStatus.isScreenNormal()) {
                changeToDetailCommonLogic(activity);
            }

            //取消静音
            mIsMute = false;
            mPresenter.onMute(false);

            ViewGroup currentGroup = (ViewGroup) getParent();
            currentGroup.removeView(PlayerWidgetView.this);
            CURRENT_CONTAINER = currentGroup;

            // The status is set before addView, so the onAttachedToWindow triggered by the add
            // sees full-screen mode and does not attach the ViewMonitor.
            mScreenStatus.onFullScreenLandscapeStatus();
            currDecorView.addView(PlayerWidgetView.this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        } else if (!mScreenStatus.isFullScreenLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mCustomControlView.switchFullScreen(true);
        mCustomControlView.setCtaBtnText(mAdData.getBtnText());

        updateProgressBtn(mCustomControlView.getCtaBtn());
        showCloseView(true);
        hideCtaView();

        // Set again so the portrait-to-landscape path also ends in landscape status.
        mScreenStatus.onFullScreenLandscapeStatus();

    }


    /**
     * From normal mode this does the same detach-and-move as landscape but locks portrait. From
     * landscape it only changes orientation, and portrait to portrait changes nothing. It then
     * shows the close button with portrait margins and the CTA below the video.
     */
    private void gotoFullScreenPortrait() {
        Log2.debug(TAG, "gotoFullScreenPortrait...");
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        if (mScreenStatus.isScreenNormal()) {
            ViewGroup currDecorView = (ViewGroup) activity.getWindow().getDecorView();

            changeToDetailCommonLogic(activity);

            //取消静音
            mIsMute = false;
            mPresenter.onMute(false);

            ViewGroup currentGroup = (ViewGroup) getParent();
            currentGroup.removeView(PlayerWidgetView.this);
            CURRENT_CONTAINER = currentGroup;

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            currDecorView.addView(PlayerWidgetView.this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        } else if (!mScreenStatus.isFullScreenPortrait()) {//竖屏到竖屏不处理
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        mCustomControlView.switchFullScreen(false);
        showCloseView(false);
        showCtaButton();

        updateProgressBtn(mCtaDownloadBtn);

        mScreenStatus.onFullScreenPortraitStatus();

        // In portrait full screen a tap anywhere on the view shows the controls for 3000 ms while
        // playing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log2.debug(TAG, "OnClickListener view");
                if (mPresenter.isPlaying()) {
                    mCustomControlView.showControlView(3000L);
                }
            }
        });

    }

    /**
     * 由普通模式切换到横屏或者竖屏全屏时执行的操作
     *
     * @param activity 当前Activity
     */
    private void changeToDetailCommonLogic(Activity activity) {
        Log2.debug(TAG, "activity=" + activity.getLocalClassName());

        mCurrentActivity = activity;

        registerActivityLifecycleCallback();

        scheduleExposeTask(true);

        mIsShowNavigationBar = CommonUtil.isNavigationBarShow(activity);
        mIsShowStatusBar = CommonUtil.isStatusBarShown(activity);

        Window currentWindow = ViewCmnUtils.getWindow(mCurrentActivity);
        if (currentWindow != null) {
            mCurrentSystemUi = currentWindow.getDecorView().getSystemUiVisibility();
        }

        //隐藏状态栏和导航栏
        ViewCmnUtils.hideStatusBar(activity);
        ViewCmnUtils.hideSystemUI(activity);
        CommonUtil.hideInputKeyboard(activity);

        MixReportUtils.triggerMonitorLinkUrl(getContext(), mAdData.getEventUrlList(107));
        if (mVideoListener != null) {
            mVideoListener.onGoToDetail();
        }
    }

    /**
     * 由横屏或者竖屏跳转回普通模式时执行的操作
     *
     * @param activity 当前Activity
     */
    private void changeToNormalCommonLogic(Activity activity) {
        Log2.debug(TAG, "mIsShowStatusBar=" + mIsShowStatusBar + ",mCurrentSystemUi=" + mCurrentSystemUi);

        mCurrentActivity = null;
        unregisterActivityLifecycleCallback();
        scheduleExposeTask(false);

        ViewCmnUtils.showSystemUI(activity, mCurrentSystemUi);
        if (mVideoListener != null) {
            mVideoListener.onExitDetail();
        }
    }

    /**
     * Any pending run is removed first, so repeated start calls, such as entering full screen and
     * then a resume, queue only one run. For example, if the activity pauses within 1000 ms of
     * entering full screen, the report is cancelled and no exposure is recorded.
     */
    private void scheduleExposeTask(boolean start){
        if(mExposeTask == null){
            mExposeTask = new ExposeTask(getContext(), mAdData);
        }

        removeCallbacks(mExposeTask);
        if(start){
            postDelayed(mExposeTask, 1000);
        }
    }

    /**
     * 从横屏或者竖屏回到初始模式
     */
    private void gotoNormalScreen() {

        Log2.debug(TAG, "backToNormalScreen...");

        if (mScreenStatus.isScreenNormal()) {
            return;
        }

        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }

        ((ViewGroup) activity.getWindow().getDecorView()).removeView(PlayerWidgetView.this);

        mIsMute = true;
        //静音
        mCustomControlView.onMuteUi(true);
        mPresenter.onMute(true);

        mCustomControlView.switchNormalScreen();

        // Relies on CURRENT_CONTAINER having been set when this view left its inline parent.
        CURRENT_CONTAINER.setBackgroundColor(Color.BLACK);
        setBackgroundColor(Color.BLACK);

        CURRENT_CONTAINER.addView(PlayerWidgetView.this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        CURRENT_CONTAINER = null;

        // Normal status is set only after the re-add, so the onAttachedToWindow from addView still
        // sees full-screen mode and does not attach the ViewMonitor.
        mScreenStatus.onNormalStatus();


        Log2.debug(TAG, "backToNormalScreen:" + "mIsShowStatusBar=" + mIsShowStatusBar + ",mIsShowStatusBar="
                + mIsShowStatusBar
                + ",mIsShowNavigationBar=" + mIsShowNavigationBar);

        hideBackView();
        hideCtaView();

        if (mIsShowStatusBar) {
            //显示状态栏
            ViewCmnUtils.showStatusBar(activity);
        }

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        changeToNormalCommonLogic(activity);

        // When the presenter reports status 2, the loading UI is shown again after the control
        // view switches back to normal.
        if (mPresenter.getPlayStatus() == 2) {
            onLoadingUi();
        }
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log2.debug(TAG, "onWindowVisibilityChanged..." + (visibility == View.VISIBLE));
        if (visibility == View.VISIBLE) {
            mPresenter.start(mIsAutoPlaying);
        } else {
            mPresenter.stop();
            mViewMonitor.onDetach();
        }
    }

    /**
     * The close image is created and added only once; its margins are then set for the current
     * mode. In landscape the left margin is the status bar height and the top is 18 dp; in
     * portrait the top is the status bar height and the left is 18 dp. Either bar-based margin
     * falls back to 24 dp when the height is 0, so a 72 px status bar gives a 72 px left margin in
     * landscape.
     */
    private void showCloseView(boolean isFullLandscape) {
        try {

            if (mCloseView == null) {
                mCloseView = new ImageView(getContext());
                int backImageSizePx = DensityUtils.dp2px(getContext(), 24);
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                        backImageSizePx, backImageSizePx);

                //到左边的距离
                backParams.leftMargin = DensityUtils.dp2px(getContext(), 24);
                if (mStatusBarHeight == 0) {
                    backParams.topMargin = DensityUtils.dp2px(getContext(), 24);
                } else {
                    backParams.topMargin = mStatusBarHeight + DensityUtils.dp2px(getContext(), 3);
                }
                backParams.addRule(RelativeLayout.ALIGN_RIGHT);

                // The close image is loaded by asset name through ResourceUtils.
                Drawable backImg = ResourceUtils.getDrawable(getContext(), BACK_IMG);

                mCloseView.setImageDrawable(backImg);
                mCloseView.setId(ID_CLOSE);

                mCloseView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log2.debug(TAG, "BACK is click!");
                        // Closing returns to normal mode first and then records function event
                        // "5".
                        gotoNormalScreen();

                        MixReportUtils.recordAdPlayFunc(view.getContext(), "5", mAdData);
                    }
                });


                addView(mCloseView, backParams);
            }

            RelativeLayout.LayoutParams backParams =
                    (RelativeLayout.LayoutParams) mCloseView.getLayoutParams();

            if (isFullLandscape) {
                if (mStatusBarHeight == 0) {
                    backParams.leftMargin = DensityUtils.dp2px(getContext(), 24);
                } else {
                    backParams.leftMargin = mStatusBarHeight;
                }

                backParams.topMargin = DensityUtils.dp2px(getContext(), 18);
            } else {
                if (mStatusBarHeight == 0) {
                    backParams.topMargin = DensityUtils.dp2px(getContext(), 24);
                } else {
                    backParams.topMargin = mStatusBarHeight;
                }

                backParams.leftMargin = DensityUtils.dp2px(getContext(), 18);
            }


            mCloseView.setLayoutParams(backParams);
            mCloseView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log2.debug(TAG, "showBackView:" + e.getMessage());
        }
    }

    /**
     * Hidden, not removed, so showCloseView can reuse the same image view.
     */
    private void hideBackView() {
        if (mCloseView != null) {
            mCloseView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the button and its layout so the area below the video no longer catches taps;
     * exceptions are only logged.
     */
    private void hideCtaView() {
        try {
            if (mCtaDownloadBtn != null) {
                mCtaDownloadBtn.setVisibility(View.GONE);
            }

            if (mCtaLayout != null) {

                mCtaLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log2.debug(TAG, "hideCtaView:" + e.getMessage());
        }
    }


    /**
     * When download info is valid and the app is not installed, status 1 or 3 pauses the download
     * and any other status starts it, both by the ad's package through PlayerWrapper. Otherwise
     * the ad's own click action runs, or only a log line when there is no ad; exceptions are only
     * logged.
     */
    private void clickCtaLogic() {
        try {
            if (mDownloadInfo != null) {
                Log2.debug(TAG, "clickCtaLogic..." + "mDownloadInfo=" + mDownloadInfo.toString());
            }

            if (isDownloadInfoValid() && !AppMarketUtils.isAppInstalled(getContext(), mAdData.getPkg())) {
                Log2.debug(TAG, "clickCtaLogic...isDownloadInfoValid true");

                if (mDownloadInfo.status != 1
                        && mDownloadInfo.status != 3) {

                    Log2.debug(TAG, "clickCtaLogic...startDownload true");
                    PlayerWrapper.getInstance().startDownload(mAdData.getPkg());

                } else {
                    Log2.debug(TAG, "clickCtaLogic...pauseDownload true");
                    PlayerWrapper.getInstance().pauseDownload(mAdData.getPkg());

                }

            } else {
                Log2.debug(TAG, "clickCtaLogic...isDownloadInfoValid false");
                if (mAdData != null) {
                    Log2.debug(TAG, "clickCtaLogic...onAdActionClick true");
                    mAdData.onAdActionClick(getContext());

                } else {
                    Log2.debug(TAG, "clickCtaLogic...mAdData is null. onAdActionClick false");
                }

            }

        } catch (Exception e) {
            Log2.debug(TAG, "clickCtaLogic..." + e.getMessage());
        }
    }


    /**
     * True only when download info and ad both exist, the ad type code is "2", its store type is
     * not 2, and the info's package is non-empty and equals the ad's package.
     */
    private boolean isDownloadInfoValid() {
        return mDownloadInfo != null && mAdData != null
                && "2".equals(mAdData.getTypeCode())
                && mAdData.getStoreType() != 2
                && !TextUtils.isEmpty(mDownloadInfo.pkg) && mDownloadInfo.pkg.equals(mAdData.getPkg());
    }

    /**
     * Forwards the source to the presenter; the ad-data constructor calls this with the ad's video
     * URL.
     */
    public void setUp(String url, Map<String, String> headers, boolean isloop) {
        Log2.debug(TAG, "setUp..." + url);
        mPresenter.setUp(url, headers, isloop);
    }

    /**
     * Clears the activity and unregisters the lifecycle callbacks, then releases the presenter; a
     * failing release is logged, not thrown.
     */
    public void onDestroy() {
        Log2.debug(TAG, "onDestroy... ");

        mCurrentActivity = null;
        unregisterActivityLifecycleCallback();

        try {
            mPresenter.release();
        } catch (Exception e) {
            Log2.error(TAG, "", e);
        }

    }

}
