/*
 * Declares two ways to fetch a strategy: from request data, with an update flag and a response
 * callback, or for a region name.
 */
package com.ixtavio.overseas.ad.interapi.tasks;

import com.ixtavio.overseas.ad.biz.strategy.data.request.StrategyRequestData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;

public interface IReqStrategyTask {
    public void requestStrategy(StrategyRequestData strategyRequestData, boolean needUpdate,
            StrategyCallback.StrategyRspCallback strategyRspCallback);
    
    public void requestStrategyForRegion(String region);
}
