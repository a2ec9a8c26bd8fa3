package com.ixtavio.overseas.ad.biz.view.interapi.video;

import android.content.Context;
import android.net.Uri;
import android.os.HandlerThread;
import android.view.Surface;

import app.update.dialog.DeviceUtils;
import app.log.Log2;

import com.ixtavio.exoplayer.core.DefaultLoadControl;
import com.ixtavio.exoplayer.core.DefaultRenderersFactory;
import com.ixtavio.exoplayer.core.ExoPlaybackException;
import com.ixtavio.exoplayer.core.ExoPlayerFactory;
import com.ixtavio.exoplayer.core.PlaybackParameters;
import com.ixtavio.exoplayer.core.Player;
import com.ixtavio.exoplayer.core.SimpleExoPlayer;
import com.ixtavio.exoplayer.core.Timeline;
import com.ixtavio.exoplayer.core.extractor.DefaultExtractorsFactory;
import com.ixtavio.exoplayer.core.extractor.ExtractorsFactory;
import com.ixtavio.exoplayer.core.source.ExtractorMediaSource;
import com.ixtavio.exoplayer.core.source.TrackGroupArray;
import com.ixtavio.exoplayer.core.trackselection.AdaptiveTrackSelection;
import com.ixtavio.exoplayer.core.trackselection.DefaultTrackSelector;
import com.ixtavio.exoplayer.core.trackselection.TrackSelectionArray;
import com.ixtavio.exoplayer.core.upstream.DataSource;
import com.ixtavio.exoplayer.core.upstream.DefaultAllocator;
import com.ixtavio.exoplayer.core.upstream.DefaultBandwidthMeter;
import com.ixtavio.exoplayer.core.upstream.DefaultDataSourceFactory;
import com.ixtavio.exoplayer.core.upstream.cache.CacheDataSourceFactory;
import com.ixtavio.exoplayer.core.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.ixtavio.exoplayer.core.upstream.cache.SimpleCache;
import com.ixtavio.exoplayer.core.util.Util;
import com.ixtavio.exoplayer.core.video.VideoListener;
import com.ixtavio.overseas.ad.biz.mix.R;
import com.ixtavio.overseas.ad.biz.view.interapi.base.AbsMediaPlayer;

import java.io.File;

/**
 * ExoPlayer-backed player: the player is built on the caller's thread, media preparation and
 * release run on mMediaHandler, and listener callbacks are posted to mMainHandler.
 */
public class MixExoPlayerImpl extends AbsMediaPlayer implements Player.EventListener, VideoListener {

    private static final String TAG = "MixExoPlayerImpl";

    private SimpleExoPlayer simpleExoPlayer;

    /**
     * Playback position saved so playback can resume at the same point after a reload following an
     * error.
     */
    private long mCurrentPos = 0;

    /**
     * Set by onPlayerError and cleared on READY or ENDED; while set, start reloads the source
     * instead of resuming.
     */
    private boolean mIsPlayError = false;

    private DataSource.Factory mDataSourceFactory = null;

    private ExtractorsFactory mExtractorsFactory = null;

    private SimpleCache mSimpleCache = null;

    private DataSource.Factory mCachedDataSourceFactory = null;

    public MixExoPlayerImpl(Context context) {
        super(context);
        Log2.debug(TAG, "MixExoPlayerImpl...");
        // Any failure here leaves the cache factory null, so a later prepare would have no data
        // source to build from.
        try {
            mExtractorsFactory = new DefaultExtractorsFactory();

            mDataSourceFactory = new DefaultDataSourceFactory(mContext,
                    Util.getUserAgent(mContext, mContext.getPackageName()));

            String cachePath;
            // External cache is preferred; the internal cache directory is used when external
            // storage is unavailable.
            if (mContext.getExternalCacheDir() != null) {
                cachePath = mContext.getExternalCacheDir().getAbsolutePath();
            } else {
                cachePath = mContext.getCacheDir().getPath();
            }
            File playerVideoCacheFile = new File(cachePath, "video");
            Log2.debug(TAG, "PlayerWrapper  cache file:" + playerVideoCacheFile.getAbsolutePath());
            // The cache evicts least-recently-used entries beyond 50 * 1024 * 1024 = 52,428,800
            // bytes (50 MiB).
            mSimpleCache = new SimpleCache(playerVideoCacheFile, new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024L));
            mCachedDataSourceFactory = new CacheDataSourceFactory(mSimpleCache, mDataSourceFactory);
        } catch (Exception ex) {
            Log2.error(TAG, "", ex);
        }
    }

    /**
     * Rebuilds the media source and prepares again on the media thread; does nothing once
     * released.
     */
    private void tryReload() {
        if (mMediaHandler == null || isRelease) {
            return;
        }

        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(mCachedDataSourceFactory)
                        .setExtractorsFactory(mExtractorsFactory)
                        .createMediaSource(Uri.parse(mVideoSource.source));

                simpleExoPlayer.prepare(videoSource);
            }
        });

    }

    @Override
    public long getCurrentPosition() {
        Log2.debug(TAG, "getCurrentPosition...");
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getTotalDuration() {
        Log2.debug(TAG, "getCurrentPosition...");
        return simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        if (simpleExoPlayer != null) {
            Log2.debug(TAG, "isPlaying..." + simpleExoPlayer.getPlayWhenReady());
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
    public void onPlayerError(final ExoPlaybackException error) {
        Log2.info(TAG, "onPlayerError" + error.type);
        Log2.info(TAG, "onPlayerError" + error.toString());
        // Only a non-zero saved position is refreshed, so a position of 0 stays 0.
        if (mCurrentPos != 0) {
            mCurrentPos = getCurrentPosition();
        }
        // A second consecutive error seeks back to the saved position before reporting.
        if (mIsPlayError) {
            seekTo(mCurrentPos);
        }
        mIsPlayError = true;
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayerListener != null) {
                    // The message only separates no-network from other failures; error.type is
                    // passed through unchanged.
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
        // Maps player states to listener codes: IDLE 1, BUFFERING 2, READY 3 then 4 when playing
        // or 5 when paused, ENDED 7.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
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
                        // Resumes at the saved position once the reloaded source is ready.
                        if (mIsPlayError) {
                            seekTo(mCurrentPos);
                        }
                        Log2.debug(TAG, "mIsPlayError=" + mIsPlayError + ",mCurrentPos=" + mCurrentPos);
                        mIsPlayError = false;
                        mPlayerListener.onPlayProgress(getCurrentPosition(), getTotalDuration());
                        mPlayerListener.onPlayerStateChanged(playWhenReady, 3);
                        if (playWhenReady) {
                            // The surface is set again on each play-ready state so the video shows
                            // after a reload.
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
                    // At the end, playback rewinds to 0 and pauses rather than looping, and
                    // listeners get progress 0.
                    case Player.STATE_ENDED:
                        mIsPlayError = false;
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
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log2.info(TAG, "onShuffleModeEnabledChanged...");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log2.info(TAG, "onTimelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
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
        if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady()) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        Log2.info(TAG, "prepare...");
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // Buffers 64 KiB segments; the minimum is 6 * 60 * 1000 = 360,000 ms and the maximum is 10
        // * 60 * 1000 = 600,000 ms, with 1000 ms of buffer before starting and 5000 ms after
        // rebuffering.
        DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(true, 64 * 1024), 6 * 60 * 1000,
                10 * 60 * 1000, 1000, 5000, -1, true);

        DefaultRenderersFactory mRenderersFactory = new DefaultRenderersFactory(mContext);
        // A new player is created each time prepare is called; the previous one is not released
        // here.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(mRenderersFactory, trackSelector, loadControl);
        // Preparing never starts playback; start must be called for that.
        simpleExoPlayer.setPlayWhenReady(false);
        final MixExoPlayerImpl player = this;
        // The source is built on the media thread, so simpleExoPlayer is used there after this
        // method has already returned.
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {

                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext,
                        Util.getUserAgent(mContext, mContext.getResources().getString(R.string.app_name)));

                // Reads through the size-limited cache, so a replayed video can come from disk.
                ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(mCachedDataSourceFactory)
                        .setExtractorsFactory(mExtractorsFactory)
                        .createMediaSource(Uri.parse(mVideoSource.source));

                simpleExoPlayer.addVideoListener(player);
                Log2.debug(TAG, "URL Link = " + mVideoSource.source);
                simpleExoPlayer.addListener(player);
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayer.prepare(videoSource);
                // Cleared only after prepare has been posted and run, so a tryReload before that
                // point returns early.
                isRelease = false;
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
        // Does nothing before the first prepare, and does nothing a second time after it has
        // already released.
        if (mMediaHandler == null || mMediaHandlerThread == null || simpleExoPlayer == null) {
            return;
        }
        mSurface = null;
        // References are copied first because the fields are set to null right after posting.
        final SimpleExoPlayer player = simpleExoPlayer;
        final HandlerThread handlerThread = mMediaHandlerThread;

        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player is released and the media thread quits on that same thread, after any
                // work already queued there.
                player.release();
                handlerThread.quit();
            }
        });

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
        try {
            simpleExoPlayer.seekTo(timeMs);
        } catch (Throwable throwable) {
            Log2.warn(TAG, "seekTo...", throwable);
        }
    }

    @Override
    public boolean setMute(boolean mute) {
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
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1f);
        simpleExoPlayer.setPlaybackParameters(playbackParameters);
    }


    @Override
    public void setSurface(Surface surface) {
        Log2.debug(TAG, "setSurface..." + surface);
        mSurface = surface;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setUp(VideoSource videoSource) {
        Log2.debug(TAG, "setUp:" + videoSource.source);
        // A prepare happens only on the first setUp, or when the same source is given again.
        boolean isNeedPrepared = (mVideoSource == null || mVideoSource.source.equals(videoSource.source));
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
            // Only the left channel volume is used and it is applied to all output.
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
            // After an error, start reloads the source instead of resuming; playback restarts when
            // READY seeks back to the saved position.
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
