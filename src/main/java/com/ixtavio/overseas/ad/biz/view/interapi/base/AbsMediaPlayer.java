/*
 * Shared base for players: holds the application context, one bound listener, the current source
 * and surface, a main-looper handler for progress ticks and a handler on a dedicated HandlerThread
 * for media work. prepare() calls release() and then starts a fresh media thread, so it must run
 * before anything posts to mMediaHandler. After startProgressTimer, ProgressTask reports position
 * to the listener every 500 ms and reposts itself until cancelProgressTimer or releaseAllVideo
 * removes it.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayer;
import com.ixtavio.overseas.ad.biz.view.interapi.video.IPlayerListener;
import com.ixtavio.overseas.ad.biz.view.interapi.video.VideoSource;

public abstract class AbsMediaPlayer implements IPlayer {
    private static final String TAG = "AbsMediaPlayer";

    public static final int STATE_ERROR = 0;
    public static final int STATE_INIT = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_ENDED = 7;

    public Context mContext;
    public IPlayerListener mPlayerListener;
    private ProgressTask mProgressTimer = new ProgressTask();
    public Handler mMainHandler;
    public Handler mMediaHandler;
    public HandlerThread mMediaHandlerThread;
    public VideoSource mVideoSource;
    public Surface mSurface;
    public boolean isRelease;

    public AbsMediaPlayer(Context context) {
        // Keeps only the application context, so the constructor does not retain an Activity.
        this.mContext = context.getApplicationContext();
    }


    @Override
    public void bindPlayerListener(IPlayerListener listener) {
        Log2.debug(TAG, "setPlayerListener listener=" + listener);

        // Rebinding the same listener only pushes a fresh progress update; a different one
        // replaces the field first, then the old listener gets onUnBind and the new one onBind.
        // Null simply unbinds.
        if (mPlayerListener == listener) {
            onProgressUpdate();
        } else {
            IPlayerListener old = mPlayerListener;
            mPlayerListener = listener;
            if (old != null) {
                old.onUnBind();
            }
            if (listener != null) {
                Log2.debug(TAG, "setPlayerListener listener onBind...");
                listener.onBind();
            }
        }
    }

    public IPlayerListener getPlayerListener() {
        return mPlayerListener;
    }

    @Override
    public void unbindPlayerListener(IPlayerListener listener) {
        // Only the currently bound listener can unbind itself; calls from any other are ignored.
        if (mPlayerListener == listener) {
            if (mPlayerListener != null) {
                mPlayerListener.onUnBind();
                mPlayerListener = null;
            }
        }
    }

    @Override
    public void prepare() {
        release();
        mMediaHandlerThread = new HandlerThread("MediaPlayer");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // The main handler is created once and kept across prepares, while the media thread is new
        // each time.
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
    }


    @Override
    public void releaseAllVideo() {
        mVideoSource = null;
        if (mPlayerListener != null) {
            mPlayerListener.onUnBind();
            mPlayerListener = null;
        }
        if (mMediaHandler != null) {
            // The thread is captured locally and quit from its own handler, so already queued
            // media work runs first; both media fields stay set.
            final HandlerThread thread = mMediaHandlerThread;
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    thread.quit();
                }
            });
        }

        if (mMainHandler != null) {
            // Drops every pending main-thread callback, including the progress task, and nulls the
            // handler so the timer methods are no-ops until prepare() runs again.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
    }

    public void startProgressTimer() {
        if (mMainHandler != null && mProgressTimer != null) {
            // Cancelling first keeps at most one tick pending, so repeated starts don't speed up
            // updates.
            cancelProgressTimer();
            Log2.debug(TAG, "startProgressTimer");
            mMainHandler.postDelayed(mProgressTimer, 500);
        }

    }

    public void cancelProgressTimer() {
        if (mMainHandler != null && mProgressTimer != null) {
            Log2.debug(TAG, "cancelProgressTimer");
            mMainHandler.removeCallbacks(mProgressTimer);
        }

    }

    public void onProgressUpdate() {
        if (mPlayerListener != null && getCurrentPosition() > 0 && getTotalDuration() > 0) {
            mPlayerListener.onPlayProgress(getCurrentPosition(), getTotalDuration());
        }
    }

    public class ProgressTask implements Runnable {
        @Override
        public void run() {
            Log2.debug(TAG, "ProgressTask running");
            onProgressUpdate();
            mMainHandler.postDelayed(mProgressTimer, 500);
        }
    }

    public boolean isRelease() {
        return isRelease;
    }


}
