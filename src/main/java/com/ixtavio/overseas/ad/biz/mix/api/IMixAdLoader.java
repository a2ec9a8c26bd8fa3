package com.ixtavio.overseas.ad.biz.mix.api;

import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativePosData;

/**
 * Loader contract; the overloads differ by how the position, chain identifier and timeout are
 * given, and whether the result comes back by callback or as a return value.
 */
public interface IMixAdLoader {
    /**
     * 请求广告
     * @param request 请求参数(必填)
     * @param iMixAdLoaderListener 请求回调(必填)
     */
    void reqMixAd(MixAdRequest request, IMixAdLoaderListener iMixAdLoaderListener);

    /**
     * 请求广告,同步请求
     * @param posId 广告位置标识（必填）
     * @param adRequestParams 请求参数(必填)
     */
    MixAdResponse reqMixAd(String posId, MixAdRequest adRequestParams);

    /**
     * 请求广告
     * @param posId 广告位置标识
     * @param adRequestParams 请求参数(必填)
     * @param iMixAdLoaderListener 请求回调(必填)
     */
    void reqMixAd(String posId, MixAdRequest adRequestParams, IMixAdLoaderListener iMixAdLoaderListener);

    /**
     * 请求广告
     * @param posId
     * @param adRequestParams
     * @param timeout
     * @param iMixAdLoaderListener
     */
    void reqMixAd(String posId, MixAdRequest adRequestParams, long timeout, IMixAdLoaderListener iMixAdLoaderListener);

    /**
     * 请求广告
     * @param posId
     * @param adRequestParams
     * @param url 服务器url
     * @param timeout
     * @param iMixAdLoaderListener
     */
    void reqMixAd(String posId, MixAdRequest adRequestParams, String url, long timeout, IMixAdLoaderListener iMixAdLoaderListener);

    /**
     * Takes a position object instead of a position string, plus the server url and a timeout.
     */
    void reqMixAd(CreativePosData posData, MixAdRequest adRequestParams, String url, long timeOut, IMixAdLoaderListener listener);
}
