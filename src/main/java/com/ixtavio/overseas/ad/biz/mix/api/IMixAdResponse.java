/*
 * Read side of a mix ad reply: status and message, chain and position ids, timing, third-party
 * count, ad data.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixAdData;

public interface IMixAdResponse {
    int getRet();

    String getMsg();

    String getChainId();

    String getMixPosId();

    long getCostTime();

    long getReqThirdParamNum();

    MixAdData getMixAdData();
}
