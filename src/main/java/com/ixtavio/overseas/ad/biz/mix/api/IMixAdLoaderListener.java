/*
 * One-method callback through which the mixed ad loader hands back each MixAdResponse.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

/**
 * 广告请求回调：每次请求回调一次，ret 为 0 时带广告数据，否则为错误码和错误信息
 */
public interface IMixAdLoaderListener {
    void onMixAdLoad(MixAdResponse response);
}
