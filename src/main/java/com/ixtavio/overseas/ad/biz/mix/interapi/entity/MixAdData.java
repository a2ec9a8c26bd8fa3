/*
 * Holds one ad response: its id, the device IMEI, an absolute expiry time in milliseconds, a
 * single AdPosData and an ArrayMap of positions keyed by string. Nothing here compares the expiry
 * with the clock or links posData to the map, so callers choose which one to read.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

import android.util.ArrayMap;

public class MixAdData {
    private String id; //广告ID,　接口请求ID

    private String imei; //客户端IMEI
    private long expireTimeMillis; //过期时间点，毫秒
    private AdPosData posData;
    private ArrayMap<String, AdPosData> adPosDataMap;

    public ArrayMap<String, AdPosData> getAdPosDataMap() {
        return adPosDataMap;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }


    public AdPosData getPosData() {
        return posData;
    }

    public void setAdPosDataMap(ArrayMap<String, AdPosData> adPosDataMap) {
        this.adPosDataMap = adPosDataMap;
    }

    public void setExpireTimeMillis(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }


    public void setPosData(AdPosData posData) {
        this.posData = posData;
    }

    /**
     * Prints the single posData under the label posDataMap and leaves adPosDataMap out of the
     * string entirely.
     */
    @Override
    public String toString() {
        return "MixAdData{" +
                "id='" + id + '\'' +
                ", imei='" + imei + '\'' +
                ", expireTimeMillis=" + expireTimeMillis +
                ", posDataMap=" + posData +
                '}';
    }
}
