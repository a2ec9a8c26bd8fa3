package com.ixtavio.overseas.ad.biz.strategy.proto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
  public static final String SDK_VER_NAME = "overseas-ad-strategy-pb-2.2.1";
  public static final int SDK_VER_CODE = 221;
  public static final String APPLICATION_ID = "com.ixtavio.overseas.ad.biz.strategy.proto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
}
