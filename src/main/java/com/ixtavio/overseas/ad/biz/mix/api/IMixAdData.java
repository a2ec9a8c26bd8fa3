/*
 * Minimal view of a mix ad result: id, imei, expiry time in milliseconds and position data.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdPosData;

public interface IMixAdData {
    String getId();
    String getImei();
    long getExpireTimeMillis();
    AdPosData getPosData();
}
