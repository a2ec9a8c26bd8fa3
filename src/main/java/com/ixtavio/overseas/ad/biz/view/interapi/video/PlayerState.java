/*
 * Integer player states passed to onPlayerStateChanged, numbered 0 (STATE_ERROR) to 7
 * (STATE_ENDED); the private constructor keeps the class from being instantiated.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

public final class PlayerState {

  private PlayerState() {
  }

  public static final int STATE_ERROR = 0;
  public static final int STATE_INIT = 1;
  public static final int STATE_PREPARING = 2;
  public static final int STATE_READY = 3;
  public static final int STATE_PLAYING = 4;
  public static final int STATE_PAUSED = 5;
  public static final int STATE_STOPPED = 6;
  public static final int STATE_ENDED = 7;
}
