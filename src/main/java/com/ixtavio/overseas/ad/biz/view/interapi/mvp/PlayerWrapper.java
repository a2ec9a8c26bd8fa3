/*
 * Holds a single process-wide media player and decides which listener (one presenter at a time)
 * receives its events. initGlobalPlayerConfig must run first. Until it does, the forwarding
 * methods do nothing and the getters return 0 or false. attachPlayer hands ownership to a new
 * listener, tells the previous one onUnBind, and loads the source. detachPlayer and
 * releaseAllVideo drop the owner and clear the cached source. Download progress comes from a
 * registered IDownloadDelegate and is forwarded to the current owner.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.mvp;

import android.content.Context;
import android.view.Surface;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.mix.api.GlobalPlayerConfig;
import com.ixtavio.overseas.ad.biz.view.api.DownloadInfo;
import com.ixtavio.overseas.ad.biz.view.api.IDownloadCallback;
import com.ixtavio.overseas.ad.biz.view.api.IDownloadDelegate;
import com.ixtavio.overseas.ad.biz.view.interapi.base.AbsMediaPlayer;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayWrapper;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayer;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayerListener;
import com.ixtavio.overseas.ad.biz.view.interapi.video.MixExoPlayerImpl;
import com.ixtavio.overseas.ad.biz.view.interapi.video.MixSystemPlayerImpl;
import com.ixtavio.overseas.ad.biz.view.interapi.video.VideoSource;

public class PlayerWrapper implements IPlayWrapper, IPlayer {
    private static final String TAG = "PlayerWrapper";
    /**
     * Stays null until initGlobalPlayerConfig; every forwarding method checks it for null.
     */
    private AbsMediaPlayer mediaPlayer;
    /**
     * Last source loaded; setUp uses it to skip reloading, and detachPlayer and releaseAllVideo
     * clear it so the next setUp reloads even the same URL.
     */
    private VideoSource mVideoSource;
    /**
     * The single current owner; only this listener receives download updates, and only it can
     * detach or unbind.
     */
    private IPlayerListener mPlayerListener;

    private DownloadInfo mDownloadInfo;
    private IDownloadDelegate mIDownloadDelegate;

    /**
     * The JVM initializes this holder class on the first getInstance call, which creates exactly
     * one lazily built instance.
     */
    public static class SingletonHolder {
        public static final PlayerWrapper INSTANCE = new PlayerWrapper();
    }

    public static PlayerWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * A null config skips both checks and yields the Exo player.
     */
    private AbsMediaPlayer createMediaPlayer(Context context, GlobalPlayerConfig globalPlayerConfig) {
        Log2.log(TAG, "createMediaPlayer...");
        // A custom player wins; otherwise the type picks the system player or, by default, Exo.
        if (globalPlayerConfig != null && globalPlayerConfig.getMediaPlayer() != null) {
            return globalPlayerConfig.getMediaPlayer();
        }
        if (globalPlayerConfig != null && globalPlayerConfig.getPlayerType() == GlobalPlayerConfig.PLAYER_TYPE_SYSTEM) {
            return new MixSystemPlayerImpl(context);
        }
        return new MixExoPlayerImpl(context);
    }

    public void attachPlayer(IPlayerListener newPlayerListener, VideoSource videoSource) {
        Log2.log(TAG, "detachPlayer: videoUrl:" + videoSource);
        // Reattaching the current owner is a no-op unless its player was released. In that case
        // the call falls through to setUp, and because detachPlayer cleared mVideoSource, the
        // source is loaded again.
        if (mPlayerListener == newPlayerListener && !mediaPlayer.isRelease()) {
            return;
        }
        // A null listener keeps the current owner but still sets up the source.
        if (newPlayerListener != null && mPlayerListener != newPlayerListener) {
            if (mPlayerListener != null) {
                // The previous owner marks itself unbound and shows its pause UI before losing
                // ownership.
                mPlayerListener.onUnBind();
            }
            this.mPlayerListener = newPlayerListener;
        }
        setUp(videoSource);
    }

    @Override
    public void bindPlayerListener(IPlayerListener playerListener) {
        if (mediaPlayer != null) {
            Log2.log(TAG, "setPlayerListener ...playerListener=" + playerListener + ",mediaPlayer=" + mediaPlayer);
            mediaPlayer.bindPlayerListener(playerListener);
        }
    }

    public void detachPlayer(IPlayerListener playerListener) {
        Log2.log(TAG, "detachPlayer: playerListener=" + playerListener);
        // Calls from a listener that is not the current owner are ignored, so a stale presenter
        // cannot release another one's playback.
        if (mPlayerListener == playerListener && mediaPlayer != null) {
            unbindPlayerListener(playerListener);
            mediaPlayer.release();
            mVideoSource = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    @Override
    public void release() {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {

    }

    @Override
    public long getTotalDuration() {
        return mediaPlayer != null ? mediaPlayer.getTotalDuration() : 0;
    }

    public void initGlobalPlayerConfig(Context context, GlobalPlayerConfig globalPlayerConfig) {
        // Only the first call creates the player; configs passed later are ignored.
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer(context, globalPlayerConfig);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public void onDownloadUpdate(DownloadInfo downloadInfo) {
        Log2.log(TAG, "downloadUpdate...1");
        // Updates are neither cached nor forwarded when there is no owner or the info is null.
        if (mPlayerListener != null && downloadInfo != null) {
            Log2.log(TAG, "downloadUpdate...2");
            mDownloadInfo = downloadInfo;
            mPlayerListener.onDownloadInfoUpdate(downloadInfo);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void pauseDownload(String downloadId) {
        Log2.log(TAG, "pauseDownload..." + downloadId);
        if (mIDownloadDelegate != null) {
            Log2.log(TAG, "pause..." + downloadId);
            mIDownloadDelegate.pause(downloadId);
        }
    }

    @Override
    public void preload(long l) {
        if (mediaPlayer != null) {
            mediaPlayer.preload(l);
        }
    }

    @Override
    public void prepare() {
        if (mediaPlayer != null) {
            mediaPlayer.prepare();
        }
    }

    @Override
    public void releaseAllVideo() {
        // Clears the cached source and the owner, notifying the owner before the player releases
        // its video.
        mVideoSource = null;
        if (mPlayerListener != null) {
            mPlayerListener.onUnBind();
            mPlayerListener = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.releaseAllVideo();
        }
    }

    @Override
    public void seekTo(long l) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(l);
        }

    }

    @Override
    public void setDownloadDelegate(IDownloadDelegate downloadDelegate) {
        // A null delegate is ignored and any earlier delegate stays in place.
        if (downloadDelegate != null) {
            Log2.log(TAG, "setDownloadDelegate..." + downloadDelegate);
            mIDownloadDelegate = downloadDelegate;
            // The callback routes each change into onDownloadUpdate, which caches it and forwards
            // it to the current owner.
            downloadDelegate.onChange(new IDownloadCallback() {
                @Override
                public void onDownloadChange(DownloadInfo downloadInfo) {
                    onDownloadUpdate(downloadInfo);
                }
            });
        }
    }

    @Override
    public boolean setMute(boolean flag) {
        Log2.log(TAG, "setMute: flag:" + flag);
        return mediaPlayer != null ? mediaPlayer.setMute(flag) : false;
    }

    @Override
    public void setSurface(Surface surface) {
        Log2.log(TAG, "setSurface: surface:" + surface);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setUp(VideoSource videoSource) {
        Log2.log(TAG, "setUp..." + videoSource);
        // Equal sources are skipped. For example, setUp(A) followed by setUp(A) loads A only once,
        // until mVideoSource is cleared.
        if (mVideoSource != null && mVideoSource.equals(videoSource)) {
            Log2.log(TAG, "setUp...same source");
            return;
        }
        mVideoSource = videoSource;
        if (mediaPlayer != null) {
            mediaPlayer.setUp(videoSource);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void startDownload(String downloadId) {
        Log2.log(TAG, "startDownload..." + downloadId);
        // Both download calls do nothing until setDownloadDelegate has supplied a delegate.
        if (mIDownloadDelegate != null) {
            Log2.log(TAG, "startDownload...download>>" + downloadId);
            mIDownloadDelegate.download(downloadId);
        }
    }

    @Override
    public void unbindPlayerListener(IPlayerListener playerListener) {
        // Only the current owner can unbind; the player-level unbind and clearing the owner both
        // depend on this check.
        if (mPlayerListener == playerListener) {
            if (mediaPlayer != null) {
                Log2.log(TAG, "setPlayerListener ...playerListener=" + playerListener + ",mediaPlayer=" + mediaPlayer);
                mediaPlayer.unbindPlayerListener(playerListener);
            }
            mPlayerListener = null;
        }
    }
}
