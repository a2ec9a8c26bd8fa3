/*
 * Drives an Android MediaPlayer for video playback behind the AbsMediaPlayer contract, posting
 * player work to mMediaHandler and listener callbacks to mMainHandler. setUp decides whether a
 * source needs preparing; prepare builds a fresh player, registers this object for every
 * MediaPlayer event and starts asynchronous preparation. Two flags tie the calls together: mIsPlay
 * records the caller's latest start or pause request, and mIsPrepared keeps start and pause away
 * from the player until preparation or buffering has finished. After that, onPrepared applies the
 * recorded request, and the buffering-end event reports a state that matches it. release hands the
 * player and its handler thread to a final queued task that releases the player and quits the
 * thread.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.view.Surface;

import app.update.dialog.DeviceUtils;
import app.log.Log2;

import com.ixtavio.overseas.ad.biz.view.interapi.base.AbsMediaPlayer;

import java.lang.reflect.Method;
import java.util.Map;

public class MixSystemPlayerImpl extends AbsMediaPlayer implements MediaPlayer.OnBufferingUpdateListener,
                                                                   MediaPlayer.OnCompletionListener,
                                                                   MediaPlayer.OnErrorListener,
                                                                   MediaPlayer.OnInfoListener,
                                                                   MediaPlayer.OnPreparedListener,
                                                                   MediaPlayer.OnSeekCompleteListener,
                                                                   MediaPlayer.OnVideoSizeChangedListener {

  private static final String TAG = "MixSystemPlayerImpl";
  /**
   * Created on the media handler by prepare and set to null by release, so every method that
   * touches it either checks for null or runs after a prepare.
   */
  public MediaPlayer mediaPlayer;
  /**
   * The caller's latest wish, set by start and cleared by pause, even when the player cannot act
   * on it yet.
   */
  private boolean mIsPlay;
  /**
   * True after onPrepared, completion or buffering end, and false from prepare or buffering start
   * until then; start and pause record intent only while it is false.
   */
  private boolean mIsPrepared;

  public MixSystemPlayerImpl(Context context) {
    super(context);
  }

  @Override
  public long getCurrentPosition() {
    if (mediaPlayer != null) {
      return mediaPlayer.getCurrentPosition();
    }
    return 0;
  }

  @Override
  public long getTotalDuration() {
    if (mediaPlayer != null) {
      return mediaPlayer.getDuration();
    }
    return 0;
  }

  @Override
  public boolean isPlaying() {
    if (mediaPlayer != null) {
      Log2.d(TAG, "isPlaying..." + mediaPlayer.isPlaying());
      return mediaPlayer.isPlaying();
    } else {
      Log2.d(TAG, "isPlaying..." + false);
      return false;
    }
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    Log2.d(TAG, "onBufferingUpdate..." + percent);
    // Buffering updates only log progress; the prepared flag is driven by onPrepared, onCompletion
    // and the MEDIA_INFO_BUFFERING_START / MEDIA_INFO_BUFFERING_END info events.
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    Log2.d(TAG, "onCompletion...");
    // A completed player can be started again without preparing, so the flag stays true and a
    // later start replays from the rewound position.
    mIsPrepared = true;
    // The rewind and pause are themselves posted to the media handler, so they run after this task
    // reports ENDED and a progress of 0 out of the full duration.
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        seekTo(0);
        pause();
        mPlayerListener.onPlayerStateChanged(false, PlayerState.STATE_ENDED);
        cancelProgressTimer();
        mPlayerListener.onPlayProgress(0, getTotalDuration());
      }
    });
  }

  @Override
  public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
    Log2.d(TAG, "onError...what=" + what + ",extra=" + extra);
    // The listener gets the raw what code, with a message chosen by current network availability.
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mPlayerListener != null) {
          if (DeviceUtils.isNetworkAvailable(mContext)) {
            mPlayerListener.onPlayError(what, "Fail to play.");
          } else {
            mPlayerListener.onPlayError(what, "No network connection.");
          }
        }
      }
    });
    // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
    return true;
  }

  @Override
  public boolean onInfo(MediaPlayer mediaPlayer, final int what, final int extra) {
    Log2.d(TAG, "onInfo...what=" + what + ",extra=" + extra);
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Only these three info codes map to player states; any other code is only logged.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
          Log2.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
          mPlayerListener.onPlayerStateChanged(true, PlayerState.STATE_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
          Log2.d(TAG, "MEDIA_INFO_BUFFERING_START");
          mIsPrepared = false;
          mPlayerListener.onPlayerStateChanged(true, PlayerState.STATE_PREPARING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
          Log2.d(TAG, "MEDIA_INFO_BUFFERING_END");
          mIsPrepared = true;
          if (mIsPlay) {
            mPlayerListener.onPlayerStateChanged(true, PlayerState.STATE_PLAYING);
          } else {
            // Respect a pause requested by the user while buffering
            mPlayerListener.onPlayerStateChanged(true, PlayerState.STATE_PAUSED);
          }
        }
      }
    });
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    Log2.d(TAG, "onPrepared...");
    // The flag must be set before start or pause runs, because both skip the player while it is
    // false; a start requested during preparation takes effect here.
    mIsPrepared = true;
    if (mIsPlay) {
      start();
    } else {
      pause();
    }
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        mPlayerListener.onPlayerStateChanged(false, PlayerState.STATE_READY);
      }
    });
  }

  @Override
  public void onSeekComplete(MediaPlayer mediaPlayer) {
    Log2.d(TAG, "onSeekComplete...");
  }

  @Override
  public void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height) {
    Log2.d(TAG, "onVideoSizeChanged..." + "width=" + width + ",height=" + height);
    mMainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mPlayerListener != null) {
          mPlayerListener.onVideoSizeChanged(width, height);
        }
      }
    });
  }

  @Override
  public void pause() {
    Log2.d(TAG, "pause...");
    mIsPlay = false;
    // Without a prepared player only mIsPlay changes, and onPrepared later applies the pause.
    if (mediaPlayer != null && mIsPrepared) {
      mMediaHandler.post(new Runnable() {
        @Override
        public void run() {
          // Only a playing player reports the pause: an ended one keeps ENDED as its last state.
          boolean wasPlaying = mediaPlayer.isPlaying();
          mediaPlayer.pause();
          if (wasPlaying) {
            mMainHandler.post(new Runnable() {
              @Override
              public void run() {
                mPlayerListener.onPlayerStateChanged(false, PlayerState.STATE_PAUSED);
              }
            });
          }
        }
      });
    }
  }

  @Override
  public void prepare() {
    Log2.d(TAG, "prepare...");
    super.prepare();
    // Cleared before the new player exists, so start and pause calls made during preparation only
    // record intent.
    mIsPrepared = false;
    mMediaHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          mediaPlayer = new MediaPlayer();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mediaPlayer.setLooping(false);
          mediaPlayer.setOnPreparedListener(MixSystemPlayerImpl.this);
          mediaPlayer.setOnCompletionListener(MixSystemPlayerImpl.this);
          mediaPlayer.setOnBufferingUpdateListener(MixSystemPlayerImpl.this);
          mediaPlayer.setScreenOnWhilePlaying(true);
          mediaPlayer.setOnSeekCompleteListener(MixSystemPlayerImpl.this);
          mediaPlayer.setOnErrorListener(MixSystemPlayerImpl.this);
          mediaPlayer.setOnInfoListener(MixSystemPlayerImpl.this);
          mediaPlayer.setOnVideoSizeChangedListener(MixSystemPlayerImpl.this);

          // The header map is passed as request headers through the two-argument setDataSource.
          // Any exception in this block is printed and reported through onError.
          Method method = MediaPlayer.class.getDeclaredMethod("setDataSource", String.class, Map.class);
          method.invoke(mediaPlayer, mVideoSource.source, mVideoSource.header);
          // Preparation is asynchronous and ends in onPrepared; a surface that already exists is
          // attached now, and a later one arrives through setSurface.
          mediaPlayer.prepareAsync();
          if (mSurface != null) {
            mediaPlayer.setSurface(mSurface);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Routed through onError so the listener hears MEDIA_ERROR_UNKNOWN on the main thread.
          onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
      }
    });
  }

  @Override
  public void preload(long startTimeMillis) {
  }

  @Override
  public void release() {
    Log2.d(TAG, "release...");
    // Nothing happens unless the handler, its thread and a player all exist.
    if (mMediaHandler != null && mMediaHandlerThread != null && mediaPlayer != null) {
      // Locals hold the player and thread, because the field is nulled straight away while the
      // queued task still needs them.
      final MediaPlayer player = mediaPlayer;
      final HandlerThread handlerThread = mMediaHandlerThread;
      mSurface = null;
      mMediaHandler.post(new Runnable() {
        @Override
        public void run() {
          player.setSurface(null);
          player.release();
          // Quitting last lets setSurface(null) and release finish on this thread first.
          handlerThread.quit();
        }
      });
      // Cleared at once, so getters, start, pause and setMute see no player even before the queued
      // release has run.
      mediaPlayer = null;
    }
  }

  @Override
  public void seekTo(final long startTimeMillis) {
    Log2.d(TAG, "seekTo..." + startTimeMillis);
    mMediaHandler.post(new Runnable() {
      @Override
      public void run() {
        try {
          // MediaPlayer.seekTo takes int milliseconds, so the long is narrowed; an
          // IllegalStateException from a player that cannot seek is printed and ignored.
          mediaPlayer.seekTo((int) startTimeMillis);
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public boolean setMute(boolean flag) {
    Log2.d(TAG, "setMute...flag=" + flag);
    // Runs on the calling thread, unlike setVolume; unmuting sets full volume (1, 1) rather than
    // any earlier setVolume level, and false tells the caller that no player existed.
    if (mediaPlayer != null) {
      if (flag) {
        mediaPlayer.setVolume(0, 0);
      } else {
        mediaPlayer.setVolume(1, 1);
      }
      return true;
    } else {
      return false;
    }

  }

  @Override
  public void setSurface(Surface surface) {
    Log2.d(TAG, "setSurface...surface=" + surface);
    // Only an existing player is updated here; prepare attaches the base class's mSurface to a new
    // player.
    if (mediaPlayer != null) {
      mediaPlayer.setSurface(surface);
    }
  }

  @Override
  public void setUp(VideoSource videoSource) {
    Log2.d(TAG, "setUp:" + videoSource.source);
    // Prepares when there was no source or player, or when the new source differs from the current
    // one. An identical source only replaces mVideoSource.
    boolean isNeedPrepared = mVideoSource == null || mediaPlayer == null || !mVideoSource.equals(videoSource);
    mVideoSource = videoSource;
    // VideoSource.equals compares only the URL string, so a new header map with the same URL does
    // not trigger prepare.
    if (isNeedPrepared) {
      Log2.d(TAG, "isNeedPrepared = true!");
      prepare();
    }
  }

  @Override
  public void setVolume(final float left, final float right) {
    Log2.d(TAG, "setVolume...");
    // Queued with the other player work; the null check covers a release that ran before this
    // task.
    mMediaHandler.post(new Runnable() {
      @Override
      public void run() {
          if (mediaPlayer != null) {
          mediaPlayer.setVolume(left, right);
          }
          }
      });
  }

  @Override
  public void start() {
    mIsPlay = true;
    // A player that is already playing gets no start and no repeated PLAYING report.
    if (mediaPlayer != null && mIsPrepared && !mediaPlayer.isPlaying()) {
      mMediaHandler.post(new Runnable() {
        @Override
        public void run() {
          mediaPlayer.start();
          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              // PLAYING is reported only after start has run on the media thread.
              mPlayerListener.onPlayerStateChanged(true, PlayerState.STATE_PLAYING);
            }
          });
        }
      });
    }
  }

  public void setVolume(float volume) {
    Log2.d(TAG, "setVolume..." + "volume=" + volume);
    // One level for both channels, e.g. 0.5 becomes setVolume(0.5, 0.5).
    setVolume(volume, volume);
  }
}
