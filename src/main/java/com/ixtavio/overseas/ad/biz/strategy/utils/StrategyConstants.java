/*
 * Holds fixed values for the ad strategy code: status and error numbers with their messages,
 * package names, and the file, folder and preference-key names that StrategyUtils uses to store
 * strategy state. Every member is a static final, so all values are fixed once the class loads.
 */
package com.ixtavio.overseas.ad.biz.strategy.utils;

import lib.core.sdk.base.brand.Brands;
import app.update.dialog.DeviceUtils;

public final class StrategyConstants {

    /* defaultChannelLength and defaultCreativeLength length */
    public static final int DEFAULT_CHANNEL_AND_CREATIVE_LENGTH = 3;

    public static final int DEFAULT_GZIP_SIZE = 1024;

    public static final long STRATEGY_STOP_TIME_VALUE = -4l;
    public static final String LAST_REGION = "lastRegion";

    /**
     * The three status values are distinct: zero marks a valid strategy, and the two negative
     * values mark the invalid and stopped states.
     */
    public static final int STRATEGY_STATUE_INVALID = -1;
    public static final int STRATEGY_STATUE_STOP = -2;
    public static final int STRATEGY_STATUE_VALID = 0;

    public static final int RESPONSE_CODE_ERROR = 1003;
    public static final int RESPONSE_CODE_INVALID = 1004;

    public static final String WHITELIST_PKG_FILE_NAME = "whitelist.json";
    public static final String PKG_NAME_OF_FACEBOOK = "com.facebook.katana";
    /**
     * Both app store package names are built at class initialization, the first from Brands.BRAND
     * and the next from DeviceUtils.decode, so they are not plain literals.
     */
    public static final String PKG_NAME_OF_APPSTORE = "com." + Brands.BRAND + ".market";
    public static final String PKG_NAME_OF_APPSTORE_NEW = "com." + DeviceUtils.decode("aGV5dGFw") + ".market";
    public static final String PKG_NAME_OF_GOOGLE_APP = "com.android.vending";

    /**
     * StrategyUtils reads and writes the last and next update times under the first two of these
     * preference keys.
     */
    public static final String STRATEGY_LAST_UPDATE_TIME = "strategyLastUpdateTime";
    public static final String STRATEGY_NEXT_UPDATE_TIME = "strategyNextUpdateTime";
    public static final String STRATEGY_INVALID_TIME = "invalidTime";

    public static final String AD_STRATEGY_FILE_NAME = "ad_strategy.ini";
    public static final String OVERSEAS_AD_FILE_FOLDER_NAME = ".overseas_ad";
    public static final String OVERSEAS_AD_SP_FILE_NAME = "com.ixtavio.overseas.ad.prefs";
    /**
     * Each code from 10001 to 10008 pairs with the ERROR_MSG constant of the same suffix, but
     * StrategyUtils.getErrorMsgByCode maps only 10001 to 10005.
     */
    public static final int ERROR_CODE_UNKNOWN = 10001;
    public static final int ERROR_CODE_OBTAIN_STRATEGY_IS_NULL = 10002;
    public static final int ERROR_CODE_POS_ID_STRATEGY_IS_NULL = 10003;
    public static final int ERROR_CODE_POS_ID_STATUS_EXCEPTION = 10004;
    public static final int ERROR_CODE_POS_ID_CHANNEL_INFO_IS_NULL = 10005;
    public static final int ERROR_CODE_UNKNOWN_CHANNEL = 10006;
    public static final int ERROR_CODE_UNKNOWN_CREATIVE = 10007;
    public static final int ERROR_CODE_CREATIVE_INFO_LIST_NULL = 10008;

    public static final String ERROR_MSG_UNKNOWN = "unknown error.";
    public static final String ERROR_MSG_OBTAIN_STRATEGY_IS_NULL = "obtain strategy is null.";
    public static final String ERROR_MSG_POS_ID_STRATEGY_IS_NULL = "the posId strategy is null.";
    public static final String ERROR_MSG_POS_ID_STATUS_EXCEPTION = "the posId status exception.";
    public static final String ERROR_MSG_POS_ID_CHANNEL_INFO_IS_NULL = "the posId channel info is null.";
    public static final String ERROR_MSG_UNKNOWN_CHANNEL = "unknown channel.";
    public static final String ERROR_MSG_UNKNOWN_CREATIVE = "unknown creative.";
    public static final String ERROR_MSG_OBTAIN_STRATEGY_OK = "obtain strategy ok.";


    /**
     * The private constructor stops instantiation, because the class only carries static fields.
     */
    private StrategyConstants() {

    }
}
