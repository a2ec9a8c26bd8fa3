/*
 * Builds the overlay controls of a video ad player on top of a FrameLayout: a loading spinner,
 * play and pause buttons, fullscreen and volume buttons, a time label, a title, an error text and
 * a CTA button. Each control is created only when first needed. Callers drive it through
 * onLoadingUi, onPlayUi, onPauseUi, onPlayErrorUi, switchFullScreen and switchNormalScreen. The
 * play, pause and error state methods first cancel the pause auto-hide and stop the spinner, then
 * show or hide controls based on mScreenStatus and mIsSmallMedia. Pixel sizes come from initData,
 * and updateControllerSize rescales them against a 360x203dp reference. Every tap goes through one
 * listener that switches on fixed view IDs and forwards to CustomControlViewClick.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Log2;
import sdk.common.base.core.res.assets.ResourceUtils;
import app.cmn.utils.screen.DensityUtils;

import com.ixtavio.overseas.ad.biz.view.interapi.ViewCmnUtils;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.ScreenStatus;

/***
 * 自定义的 ControlView
 */
@SuppressLint("ViewConstructor")
public class CustomControlView extends FrameLayout {
   private final String TAG = "CustomControlView";

   /** 全屏按钮Icon*/
   private final String SCREEN_SWITCH_IMG = "op_full_screen.png";
   /** 音量图标*/
   private final String VOLUME_SWITCH_ON_IMG = "op_volume_normal.png";
   private final String VOLUME_SWITCH_OFF_IMG = "op_volume_mute.png";
   /** 播放，暂停 */
   private final String PLAY_IMG = "op_play.png";
   private final String PAUSE_IMG = "op_pause.png";

   /**
    * These IDs are set on this view and its children, and clickListener switches on them to tell
    * which control was tapped, so each value must stay distinct.
    */
   private final int ID_CONTROL_VIEW = 999;
   private final int ID_VOLUME_BTN = 1000;
   private final int ID_SCREEN_BTN = 1001;
   private final int ID_TIME_VIEW = 1002;
   private final int ID_BG_IMG = 1003;
   private final int ID_PLAY_BTN = 1004;
   private final int ID_CTA_BTN = 1005;
   private final int ID_TITLE_VIEW = 1006;
   private final int ID_PAUSE_BTN = 1007;

   /**
    * Holds normal, fullscreen-landscape or fullscreen-portrait. The show methods read it to pick
    * margins and sizes; only switchFullScreen and switchNormalScreen change it.
    */
   private ScreenStatus mScreenStatus = new ScreenStatus();

   /**
    * The dp constants below are turned into pixels in initData and stored in the matching m...Px
    * fields.
    */
   public static final int CIR_ICON_W_H_DP = 28; //icon的宽高
   public static final int NORMAL_LEFT_RIGHT_MARGIN_DP = 18; //底部icon左右边距
   public static final int NORMAL_BOTTOM_MARGIN_DP = 12; //底部icon底部边距12

   public static final int FULL_SCREEN_BOTTOM_MARGIN_DP = 20; //底部icon底部边距20

   public static final int FULL_SCREEN_LEFT_RIGHT_MARGIN_DP = 23;// 音量按钮左右边距

   public static final int TIME_LEFT_RIGHT_PADDING_DP = 7; //时间左右边距
   public static final int CTA_LEFT_RIGHT_PADDING_DP = 12; //cta文案实际距离左右屏幕上边距 12

   /**
    * Loaded once in initVolumeView and null before then, so onMuteUi can only swap icons after the
    * volume view exists.
    */
   private Drawable mVolumeMuteBg;
   private Drawable mVolumeNormalBg;

   private ImageView mVolumeSwitchView;
   private ImageView mScreenButton;

   /**
    * initData recomputes these and updateControllerSize scales them. A child created later takes
    * whatever values are current when it is built.
    */
   private int mNormalBottomMarginPx;
   private int mNormalLeftRightMarginPx;
   private int mFullScreenBottomMarginPx;
   private int mFullScreenLeftRightMarginPx;
   private int mIconWidthHeightPx;
   private int mTimeLeftRightPaddingPx;//时间左右边距
   private int mCtaLeftRightPaddingPx; //cta文案实际距离左右屏幕上边距

   /**
    * Top margins for the time label: 16dp in fullscreen landscape, 10dp in every other state.
    */
   private int mFullScreeTopMarginPx;
   private int mNormalTopMarginPx;

   /**
    * These hold the pixel results of dp2px(13) and dp2px(11), whatever the names say.
    * updateControllerSize multiplies them by its scale.
    */
   private float mFullScreeTextSizeSp;
   private float mNormalTextSizeSp;

   /**
    * Both are null until first built: the time label by initTimeView, the CTA by showCtaView
    * through switchFullScreen(true).
    */
   private CustomTextView customTimeView;
   private DownloadButton ctaShapeBtn;

   /**
    * Starts true, so the volume icon first shows the mute image. A volume tap flips it, and
    * onMuteUi sets it.
    */
   private boolean mIsSilent = true;

   private ImageView mPlayView;
   private ImageView mPauseView;

   /**
    * When true and the screen is normal, the fullscreen button and time label stay hidden and the
    * volume icon shrinks to 14dp.
    */
   private boolean mIsSmallMedia = false;

   /**
    * When true, onPauseUi shows the title in place of the time label.
    */
   private boolean mIsShowTitle = false;

   private TextView mTitleView;
   /**
    * Read only when the title view is first built, so calling setTitle afterwards does not change
    * the text on screen.
    */
   private String mTitle = null;

   private ImageView mBgImageView;
   //状态栏高度
   private int mStatusBarHeight = 0;
   //加载状态
   private boolean mIsLoading = false;

   /**
    * Reference size in pixels. Both are zero until initStandWithHeight fills them with 360x203dp.
    */
   private float mStandWith = 0;
   private float mStandHeight = 0;

   /**
    * Kept so that a CTA button built later by showCtaView starts with this text.
    */
   private String mCtaBtnText;//CTA
   private TextView mErrorTipView;//错误信息
   private ImageView mLoadingView;// loading动画视图
   /**
    * One instance, created on the first showControlView call, bound to the pause view and reused
    * for every auto-hide.
    */
   private ShowControlViewRunnable showController = null;

   /**
    * While null, clickListener ignores every tap.
    */
   private CustomControlViewClick customControlViewClick;

   /**
    * The status bar height later serves as the fullscreen button's left margin in landscape.
    * initData must run before initView, because the play button built through onPauseUi is sized
    * from mIconWidthHeightPx. Any exception is logged, which can leave the view partly built.
    */
   public CustomControlView(Context context,boolean isSmallMedia) {
      super(context);
      try {
         mStatusBarHeight = ViewCmnUtils.getStatusBarHeight(context);
         mIsSmallMedia = isSmallMedia;
         initData();
         initView();
      } catch (Exception e) {
         Log2.error(TAG, "CustomControlView..." + e.getMessage());
      }
   }


   /**
    * Returns null until showCtaView has run.
    */
   public DownloadButton getCtaBtn(){
      return ctaShapeBtn;
   }

   /**
    * 显示 Loading 动画
    */
   public void onLoadingUi() {
      Log2.debug(TAG, "onLoadingUi...");
      try{
         // Builds the spinner if needed and hides the other controls so only the spinner shows.
         // While it is VISIBLE, taps on the body and on the fullscreen button are dropped.
         initLoadingView();
         hidePlayView();
         hideScreenButton();
         hideTimeView();
         hideVolumeView();
         // Pivots at half of the view's own width and height, turning 360 degrees every 1000 ms
         // forever at constant speed. Only onReadyUi's clearAnimation stops it.
         RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
         rotateAnimation.setRepeatCount(Animation.INFINITE);
         rotateAnimation.setDuration(1000);
         LinearInterpolator lin = new LinearInterpolator();
         rotateAnimation.setInterpolator(lin);
         mLoadingView.setVisibility(View.VISIBLE);
         mLoadingView.startAnimation(rotateAnimation);
         mIsLoading = true;
      }catch (Exception e) {
         Log2.debug(TAG, "showLoadingUi...,exception=" + e.getMessage());
      }
   }

   public void onMuteUi(boolean isMute) {
      // The state is stored even when no volume view exists yet, so a later showVolumeView picks
      // the matching icon.
      mIsSilent = isMute;
      if(mVolumeSwitchView != null){
         if(mIsSilent){
            mVolumeSwitchView.setImageDrawable(mVolumeMuteBg);
         }else{
            mVolumeSwitchView.setImageDrawable(mVolumeNormalBg);
         }
      }
   }

   /**
    * 显示播放按钮
    */
   public void onPauseUi() {
      Log2.debug(TAG, "onPauseUi..." +mIsSmallMedia);
      try{
         // Cancelling the auto-hide also sets the pause button GONE through
         // ShowControlViewRunnable.cancel, so a pause button left from showControlView does not
         // overlap the play button.
         removeShowControlViewRunnable();
         onReadyUi();
         showPlayView();
         // In a small player at normal size only the play and volume buttons remain. Every other
         // case keeps the fullscreen button.
         if(mIsSmallMedia && mScreenStatus.isScreenNormal()){
            hideScreenButton();
            hideTimeView();
         }else{
            showScreenButton();
         }
         showVolumeView();

         // The title replaces the time label. The title view is built on first use with the
         // current mTitle.
         if(mIsShowTitle){
            hideTimeView();
            showTitleView();
         }
      }catch (Exception e) {
         Log2.debug(TAG, "onPauseUi..." + e.getMessage());
      }
   }

   /**
    * 视频 === 播放异常
    */
   public void onPlayErrorUi() {
      Log2.debug(TAG, "onPlayErrorUi...");
      // Leaves only the play button, with the fullscreen, time and volume controls hidden and the
      // spinner stopped.
      try{
         removeShowControlViewRunnable();
         onReadyUi();
         showPlayView();
         hideScreenButton();
         hideTimeView();
         hideVolumeView();
      }catch (Exception e) {
         Log2.debug(TAG, "onPlayErrorUi..." + e.getMessage());
      }
   }

   public void onPlayUi(){
      Log2.debug(TAG, "onPlayUi...");
      try{
         // Any pending auto-hide is dropped, which also hides the pause button. Then the play
         // button and title go away.
         removeShowControlViewRunnable();
         onReadyUi();
         hidePlayView();
         hideTitleView();
         if(mIsSmallMedia && mScreenStatus.isScreenNormal()){
            hideScreenButton();
            hideTimeView();
         }else{
            showScreenButton();
         }
         showVolumeView();
      }catch (Exception e) {
         Log2.debug(TAG, "onPlayUi..." + e.getMessage());
      }
   }

   /**
    * UI 重置
    */
   public void onReadyUi(){
      Log2.debug(TAG, "onReadyUi...");
      try{
         // INVISIBLE keeps the spinner in the layout but ends the VISIBLE check in clickListener,
         // so body and fullscreen taps pass through again.
         if(mLoadingView != null){
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.INVISIBLE);
         }
      }catch (Exception e) {
         Log2.debug(TAG, "showLoadingUi...,exception=" + e.getMessage());
      }
   }

   public void setBackground(Bitmap bitmap){
      // A null bitmap is ignored. The image view is created on the first non-null call, and later
      // calls only replace the bitmap. CENTER_INSIDE centres the image and shrinks it to fit
      // without cropping or enlarging it.
      if (bitmap != null) {
         if(mBgImageView == null){
            mBgImageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mBgImageView.setId(ID_BG_IMG);
            mBgImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(mBgImageView,layoutParams);
         }
         mBgImageView.setImageBitmap(bitmap);
      }
   }

   /**
    * 设置 CTA 按钮文案
    */
   public void setCtaBtnText(String text){
      mCtaBtnText = text;
      // When the button already exists its text changes at once; otherwise showCtaView uses
      // mCtaBtnText when it builds it.
      if(ctaShapeBtn != null){
         ctaShapeBtn.setCurrentText(text);
      }
   }

   public void setCustomControlViewClick(CustomControlViewClick customControlViewClick) {
      this.customControlViewClick = customControlViewClick;
   }

   public void setIsShowTitle(boolean isShowTitle) {
      mIsShowTitle = isShowTitle;
   }

   public void setTitle(String text){
      // Only affects a title view that has not been built yet.
      mTitle = text;
   }

   /**
    * 显示暂停按钮， timeOut 毫秒后自动隐藏
    */
   public void showControlView(long timeOut){
      Log2.debug(TAG, "onPause timeOut=" + timeOut);
      try{
         // Acts as a toggle. If the pause button is already showing, cancelling hides it at once
         // and no new hide is posted. For example, two calls with 3000 within three seconds show
         // the button and then hide it.
         if(getPauseView().getVisibility() == VISIBLE){
            removeShowControlViewRunnable();
            return;
         }

         removeShowControlViewRunnable();
         // Created once and bound to the pause view, which getPauseView builds on first use.
         if(showController == null){
            Log2.debug(TAG, "onPause timeOut=" + timeOut);
            showController = new ShowControlViewRunnable(getPauseView());
         }

         showPauseView();

         // The posted runnable sets the pause button GONE after timeOut milliseconds unless a
         // state change or another tap cancels it first.
         postDelayed(showController, timeOut);
      }catch (Exception e){
         Log2.debug(TAG, "showControlView..." + e.getMessage());
      }
   }

   /**
    * 错误提示
    */
   public void showErrorView(String msg){
      // Built once, then reused with its visibility restored. Its top margin reuses
      // mNormalBottomMarginPx (12dp, unless scaled) and it has 24dp side margins.
      if(mErrorTipView == null){
         mErrorTipView = new TextView(getContext());
         LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         int leftRightMarginPx = DensityUtils.dp2px(getContext(), 24);
         layoutParams.topMargin = mNormalBottomMarginPx;
         layoutParams.rightMargin = leftRightMarginPx;
         layoutParams.leftMargin = leftRightMarginPx;
         layoutParams.gravity = Gravity.CENTER;
         mErrorTipView.setTextColor(Color.RED);
         // The text size is given in dp, so it is scaled only once by the screen density.
         mErrorTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
         mErrorTipView.setMaxLines(2);
         mErrorTipView.setEllipsize(TextUtils.TruncateAt.END);
         mErrorTipView.setGravity(Gravity.CENTER);
         addView(mErrorTipView, layoutParams);
      }else{
         mErrorTipView.setVisibility(VISIBLE);
      }
      mErrorTipView.setText(msg);
   }

   public void showTimeView(long time) {
      Log2.debug(TAG, "showTimeView..." + time + ",mIsSmallMedia=" + mIsSmallMedia + ",ScreenStatus=" + mScreenStatus.getCurrentStatus());
      // A small player at normal size never shows the time, not even the text update.
      if(mIsSmallMedia && mScreenStatus.isScreenNormal()){
         return;
      }

      // The first call only creates the label, with margin and size set from the current status,
      // and leaves it visible for any value. Later calls reapply margin and size and hide the
      // label when time is zero or negative.
      if (customTimeView == null) {
         initTimeView();
      } else {
         LayoutParams layoutParams = (LayoutParams) customTimeView.getLayoutParams();
         if (mScreenStatus.isFullScreenLandscape()) {
            layoutParams.topMargin = mFullScreeTopMarginPx;
            customTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
         } else {
            layoutParams.topMargin = mNormalTopMarginPx;
            customTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
         }
         customTimeView.setLayoutParams(layoutParams);
         if(time > 0){
            customTimeView.setVisibility(VISIBLE);
         }else{
            customTimeView.setVisibility(GONE);
         }
      }
      // Writes the raw number as decimal text: 15 shows "15" and -1 shows "-1", although a later
      // call with -1 leaves the label GONE.
      customTimeView.setText(String.valueOf(time));
   }

   /**
    * onClickMute receives the muted state after the toggle, and the icon changes only when
    * onMuteUi or showVolumeView runs.
    */
   public interface CustomControlViewClick {
      void onClickPlay();
      void onClickPause();
      void onClickToDetail();
      void onClickMute(boolean isMute);
      void onClickScreen();
      void onClickCta();
   }

   /**
    * 切换全屏
    */
   public void switchFullScreen(boolean isFull){
      // isFull true sets landscape status and shows the CTA; false sets portrait fullscreen and
      // hides it. Either way the time label, fullscreen button and volume button are made visible
      // and laid out again.
      try {
         Log2.debug(TAG, "switchFullScreen..." + isFull);
         // Recomputes the dp values from scratch, which discards any scaling from
         // updateControllerSize before the relayout.
         initData();
         // Creates the time label only if missing, so the cast below always has layout params to
         // adjust.
         initTimeView();
         LayoutParams layoutParams = (LayoutParams) customTimeView.getLayoutParams();

         if (isFull) {
            mScreenStatus.onFullScreenLandscapeStatus();
            showCtaView();
            layoutParams.topMargin = mFullScreeTopMarginPx;
            customTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
         } else {
            mScreenStatus.onFullScreenPortraitStatus();
            layoutParams.topMargin = mNormalTopMarginPx;
            customTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

            hideCtaView();
         }

         Log2.debug(TAG, "CurrentStatus..." + mScreenStatus.getCurrentStatus());

         customTimeView.setLayoutParams(layoutParams);
         customTimeView.setVisibility(VISIBLE);
         showScreenButton();
         showVolumeView();
      }catch (Exception e) {
         Log2.debug(TAG, "switchFullScreen..." + e.getMessage());
      }
   }

   public void switchNormalScreen(){
      // The status must change before the show and hide calls, because showScreenButton and
      // showVolumeView read it for margins.
      mScreenStatus.onNormalStatus();

      removeShowControlViewRunnable();

      // A small player drops the time, title and fullscreen button, while a full-size player keeps
      // the fullscreen button.
      if(mIsSmallMedia){
         hideTimeView();
         hideTitleView();
         hideScreenButton();
      }else{
         showScreenButton();
      }
      showVolumeView();
      hideCtaView();
   }

   private void initView() {
      // The root ID lets a tap on empty space reach onClickToDetail. onPauseUi then sets the
      // starting paused layout.
      this.setId(ID_CONTROL_VIEW);
      this.setOnClickListener(clickListener);

      initLoadingView();
      onPauseUi();
   }

   private void initData(){
      // Any exception is logged and the fields keep their previous values, or zero on the first
      // run.
      try {
         mNormalBottomMarginPx = DensityUtils.dp2px(getContext(), NORMAL_BOTTOM_MARGIN_DP);
         mNormalLeftRightMarginPx = DensityUtils.dp2px(getContext(), NORMAL_LEFT_RIGHT_MARGIN_DP);

         mFullScreenBottomMarginPx = DensityUtils.dp2px(getContext(), FULL_SCREEN_BOTTOM_MARGIN_DP);
         mFullScreenLeftRightMarginPx = DensityUtils.dp2px(getContext(), FULL_SCREEN_LEFT_RIGHT_MARGIN_DP);

         mIconWidthHeightPx = DensityUtils.dp2px(getContext(), CIR_ICON_W_H_DP);
         mTimeLeftRightPaddingPx = DensityUtils.dp2px(getContext(), TIME_LEFT_RIGHT_PADDING_DP);
         mCtaLeftRightPaddingPx = DensityUtils.dp2px(getContext(), CTA_LEFT_RIGHT_PADDING_DP);

         mFullScreeTopMarginPx = DensityUtils.dp2px(getContext(), 16);
         mNormalTopMarginPx = DensityUtils.dp2px(getContext(), 10);

         mFullScreeTextSizeSp = DensityUtils.dp2px(getContext(), 13);
         mNormalTextSizeSp = DensityUtils.dp2px(getContext(), 11);
      }catch (Exception e){
         Log2.error(TAG, "initData..." + e.getMessage());
      }
   }

   private ImageView getPlayView(){
      // Built lazily and centred with the icon size current at that moment. If building fails, an
      // ImageView that was never added takes its place, so callers always get an object but
      // nothing shows on screen.
      if(mPlayView == null){
         try {
            mPlayView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(mIconWidthHeightPx, mIconWidthHeightPx);
            layoutParams.gravity = Gravity.CENTER;
            mPlayView.setBackground(ResourceUtils.getDrawable(getContext(), PLAY_IMG));
            mPlayView.setId(ID_PLAY_BTN);
            mPlayView.setOnClickListener(clickListener);
            addView(mPlayView, layoutParams);
            mPlayView.setVisibility(VISIBLE);
         }catch (Exception e){
            Log2.error(TAG, "getPlayView..." + e.getMessage());
            mPlayView = new ImageView(getContext());
         }
      }
      return  mPlayView;
   }

   private ImageView getPauseView(){
      // Created GONE, centred at the same spot as the play button. Only showPauseView makes it
      // visible.
      if(mPauseView == null){
         try {
            mPauseView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(mIconWidthHeightPx, mIconWidthHeightPx);
            layoutParams.gravity = Gravity.CENTER;
            mPauseView.setBackground(ResourceUtils.getDrawable(getContext(), PAUSE_IMG));
            mPauseView.setId(ID_PAUSE_BTN);
            mPauseView.setOnClickListener(clickListener);
            addView(mPauseView, layoutParams);
            mPauseView.setVisibility(GONE);
         }catch (Exception e){
            Log2.error(TAG, "getPauseView..." + e.getMessage());
            mPauseView = new ImageView(getContext());
         }
      }
      return  mPauseView;
   }

   /**
    * 加载动画
    */
   private void initLoadingView(){
      // A 32dp centred spinner that stays INVISIBLE until onLoadingUi starts it.
      if (mLoadingView == null) {
         mLoadingView = new ImageView(getContext());
         LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(),32), DensityUtils.dp2px(getContext(),32));
         layoutParams.gravity = Gravity.CENTER;
         addView(mLoadingView, layoutParams);
         mLoadingView.setImageDrawable(ResourceUtils.getDrawable(getContext(), "op_mix_loading.png"));
         mLoadingView.setVisibility(View.INVISIBLE);
      }
   }

   private void removeShowControlViewRunnable(){
      // Does nothing before the first showControlView. After that it hides the pause button at
      // once and drops any pending delayed hide.
      if(showController != null){
         showController.cancel();
         removeCallbacks(showController);
      }
   }

   private void initScreenButton(){
      Log2.debug(TAG, "initScreenButton..." + mIconWidthHeightPx + ",mNormalLeftRightMarginPx=" + mNormalLeftRightMarginPx );

      // Only the first call sets params, placing the button at the bottom-start corner.
      // showScreenButton later rewrites its size and margins.
      if(mScreenButton == null){
         mScreenButton = new ImageView(getContext());
         LayoutParams layoutParams = new LayoutParams(mIconWidthHeightPx, mIconWidthHeightPx);
         layoutParams.leftMargin = mNormalLeftRightMarginPx;
         layoutParams.bottomMargin = mNormalBottomMarginPx;

         layoutParams.gravity = Gravity.START | Gravity.BOTTOM;

         mScreenButton.setImageDrawable(ResourceUtils.getDrawable(getContext(), SCREEN_SWITCH_IMG));
         mScreenButton.setId(ID_SCREEN_BTN);
         mScreenButton.setOnClickListener(clickListener);

         addView(mScreenButton, layoutParams);
      }
   }

   private void hideTitleView(){
      if(mTitleView != null){
         mTitleView.setVisibility(GONE);
      }
   }

   private void hideVolumeView(){
      if(mVolumeSwitchView != null){
         mVolumeSwitchView.setVisibility(GONE);
      }
   }

   private void hidePlayView(){
      Log2.debug(TAG, "hidePlayView");
      getPlayView().setVisibility(GONE);
   }

   private void hideScreenButton(){
      Log2.debug(TAG, "hideScreenButton...");
      // Ensures the button exists, so after this call mScreenButton is never null and the cast in
      // showScreenButton succeeds.
      initScreenButton();
      if(mScreenButton != null){
         mScreenButton.setVisibility(GONE);
      }
   }

   private void hideTimeView(){
      Log2.debug(TAG, "hideTimeView");
      if (customTimeView != null) {
         customTimeView.setVisibility(GONE);
      }
   }

   private void hideCtaView(){
      Log2.debug(TAG, "hideCtaView");
      if(ctaShapeBtn != null){
         ctaShapeBtn.setVisibility(GONE);
      }
   }

   private void showPlayView(){
      Log2.debug(TAG, "showPlayPauseView");
      getPlayView().setVisibility(VISIBLE);
   }

   private void showPauseView(){
      Log2.debug(TAG, "showPauseView");
      getPauseView().setVisibility(VISIBLE);
   }

   private void showScreenButton(){

      Log2.debug(TAG, "showScreenButton..." + mIconWidthHeightPx + ",mNormalLeftRightMarginPx=" + mNormalLeftRightMarginPx);

      initScreenButton();

      LayoutParams layoutParams = (LayoutParams)mScreenButton.getLayoutParams();

      layoutParams.width = mIconWidthHeightPx;
      layoutParams.height = mIconWidthHeightPx;

      // In landscape the left margin equals the status bar height so the button clears that bar.
      // The width and height are reapplied so a scaled icon size takes effect.
      if (mScreenStatus.isFullScreenLandscape()) {
         layoutParams.bottomMargin = mFullScreenBottomMarginPx;
         layoutParams.leftMargin = mStatusBarHeight;
      } else {
         layoutParams.leftMargin = mNormalLeftRightMarginPx;
         layoutParams.bottomMargin = mNormalBottomMarginPx;
      }

      mScreenButton.setLayoutParams(layoutParams);
      mScreenButton.setVisibility(VISIBLE);
   }

   private void showTitleView(){
      // The text is set only here, so the title shown is whatever mTitle held when the view was
      // first built.
      if(mTitleView == null){
         mTitleView = new TextView(getContext());
         LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         int leftRightMarginPx = DensityUtils.dp2px(getContext(), 24);
         layoutParams.topMargin = DensityUtils.dp2px(getContext(),12);
         layoutParams.rightMargin = leftRightMarginPx;
         layoutParams.leftMargin = leftRightMarginPx;
         layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
         mTitleView.setTextColor(Color.WHITE);
         mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
         mTitleView.setMaxLines(2);
         mTitleView.setEllipsize(TextUtils.TruncateAt.END);
         mTitleView.setText(mTitle);
         mTitleView.setGravity(Gravity.CENTER);
         addView(mTitleView, layoutParams);
      }else{
         mTitleView.setVisibility(VISIBLE);
      }
   }

   private void showVolumeView(){
      Log2.debug(TAG, "showVolumeView...");

      initVolumeView();

      LayoutParams layoutParams = (LayoutParams)mVolumeSwitchView.getLayoutParams();

      // Three layouts apply. Fullscreen landscape uses a 28dp icon with 20dp bottom and 23dp right
      // margins. A small player at normal size uses a 14dp icon with 9dp margins. Every other case
      // uses the standard icon with 18dp right and 12dp bottom margins. The bottom-end gravity
      // comes from initVolumeView.
      if (mScreenStatus.isFullScreenLandscape()) {
         layoutParams.width = mIconWidthHeightPx;
         layoutParams.height = mIconWidthHeightPx;

         layoutParams.bottomMargin = mFullScreenBottomMarginPx;
         layoutParams.rightMargin = mFullScreenLeftRightMarginPx;
      } else {
         if(mIsSmallMedia){
            if(mScreenStatus.isScreenNormal()){
               layoutParams.width = DensityUtils.dp2px(getContext(),14);
               layoutParams.height = DensityUtils.dp2px(getContext(),14);
               layoutParams.rightMargin = DensityUtils.dp2px(getContext(),9);
               layoutParams.bottomMargin = DensityUtils.dp2px(getContext(),9);
            }else{
               layoutParams.width = mIconWidthHeightPx;
               layoutParams.height = mIconWidthHeightPx;
               layoutParams.rightMargin = mNormalLeftRightMarginPx;
               layoutParams.bottomMargin = mNormalBottomMarginPx;
            }
         }else{
            layoutParams.width = mIconWidthHeightPx;
            layoutParams.height = mIconWidthHeightPx;
            layoutParams.rightMargin = mNormalLeftRightMarginPx;
            layoutParams.bottomMargin = mNormalBottomMarginPx;
         }
      }
      mVolumeSwitchView.setLayoutParams(layoutParams);
      mVolumeSwitchView.setVisibility(VISIBLE);

      // Reapplies the icon on every show, keeping it in step with mIsSilent even if onMuteUi ran
      // before the view existed.
      if(mIsSilent){
         mVolumeSwitchView.setImageDrawable(mVolumeMuteBg);
      }else{
         mVolumeSwitchView.setImageDrawable(mVolumeNormalBg);
      }
   }

   private void initVolumeView(){
      // Both volume drawables load here, once, together with the bottom-end placement and the
      // click listener.
      if(mVolumeSwitchView == null){
         mVolumeSwitchView = new ImageView(getContext());
         LayoutParams layoutParams = new LayoutParams(mIconWidthHeightPx, mIconWidthHeightPx);
         layoutParams.rightMargin = mNormalLeftRightMarginPx;
         layoutParams.bottomMargin = mNormalBottomMarginPx;
         layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
         mVolumeMuteBg = ResourceUtils.getDrawable(getContext(), VOLUME_SWITCH_OFF_IMG);
         mVolumeNormalBg = ResourceUtils.getDrawable(getContext(), VOLUME_SWITCH_ON_IMG);
         mVolumeSwitchView.setId(ID_VOLUME_BTN);
         mVolumeSwitchView.setOnClickListener(clickListener);
         addView(mVolumeSwitchView, layoutParams);
      }
   }

   private void initStandWithHeight(){
      Log2.debug(TAG, "initStandWithHeight..." + "start>>" + mStandWith + ",height>>" + mStandHeight);

      // Fills the reference once; it is recomputed only while either value is still zero.
      if(mStandWith == 0 || mStandHeight == 0){
            mStandWith = DensityUtils.dp2px(getContext() , 360)*1.0f;
            mStandHeight = DensityUtils.dp2px(getContext() , 203)*1.0f;
         Log2.debug(TAG, "initStandWithHeight..." + "result>>" + mStandWith + ",height>>" + mStandHeight);
      }
   }

   /**
    * scale = min(width / 360dp, height / 203dp) so the controls fit both axes. At density 2 the
    * reference is 720x406 px; a 1080x406 view gives min(1.5, 1.0) = 1.0, so the icon stays 56 px,
    * and a 360x203 view gives 0.5, so the icon becomes 28 px. Before layout, width and height are
    * 0, so the scale and the icon size are 0.
    */
   public void updateControllerSize(){
      try{
         initStandWithHeight();

         int controllerViewWidth = getWidth();
         int controllerViewHeight = getHeight();

         float scaleWidth = (controllerViewWidth*1.0f)/mStandWith;
         float scaleHeight = (controllerViewHeight*1.0f)/mStandHeight;

         float scale = Math.min(scaleWidth, scaleHeight);

         Log2.debug(TAG, "width=" +controllerViewWidth + ",height=" +controllerViewHeight + ",scale=" + scale);
         // Resetting from the dp values first means each call scales the base sizes, not the
         // result of an earlier call.
         initData();

         mIconWidthHeightPx  = (int) (mIconWidthHeightPx*scale);
         mNormalLeftRightMarginPx = (int) (mNormalLeftRightMarginPx*scale);
         mNormalBottomMarginPx = (int) (mNormalBottomMarginPx*scale);
         mFullScreeTopMarginPx = (int) (mFullScreeTopMarginPx*scale);
         mNormalBottomMarginPx = (int) (mNormalBottomMarginPx*scale);
         mFullScreeTextSizeSp = mFullScreeTextSizeSp*scale;
         mNormalTextSizeSp = mNormalTextSizeSp*scale;

         // A small player's fullscreen button is left alone; the volume button is always laid out
         // again.
         if(!mIsSmallMedia){
            showScreenButton();
         }
         showVolumeView();
      }catch (Exception e){
         Log2.debug(TAG, "updateControllerSize..." + e.getMessage());
      }
   }

   private void showCtaView(){
      Log2.debug(TAG, "showCtaView...");
      // The 96x24dp button sits at the bottom-end with an 80dp right margin, which keeps it left
      // of the landscape volume icon (23dp margin plus 28dp width = 51dp). It shows at most 10
      // characters on one line and falls back to "Learn More" when no text was set.
      if(ctaShapeBtn == null){
         ctaShapeBtn = new DownloadButton(getContext());
         ctaShapeBtn.setMaxLines(1);
         ctaShapeBtn.setMaxLength(10);
         ctaShapeBtn.setEllipsize(TextUtils.TruncateAt.END);
         LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 96), DensityUtils.dp2px(getContext(),24));

         layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 80);
         layoutParams.bottomMargin = DensityUtils.dp2px(getContext(),22);
         layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

         //默认样式
         ctaShapeBtn.setTextCoverColor(Color.WHITE);

         ctaShapeBtn.setBackgroundColor(Color.parseColor("#FF007AFF"));
         ctaShapeBtn.setTextColor(Color.parseColor("#FF007AFF"));

         // The text size is given in dp, so it is scaled only once by the screen density.
         ctaShapeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

         if(!TextUtils.isEmpty(this.mCtaBtnText)){
            ctaShapeBtn.setCurrentText(this.mCtaBtnText);
         }else{
            ctaShapeBtn.setCurrentText("Learn More");
         }

         ctaShapeBtn.setId(ID_CTA_BTN);
         ctaShapeBtn.setOnClickListener(clickListener);

         int radiusPx = DensityUtils.dp2px(getContext(), 6);
         ctaShapeBtn.setButtonRadius(radiusPx);

         addView(ctaShapeBtn, layoutParams);
      }else{
         ctaShapeBtn.setVisibility(VISIBLE);
      }
   }

   private void initTimeView() {
      // Anchored top-end. Its top margin and text size come from the status at creation, and it
      // has 7dp side and 3dp vertical padding. Later changes go through showTimeView or
      // switchFullScreen.
      if (customTimeView == null) {
         customTimeView = new CustomTextView(getContext());
         LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         layoutParams.rightMargin = mNormalLeftRightMarginPx;

         if (mScreenStatus.isFullScreenLandscape()) {
            layoutParams.topMargin = mFullScreeTopMarginPx;
            customTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
         } else {
            layoutParams.topMargin = mNormalTopMarginPx;
            customTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
         }

         customTimeView.setPadding(mTimeLeftRightPaddingPx, DensityUtils.dp2px(getContext(), 3),
            mTimeLeftRightPaddingPx,DensityUtils.dp2px(getContext(), 3));

         layoutParams.gravity = Gravity.END | Gravity.TOP;

         customTimeView.setTextColor(Color.WHITE);
         customTimeView.setId(ID_TIME_VIEW);
         customTimeView.setGravity(Gravity.CENTER);
         customTimeView.init(Color.TRANSPARENT, TIME_LEFT_RIGHT_PADDING_DP, Color.parseColor("#66000000"));
         addView(customTimeView, layoutParams);
      }
   }

   /**
    * One listener serves the root view and every button. All taps are dropped while no callback is
    * set. Play, pause, CTA and fullscreen taps first cancel the pause auto-hide.
    */
   private OnClickListener clickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
         if (v != null && customControlViewClick != null) {
            switch (v.getId()) {
               case ID_CONTROL_VIEW:{
                  // While the spinner is VISIBLE a body tap does nothing, so the detail action
                  // cannot fire during loading.
                  if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
                     break;
                  }
                  customControlViewClick.onClickToDetail();
                  break;
               }
               case ID_VOLUME_BTN:{
                  Log2.debug(TAG, "ID_VOLUME_BTN mIsSilent=" + mIsSilent);
                  // Flips the local state before the callback, so the callback gets the new value.
                  // For example, true becomes false and onClickMute(false) is called.
                  mIsSilent = !mIsSilent;
                  customControlViewClick.onClickMute(mIsSilent);
                  break;
               }
               case ID_SCREEN_BTN:{
                  removeShowControlViewRunnable();
                  // The auto-hide is cancelled even when the tap is then dropped because the
                  // spinner is showing.
                  if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
                     break;
                  }
                  customControlViewClick.onClickScreen();
                  break;
               }
               case ID_PLAY_BTN:{
                  removeShowControlViewRunnable();
                  customControlViewClick.onClickPlay();
                  break;
               }
               case ID_PAUSE_BTN:{
                  removeShowControlViewRunnable();
                  customControlViewClick.onClickPause();
                  break;
               }
               case ID_CTA_BTN:{
                  removeShowControlViewRunnable();
                  customControlViewClick.onClickCta();
                  break;
               }
               default:{
                  break;
               }
            }
         }
      }
   };

   /**
    * Both cancel and run set the bound view GONE: run after the posted delay, cancel at once when
    * a state change removes it. The private constructor means only the outer class creates it.
    */
   public static class ShowControlViewRunnable implements Runnable{
   private View controllerView;

   public void cancel(){
      if(controllerView != null){
         Log2.debug("ShowControlViewRunnable", "cancel");
         controllerView.setVisibility(GONE);
      }
   }

   @Override
   public void run() {
      if(controllerView != null){
         Log2.debug("ShowControlViewRunnable", "run");
         controllerView.setVisibility(GONE);
      }
   }

   private ShowControlViewRunnable(View controllerView) {
      this.controllerView = controllerView;
   }
}
}
