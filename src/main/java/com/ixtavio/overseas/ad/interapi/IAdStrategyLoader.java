/*
 * Declares the ad strategy lookups: synchronous getters for channel apps, creatives, position
 * data, report data and the whitelist check, plus callback forms for the full strategy and the
 * channel app map.
 */
package com.ixtavio.overseas.ad.interapi;

import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.ChannelAppInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativePosData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.PosIdInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;

import java.util.List;
import java.util.Map;

public interface IAdStrategyLoader {
    Map<Integer, ChannelAppInfoData> getChannelAppInfoDataMap();

    /**
     * The implementation shown removes invalid entries and the picked entry from the list passed
     * in.
     */
    CreativePosData getCreativePosInfo(List<CreativePosData> paramList);

    PosIdInfoData getPosIdInfoData(String paramString);

    StrategyReportData getStrategyReportData(String paramString);

    boolean isApkInWhiteList(String paramString1, String paramString2);

    StrategyResponseData obtainStrategy();

    void reqStrategy();

    void obtainStrategy(StrategyCallback.StrategyRspCallback paramStrategyRspCallback);

    void getChannelAppInfoDataMap(StrategyCallback.ChannelAppInfoCallback paramChannelAppInfoCallback);
}
