/*
 * Top-level body of a strategy request, joining the app, SDK, locale, device, third-party package
 * and app store records with an extension string and a strategy version. The no-argument
 * constructor leaves every part null except apiVer, so a caller fills it through the setters
 * before use. Nested records and the list are stored by reference, not copied, so later edits to
 * them show up in this object. toString walks the whole tree through each child's toString.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

import java.util.List;

public class StrategyRequestData {
    /**
     * 接口版本
     */
    private int apiVer = 1;
    /**
     * app相关数据
     */
    private AppInfoData appInfoData;
    /**
     * sdk相关数据
     */
    private SdkInfoData sdkInfoData;
    /**
     * 本地相关数据
     */
    private LocalInfoData localInfoData;
    /**
     * 终端设备相关数据
     */
    private DevInfoData devInfoData;
    /**
     * 第三方app相关数据
     */
    private List<PkgInfoData> thirdPkgInfoData;
    /**
     * 扩展信息
     */
    private String ext;
    /**
     * 应用商店版本信息
     */
    private AppStoreInfoData appStoreInfo;
    /**
     * 策略版本号
     */
    private String strategyVersion;

    /**
     * Leaves every nested record null and apiVer at 1.
     */
    public StrategyRequestData() {

    }

    public int getApiVer() {
        return apiVer;
    }

    public AppInfoData getAppInfoData() {
        return appInfoData;
    }

    public AppStoreInfoData getAppStoreInfo() {
        return appStoreInfo;
    }

    public DevInfoData getDevInfoData() {
        return devInfoData;
    }

    public String getExt() {
        return ext;
    }

    public LocalInfoData getLocalInfoData() {
        return localInfoData;
    }

    public SdkInfoData getSdkInfoData() {
        return sdkInfoData;
    }

    public String getStrategyVersion() {
        return strategyVersion;
    }

    public List<PkgInfoData> getThirdPkgInfoData() {
        return thirdPkgInfoData;
    }

    public void setApiVer(int apiVer) {
        this.apiVer = apiVer;
    }

    public void setAppInfoData(AppInfoData appInfoData) {
        this.appInfoData = appInfoData;
    }

    public void setAppStoreInfo(AppStoreInfoData appStoreInfo) {
        this.appStoreInfo = appStoreInfo;
    }

    public void setDevInfoData(DevInfoData devInfoData) {
        this.devInfoData = devInfoData;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setLocalInfoData(LocalInfoData localInfoData) {
        this.localInfoData = localInfoData;
    }

    public void setSdkInfoData(SdkInfoData sdkInfoData) {
        this.sdkInfoData = sdkInfoData;
    }

    public void setStrategyVersion(String strategyVersion) {
        this.strategyVersion = strategyVersion;
    }

    /**
     * Stores the caller's list itself, so adding to it later also changes this request.
     */
    public void setThirdPkgInfoData(List<PkgInfoData> thirdPkgInfoData) {
        this.thirdPkgInfoData = thirdPkgInfoData;
    }

    /**
     * The list prints through List.toString, which calls each PkgInfoData.toString. The app store
     * record has no toString of its own, so it prints in the default Object form. strategyVersion
     * is printed without quotes, while ext is quoted.
     */
    @Override
    public String toString() {
        return "StrategyRequestData{" +
                "apiVer=" + apiVer +
                ", appInfoData=" + appInfoData +
                ", sdkInfoData=" + sdkInfoData +
                ", localInfoData=" + localInfoData +
                ", devInfoData=" + devInfoData +
                ", thirdPkgInfoData=" + thirdPkgInfoData +
                ", ext='" + ext + '\'' +
                ", appStoreInfo=" + appStoreInfo +
                ", strategyVersion=" + strategyVersion +
                '}';
    }
}
