/*
 * Connects one player view to the shared PlayerWrapper. The view side calls setUp, then start,
 * stop and release, which forward to the wrapper. The wrapper calls back through the
 * IPlayerListener methods, and this class passes those calls on to mView. setUp must run before
 * start, because start hands mVideoSource to attachPlayer. The surface is stored here and pushed
 * to the player only while this presenter is bound: onBind sets the flag and onUnBind clears it.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.mvp;

import android.view.Surface;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.view.api.DownloadInfo;
import com.ixtavio.overseas.ad.biz.view.interapi.base.BasePresenter;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.PlayerContract.IPlayerPresenter;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.PlayerContract.IPlayerView;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayerListener;
import com.ixtavio.overseas.ad.biz.view.interapi.video.VideoSource;

import java.util.Map;

public class PlayerPresenter extends BasePresenter<IPlayerView> implements IPlayerPresenter, IPlayerListener {
    private static final String TAG = "PlayerPresenter";

    /**
     * Last surface handed to setSurfaceValid; it is kept even while unbound so onBind can apply it
     * later.
     */
    private Surface mSurface;
    public String mSource;
    public Map<String, String> mHeaders;
    public boolean mPlayOnReady;
    public VideoSource mVideoSource;

    /**
     * 自定义的播放器状态码
     * <p>
     * 0：播放失败
     * 2：加载中
     * 3：已准备
     * 4：播放中
     * 5：暂停中
     * 7：结束
     */
    private int mCurrentPlayerState = 1;

    /**
     * True between onBind and onUnBind, the window in which this presenter may change the shared
     * player's surface.
     */
    private boolean mIsBind = false;

    @Override
    public void attach(IPlayerView playView) {
        super.attach(playView);
        Log2.log(TAG, "attach...");
    }

    @Override
    public void detach() {
        super.detach();
        Log2.log(TAG, "detach...");
        // The wrapper only drops this listener if it is still the current one, so detaching a
        // presenter that lost ownership has no effect there.
        PlayerWrapper.getInstance().unbindPlayerListener(this);
    }

    @Override
    public int getPlayStatus() {
        return mCurrentPlayerState;
    }

    @Override
    public boolean isPlaying() {
        // Reports the shared player, so this can be true while a different presenter owns
        // playback.
        return PlayerWrapper.getInstance().isPlaying();
    }

    @Override
    public void onBind() {
        mIsBind = true;
        Log2.log(TAG, "onBind...");
        // A surface that arrived while unbound was only stored, so it is applied now that this
        // presenter owns the player.
        if (mSurface != null) {
            PlayerWrapper.getInstance().setSurface(mSurface);
        }
    }

    @Override
    public void onDownloadInfoUpdate(DownloadInfo info) {
        mView.onUpdateDownloadInfo(info);
    }

    @Override
    public void onMute(boolean isMute) {
        Log2.log(TAG, "onMute...isMute=" + isMute);
        // The mute UI changes only when the wrapper reports success; it returns false when no
        // media player exists yet.
        if (PlayerWrapper.getInstance().setMute(isMute)) {
            mView.onMuteUi(isMute);
        }
    }

    @Override
    public void onPlayError(int error, String errorString) {
        Log2.log(TAG, "onPlayError...");
        // Code 0 makes getPlayStatus report a playback failure.
        this.mCurrentPlayerState = 0;
        mView.onError(error, errorString);
    }

    @Override
    public void onPlayProgress(long current, long total) {
        mView.onProgressUpdate(current, total);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log2.log(TAG, "onPlayerStateChanged...");
        // The raw code is stored first, so codes other than 2, 3, 4, 5 and 7 still show up in
        // getPlayStatus but trigger no UI call.
        mCurrentPlayerState = playbackState;
        switch (playbackState) {
            case 2:
                mView.onLoadingUi();
                break;
            case 3:
                mView.onReadyUi();
                break;
            case 4:
                mView.onPlayUi();
                break;
            case 5:
                mView.onPauseUi();
                break;
            case 7:
                mView.onPlayEndUi();
                break;
        }
    }

    @Override
    public void onUnBind() {
        Log2.log(TAG, "onUnBind...");
        mIsBind = false;
        // The wrapper calls this when another listener takes over or all video is released, so the
        // view is shown as paused.
        mView.onPauseUi();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log2.log(TAG, "onVideoSizeChanged width=" + width + ",height=" + height);
        mView.onVideoSizeChanged(width, height);
    }

    @Override
    public void release() {
        Log2.log(TAG, "release...");
        // The media player is released only if this presenter is still the wrapper's current
        // listener.
        PlayerWrapper.getInstance().detachPlayer(this);
    }

    @Override
    public void setSurfaceValid(Surface surface) {
        Log2.log(TAG, "setSurfaceValid..." + surface);
        // Passing the same Surface reference again is ignored, so the player's surface is not
        // reset needlessly.
        if (mSurface == surface) {
            return;
        }
        mSurface = surface;
        Log2.log(TAG, "setSurfaceValid...mIsBind=" + mIsBind);
        if (mIsBind) {
            PlayerWrapper.getInstance().setSurface(surface);
        }
    }

    @Override
    public void setUp(String videoSource, Map<String, String> headers, boolean playOnReady) {
        Log2.log(TAG, "setUp..." + videoSource);
        this.mSource = videoSource;
        this.mHeaders = headers;
        this.mPlayOnReady = playOnReady;
        // A fresh VideoSource is built on every call; the wrapper compares sources with equals to
        // skip reloading the same one.
        this.mVideoSource = new VideoSource(videoSource);
    }

    @Override
    public void start(boolean isUserAction) {
        Log2.log(TAG, "start...isUserAction=" + isUserAction);
        // Registers with the media player before attachPlayer, which returns early if this
        // presenter already owns a player that has not been released.
        PlayerWrapper.getInstance().bindPlayerListener(this);
        setSurfaceValid(mSurface);

        PlayerWrapper.getInstance().attachPlayer(this, mVideoSource);
        // Without a user action the source is set up but playback is not started here.
        if (isUserAction) {
            PlayerWrapper.getInstance().start();
        }
    }

    @Override
    public void stop() {
        Log2.log(TAG, "stop...");
        // Pauses the shared player rather than releasing it, so a later start can resume the same
        // source.
        PlayerWrapper.getInstance().pause();
    }
}
