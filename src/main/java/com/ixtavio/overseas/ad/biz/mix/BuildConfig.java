package com.ixtavio.overseas.ad.biz.mix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final Boolean IS_RELEASE = Boolean.TRUE;

  public static final String FETCH_MIX_AD_URL_OF_TEST = "";

  public static final String MIX_AD_URL_OF_DEFAULT =
      "https://adx-f.adserver.example/v1/mixapi/ad_list";
  public static final String MIX_AD_URL_OF_IN =
      "https://adx-in.adserver.example/v1/mixapi/ad_list";
  public static final String MIX_AD_URL_OF_ID =
      "https://adx-id.adserver.example/v1/mixapi/ad_list";
  public static final String MIX_AD_URL_OF_VN =
      "https://adx-vn.adserver.example/v1/mixapi/ad_list";

  public static final String LIBRARY_PACKAGE_NAME = "com.ixtavio.overseas.ad.biz.mix";

  @Deprecated
  public static final String APPLICATION_ID = "com.ixtavio.overseas.ad.biz.mix";

  public static final int SDK_VER_CODE = 191;
  public static final String SDK_VER_NAME = "1.9.1";

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pub";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String API_VERSION = "1.0";
}
