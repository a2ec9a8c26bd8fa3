/*
 * Constants for the mix ad module: market package names, numeric defaults, a storage folder name
 * and ad tracking event codes.
 */
package com.ixtavio.overseas.ad.biz.mix;

import lib.core.sdk.base.brand.Brands;
import app.update.dialog.DeviceUtils;

public class MixConstants {
  /*包管理*/
  /**海外版市场的包名*/
  public static final String MARKET_PKG_NAME =
      "com." + Brands.BRAND + ".market";

  public static final String MARKET_PKG_NAME_NEW =
      "com." + DeviceUtils.decode("aGV5dGFw") + ".market";

  /**
   * Like the two names above, formed as com, a brand segment and market joined with dots.
   */
  public static final String MARKET_PKG_NAME_P =
      "com." + Brands.BRAND_P + ".market";

  public static final int DEFAULT_GZIP_SIZE = 1024;
  /**
   * 500.0 lies outside both the latitude and the longitude ranges, so it cannot be a real
   * coordinate.
   */
  public static final Double DEFAULT_LAT_OR_LON_VALUE = 500.0;

  public static final String MIX_AD_FILE_FOLDER_NAME = ".mix_ad";

  /**
   * Codes 1 to 5 are expose, click, download, install and close actions; codes from 101 up track
   * video playback progress.
   */
  public static final int TRACK_EVENT_EXPOSE = 1;
  public static final int TRACK_EVENT_CLICK = 2;
  public static final int TRACK_EVENT_DOWNLOAD = 3;
  public static final int TRACK_EVENT_INSTALL = 4;
  public static final int TRACK_EVENT_CLOSE = 5;
  public static final int TRACK_EVENT_PLAY_START = 101;
  public static final int TRACK_EVENT_PLAY_QUARTER = 102;
  public static final int TRACK_EVENT_PLAY_HALF = 103;
  public static final int TRACK_EVENT_PLAY_HALF_AND_QUARTER = 104;
  public static final int TRACK_EVENT_PLAY_END = 105;
  public static final int TRACK_EVENT_PLAY_FULL_SCREEN = 107;
}
