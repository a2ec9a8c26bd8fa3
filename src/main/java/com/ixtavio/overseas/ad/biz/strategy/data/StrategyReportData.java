/*
 * Holds five strings that identify a strategy report: the mix ad position, the ad position, the
 * strategy, the last update time and an opaque pass-through value. Every field starts null and the
 * setters store whatever they are given, with no checks. The update time is kept as text, so no
 * date format is enforced here.
 */
package com.ixtavio.overseas.ad.biz.strategy.data;

public class StrategyReportData {
    /**
     * 混排广告位Id
     */
    private String mediaPosId;
    /**
     * 广告位Id
     */
    private String adPosId;
    /**
     * 策略Id
     */
    private String strategyId;
    /**
     * 上一次更新策略的时间
     */
    private String lastUpdateTime;
    /**
     * sdk向后台透传的信息
     */
    private String transparent;

    public String getAdPosId() {
        return adPosId;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMediaPosId() {
        return mediaPosId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMediaPosId(String mediaPosId) {
        this.mediaPosId = mediaPosId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    /**
     * Each value is quoted, so a field that was never set shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "StrategyReportData{" +
                "mediaPosId='" + mediaPosId + '\'' +
                ", adPosId='" + adPosId + '\'' +
                ", strategyId='" + strategyId + '\'' +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", transparent='" + transparent + '\'' +
                '}';
    }

}
