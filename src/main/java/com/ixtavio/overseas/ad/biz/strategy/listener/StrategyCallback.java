/*
 * Declares two single-method listener interfaces grouped under one holder class. One receives a
 * strategy response object, and the other receives a map from integer keys to channel app info
 * entries. Neither interface carries behaviour of its own, so implementers supply it.
 */
package com.ixtavio.overseas.ad.biz.strategy.listener;

import com.ixtavio.overseas.ad.biz.strategy.data.response.ChannelAppInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;

import java.util.Map;

public class StrategyCallback {
    public interface StrategyRspCallback {
        /**
         * 策略信息更新回调接口
         *
         * @param strategyRspData 策略请求返回数据实体
         */
        void strategyRspCallback(StrategyResponseData strategyRspData);
    }

    public interface ChannelAppInfoCallback {
        /**
         * 渠道AppID更新回调接口
         *
         * @param appIdMap 渠道AppID信息实列
         */
        void channelAppInfoCallback(Map<Integer, ChannelAppInfoData> appIdMap);
    }

}
