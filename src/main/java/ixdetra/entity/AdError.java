/*
 * Numeric ad failure code; AdsLoadedTask uses 1000 for no network, 1001 for no fill and 1002 for
 * exceptions.
 */
package ixdetra.entity;

/**
 * 广告请求失败的错误信息，只保留错误码
 */
public class AdError {
    public AdError(int errorCode, String errorMsg){
        this.code = errorCode;
    }

    public final int code;
}
