/*
 * Declares access to the ad strategy response and the package whitelist. Callers can obtain the
 * response directly or through a callback, replace it in memory, and persist raw bytes of either
 * to storage.
 */
package com.ixtavio.overseas.ad.interapi.tasks;

import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;

import java.util.Set;

public interface IObtainStrategyTask {
    
    public StrategyResponseData doObtain();
    
    public void doObtain(StrategyCallback.StrategyRspCallback strategyRspCallback);

    public void doUpdate(StrategyResponseData strategyResponseData);
    
    public Set<String> getWhitelistPkg();
    
    public void saveStrategyResponseDataToFile(byte[] Bytes);
    
    public void saveWhitelistPkgDataToFile(byte[] Bytes);
    
    public void setWhitelistPkg(Set<String> whitelistPkg);
}
