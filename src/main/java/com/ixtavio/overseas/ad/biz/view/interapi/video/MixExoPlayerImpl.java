/*
 * Plays one progressive video URL through ExoPlayer, reading it through a disk cache, and reports
 * state, progress, size and errors to one player listener. setUp runs prepare when the source
 * changes or no player exists; prepare builds a player and posts source loading to mMediaHandler;
 * start and pause toggle play-when-ready. Player callbacks are turned into numeric state codes on
 * mMainHandler. After an error, mIsPlayError and mCurrentPos let start reload the source and the
 * READY callback seek back. release hands the player to its handler and nulls the fields, so
 * null-checked calls do nothing until setUp prepares again.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import app.update.dialog.DeviceUtils;
import app.log.Log2;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.ixtavio.overseas.ad.biz.mix.R;
import com.ixtavio.overseas.ad.biz.view.interapi.base.AbsMediaPlayer;

import java.io.File;

/**
 * ExoPlayer-backed player: the player is built on the caller's thread, media preparation and
 * release run on mMediaHandler (that thread's handler), and listener callbacks are posted to
 * mMainHandler.
 */
public class MixExoPlayerImpl extends AbsMediaPlayer implements Player.Listener {

    private static final String TAG = "MixExoPlayerImpl";

    private SimpleExoPlayer simpleExoPlayer;

    /**
     * Playback position in ms saved at the first error; the READY callback and any repeated error
     * seek back to it.
     */
    private long mCurrentPos = 0;

    /**
     * Set by onPlayerError and cleared on READY, ENDED or a new prepare; while set, start reloads
     * the source instead of resuming.
     */
    private boolean mIsPlayError = false;

    /**
     * Network source without caching; it is the cache's upstream, so cache misses read through it.
     */
    private DataSource.Factory mDataSourceFactory = null;

    private ExtractorsFactory mExtractorsFactory = null;

    private SimpleCache mSimpleCache = null;

    /**
     * Reads from mSimpleCache first and falls back to mDataSourceFactory; prepare and tryReload
     * both build their sources on it.
     */
    private DataSource.Factory mCachedDataSourceFactory = null;

    public MixExoPlayerImpl(Context context) {
        super(context);
        Log2.debug(TAG, "MixExoPlayerImpl...");
        // Any exception here is logged and swallowed, and the fields assigned after the failing
        // step stay null.
        try {
            mExtractorsFactory = new DefaultExtractorsFactory();

            mDataSourceFactory = new DefaultDataSourceFactory(mContext,
                    Util.getUserAgent(mContext, mContext.getPackageName()));

            String cachePath;
            // getExternalCacheDir returns null when shared storage is unavailable, so the internal
            // cache dir is used instead.
            if (mContext.getExternalCacheDir() != null) {
                cachePath = mContext.getExternalCacheDir().getAbsolutePath();
            } else {
                cachePath = mContext.getCacheDir().getPath();
            }
            File playerVideoCacheFile = new File(cachePath, "video");
            Log2.debug(TAG, "PlayerWrapper  cache file:" + playerVideoCacheFile.getAbsolutePath());
            // Least-recently-used eviction keeps the cache at or below 50 * 1024 * 1024 =
            // 52,428,800 bytes.
            mSimpleCache = new SimpleCache(playerVideoCacheFile, new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024L));
            mCachedDataSourceFactory = new CacheDataSource.Factory().setCache(mSimpleCache)
                    .setUpstreamDataSourceFactory(mDataSourceFactory);
        } catch (Exception ex) {
            Log2.error(TAG, "", ex);
        }
    }

    /**
     * Builds a fresh media source for the same URL and prepares the existing player again, keeping
     * its listener and surface. It is skipped when there is no handler or the player was released,
     * and start calls it while mIsPlayError is set.
     */
    private void tryReload() {
        if (mMediaHandler == null || isRelease) {
            return;
        }

        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(mCachedDataSourceFactory,
                        mExtractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mVideoSource.source)));

                simpleExoPlayer.prepare(videoSource);
            }
        });

    }

    @Override
    public long getCurrentPosition() {
        Log2.debug(TAG, "getCurrentPosition...");
        // Reads 0 before the first prepare and after release, when no player exists.
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getTotalDuration() {
        Log2.debug(TAG, "getCurrentPosition...");
        // ExoPlayer reports C.TIME_UNSET while the duration is unknown, and that value passes
        // through unchanged.
        return simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        if (simpleExoPlayer != null) {
            Log2.debug(TAG, "isPlaying..." + simpleExoPlayer.getPlayWhenReady());
            // Returns the play-when-ready flag rather than whether frames are moving, so it is
            // true after start even while buffering.
            return simpleExoPlayer.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log2.info(TAG, "onLoadingChanged");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log2.info(TAG, "onPlaybackParametersChanged...");
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        final ExoPlaybackException error = (ExoPlaybackException) playbackException;
        Log2.info(TAG, "onPlayerError" + error.type);
        Log2.info(TAG, "onPlayerError" + error.toString());
        // The position is saved on the first error, so an error during the reload keeps it.
        if (!mIsPlayError) {
            mCurrentPos = getCurrentPosition();
        }
        // An error raised while the flag is already set, such as one during a reload, seeks back
        // to the position saved at the first error.
        if (mIsPlayError) {
            seekTo(mCurrentPos);
        }
        mIsPlayError = true;
        // Without a main handler the flag and position are still updated, but the listener is not
        // told.
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayerListener != null) {
                    // The same error code gets a different message depending on whether a network
                    // connection is available.
                    if (DeviceUtils.isNetworkAvailable(mContext)) {
                        mPlayerListener.onPlayError(error.type, "Fail to play.");
                    } else {
                        mPlayerListener.onPlayError(error.type, "No network connection.");
                    }

                }
            }
        });

    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        Log2.info(TAG, "onPlayerStateChanged" + playbackState + ",ready=" + playWhenReady);
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Maps ExoPlayer states to listener codes: IDLE 1, BUFFERING 2, READY 3 followed
                // by 4 when playing or 5 when paused, and ENDED 7. The progress timer is started
                // only for code 4 and cancelled for the others.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        mPlayerListener.onPlayerStateChanged(playWhenReady, 1);
                        cancelProgressTimer();
                        break;
                    case Player.STATE_BUFFERING:
                        mPlayerListener.onPlayerStateChanged(playWhenReady, 2);
                        cancelProgressTimer();
                        break;
                    case Player.STATE_READY:
                        // Reaching READY with the error flag set means the reload worked, so
                        // playback returns to the saved position and the flag clears.
                        if (mIsPlayError) {
                            seekTo(mCurrentPos);
                        }
                        Log2.debug(TAG, "mIsPlayError=" + mIsPlayError + ",mCurrentPos=" + mCurrentPos);
                        mIsPlayError = false;
                        // Progress goes out before the state codes, so the listener already has
                        // position and duration when it sees 3.
                        mPlayerListener.onPlayProgress(getCurrentPosition(), getTotalDuration());
                        mPlayerListener.onPlayerStateChanged(playWhenReady, 3);
                        if (playWhenReady) {
                            // The stored surface is attached again each time playback begins.
                            if (mSurface != null) {
                                simpleExoPlayer.setVideoSurface(mSurface);
                            }
                            mPlayerListener.onPlayerStateChanged(true, 4);
                            startProgressTimer();
                        } else {
                            mPlayerListener.onPlayerStateChanged(false, 5);
                            cancelProgressTimer();
                        }
                        break;
                    case Player.STATE_ENDED:
                        mIsPlayError = false;
                        // Rewinding and pausing here leaves the player at 0 with play-when-ready
                        // off, so the next start replays from the beginning; progress 0 is
                        // reported to match.
                        seekTo(0);
                        pause();
                        mPlayerListener.onPlayerStateChanged(false, 7);
                        cancelProgressTimer();
                        mPlayerListener.onPlayProgress(0, getTotalDuration());
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log2.info(TAG, "onPositionDiscontinuity...");
    }

    @Override
    public void onRenderedFirstFrame() {
        Log2.debug(TAG, "onRenderedFirstFrame");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log2.info(TAG, "onRepeatModeChanged...");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log2.info(TAG, "onShuffleModeEnabledChanged...");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Log2.info(TAG, "onTimelineChanged");
    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        onVideoSizeChanged(size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
    }

    /**
     * Only width and height reach the listener; rotation and pixel ratio are only logged.
     */
    public void onVideoSizeChanged(final int width, final int height, final int rotationDegrees, final float pixelWidthHeightRatio) {
        Log2.info(TAG, "onVideoSizeChanged...width=" + width + ",height=" + height + ",rotationDegrees=" + rotationDegrees + ",pixelWidthHeightRatio=" + pixelWidthHeightRatio);
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayerListener != null) {
                    Log2.info(TAG, "mPlayerListener != null onVideoSizeChanged...width=" + width + ",height=" + height + ",rotationDegrees=" + rotationDegrees + ",pixelWidthHeightRatio=" + pixelWidthHeightRatio);
                    mPlayerListener.onVideoSizeChanged(width, height);
                }
            }
        });

    }

    @Override
    public void pause() {
        Log2.debug(TAG, "pause...");
        // Flips the flag only when it is on, so repeated pauses do nothing.
        if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady()) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        Log2.info(TAG, "prepare...");
        // A new source starts clear of the last one's error.
        mIsPlayError = false;
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mContext, videoTrackSelectionFactory);

        // Buffers toward at least 6 min (360,000 ms) and at most 10 min (600,000 ms) of media.
        // Playback starts once 1,000 ms is buffered and resumes after a rebuffer at 5,000 ms. With
        // time prioritized and target bytes -1 (unset, so derived from the tracks), the time
        // minimum wins over the byte cap. Memory is handed out in 65,536-byte chunks.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 64 * 1024))
                .setBufferDurationsMs(6 * 60 * 1000, 10 * 60 * 1000, 1000, 5000).setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(true).build();

        DefaultRenderersFactory mRenderersFactory = new DefaultRenderersFactory(mContext);
        // Each call builds a new player and handler; setUp calls prepare only when the source
        // changed or no player exists.
        simpleExoPlayer = new SimpleExoPlayer.Builder(mContext, mRenderersFactory).setTrackSelector(trackSelector)
                .setLoadControl(loadControl).build();
        // ExoPlayer takes calls on its own thread only, so the media work below goes there.
        mMediaHandler = new Handler(simpleExoPlayer.getApplicationLooper());
        // Starts paused; playback waits for start.
        simpleExoPlayer.setPlayWhenReady(false);
        final MixExoPlayerImpl player = this;
        // The listener is added inside the posted task, so this player's callbacks begin only
        // after that task runs.
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {

                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext,
                        Util.getUserAgent(mContext, mContext.getResources().getString(R.string.app_name)));

                // The source reads through mCachedDataSourceFactory, so a URL played before can be
                // served from disk.
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(mCachedDataSourceFactory,
                        mExtractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mVideoSource.source)));

                Log2.debug(TAG, "URL Link = " + mVideoSource.source);
                simpleExoPlayer.addListener(player);
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayer.prepare(videoSource);
                // isRelease clears only once the source is prepared on the media thread, so
                // tryReload stays disabled until then.
                isRelease = false;
                // Applies a surface given before this task ran.
                if (mSurface != null) {
                    simpleExoPlayer.setVideoSurface(mSurface);
                }
            }
        });
    }

    @Override
    public void preload(long duration) {

    }

    @Override
    public void release() {
        Log2.debug(TAG, "release...");
        // Returns early when the handler, the handler thread or the player is missing, so a second
        // release does nothing.
        if (mMediaHandler == null || mMediaHandlerThread == null || simpleExoPlayer == null) {
            return;
        }
        mSurface = null;
        // Locals capture the player and thread because the fields are nulled below before the
        // posted task runs.
        final SimpleExoPlayer player = simpleExoPlayer;
        final HandlerThread handlerThread = mMediaHandlerThread;

        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                player.release();
                handlerThread.quit();
            }
        });

        // With the player nulled, the null-checked calls become no-ops and the next setUp prepares
        // anew.
        simpleExoPlayer = null;
        mMediaHandlerThread = null;
        isRelease = true;
    }

    @Override
    public void seekTo(long timeMs) {

        if (simpleExoPlayer == null) {
            return;
        }
        Log2.debug(TAG, "seekTo..." + timeMs);
        // Any Throwable from the seek is logged, not thrown, so callbacks that seek cannot fail on
        // it.
        try {
            simpleExoPlayer.seekTo(timeMs);
        } catch (Throwable throwable) {
            Log2.warn(TAG, "seekTo...", throwable);
        }
    }

    @Override
    public boolean setMute(boolean mute) {
        // Returns false only when there is no player; mute sets volume 0, and unmute sets full
        // volume 1 rather than any earlier level.
        if (simpleExoPlayer == null) {
            return false;
        }
        if (mute) {
            simpleExoPlayer.setVolume(0f);
        } else {
            simpleExoPlayer.setVolume(1f);
        }
        return true;
    }

    public void setSpeed(float speed) {
        // Pitch stays 1, so a speed of 2 plays twice as fast at the original pitch.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1f);
        simpleExoPlayer.setPlaybackParameters(playbackParameters);
    }


    @Override
    public void setSurface(Surface surface) {
        Log2.debug(TAG, "setSurface..." + surface);
        // Kept in mSurface so prepare and the playing READY state can attach it to a player built
        // later.
        mSurface = surface;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setUp(VideoSource videoSource) {
        Log2.debug(TAG, "setUp:" + videoSource.source);
        // A prepare happens on the first setUp, after a release, or when a different source is
        // given.
        boolean isNeedPrepared = (mVideoSource == null || simpleExoPlayer == null || !mVideoSource.source.equals(videoSource.source));
        // The new source is stored before prepare, which reads mVideoSource.source.
        mVideoSource = videoSource;

        if (isNeedPrepared) {
            Log2.debug(TAG, "isNeedPrepared = true!");
            prepare();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        Log2.info(TAG, "setVolume...");
        if (simpleExoPlayer != null) {
            // The player has one volume, so leftVolume is applied and rightVolume is ignored.
            simpleExoPlayer.setVolume(leftVolume);
        }
    }

    public void setVolume(float volume) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVolume(volume);
        }
    }

    @Override
    public void start() {
        Log2.info(TAG, "start...");
        if (simpleExoPlayer != null) {
            // After an error, start reloads instead of resuming; the saved position is restored at
            // the next READY.
            if (mIsPlayError) {
                tryReload();
            } else {
                if (!simpleExoPlayer.getPlayWhenReady()) {
                    simpleExoPlayer.setPlayWhenReady(true);
                }
            }
        }
    }
}
