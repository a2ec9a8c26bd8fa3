/*
 * Public facade for ad strategy data. A Builder captures an application context and an app id.
 * Construction records the app id through StrategyUtils and creates an AdStrategyLoaderImpl. Every
 * interface method then forwards unchanged to that implementation, covering strategy requests and
 * reads, creative and position lookups, channel app info, report data and whitelist checks.
 */
package com.ixtavio.overseas.ad.api.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.overseas.ad.biz.strategy.data.StrategyReportData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.ChannelAppInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.CreativePosData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.PosIdInfoData;
import com.ixtavio.overseas.ad.biz.strategy.data.response.StrategyResponseData;
import com.ixtavio.overseas.ad.biz.strategy.listener.StrategyCallback;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;
import com.ixtavio.overseas.ad.interapi.IAdStrategyLoader;
import com.ixtavio.overseas.ad.interapi.AdStrategyLoaderImpl;

import java.util.List;
import java.util.Map;

/**
 * @Desc 广告策略加载器
 */
public class AdStrategyLoader implements IAdStrategyLoader {

  /**
   * Set once in the constructor; it is the target of every forwarded call.
   */
  private IAdStrategyLoader delegate;

  public AdStrategyLoader(Builder builder) {
    // The app id is stored before the implementation is constructed. Because the store is static,
    // a later loader with a non-empty id replaces it for every loader.
    init(builder.appId);
    delegate = new AdStrategyLoaderImpl(Builder.getContext(builder));
  }

  /**
   * Empty or null ids are ignored, so an earlier app id stays in effect.
   */
  public static void init(String appId) {
    if (!TextUtils.isEmpty(appId)) {
      StrategyUtils.setAppId(appId);
    }
  }

  @Override
  public void reqStrategy() {
    delegate.reqStrategy();
  }

  @Override
  public StrategyResponseData obtainStrategy() {
    return delegate.obtainStrategy();
  }

  @Override
  public void obtainStrategy(StrategyCallback.StrategyRspCallback callback) {
    delegate.obtainStrategy(callback);
  }

  @Override
  public CreativePosData getCreativePosInfo(List<CreativePosData> creativePosList) {
    return delegate.getCreativePosInfo(creativePosList);
  }

  @Override
  public void getChannelAppInfoDataMap(StrategyCallback.ChannelAppInfoCallback callback) {
    delegate.getChannelAppInfoDataMap(callback);
  }

  @Override
  public Map<Integer, ChannelAppInfoData> getChannelAppInfoDataMap() {
    return delegate.getChannelAppInfoDataMap();
  }

  @Override
  public boolean isApkInWhiteList(String fileSha256, String pkgName) {
    return delegate.isApkInWhiteList(fileSha256, pkgName);
  }

  @Override
  public PosIdInfoData getPosIdInfoData(String posId) {
    return delegate.getPosIdInfoData(posId);
  }

  @Override
  public StrategyReportData getStrategyReportData(String networkId) {
    return delegate.getStrategyReportData(networkId);
  }

  public static class Builder {
    private String appId;
    private Context context;

    public Builder(Context context, String appId) {
      // Only the application context is kept, so the loader does not hold on to the caller's
      // context; a null context throws here.
      this.context = context.getApplicationContext();
      this.appId = appId;
    }

    /**
     * Static accessor the loader constructor uses to read the stored context.
     */
    public static Context getContext(Builder builder) {
      return builder.context;
    }

    public AdStrategyLoader build() {
      return new AdStrategyLoader(this);
    }
  }
}
