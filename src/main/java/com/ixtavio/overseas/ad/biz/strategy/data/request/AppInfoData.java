/*
 * Groups an app id, a system id and the app's own package details for the strategy request.
 * StrategyRequestData holds it, and every field starts null.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class AppInfoData {
    private String appId;
    /**
     * Holds the same kind of package record that StrategyRequestData uses for its third-party
     * list.
     */
    private PkgInfoData pkgInfoData;
    /**
     * 系统Id值
     */
    private String systemId;

    public String getAppId() {
        return appId;
    }

    public PkgInfoData getPkgInfoData() {
        return pkgInfoData;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPkgInfoData(PkgInfoData pkgInfoData) {
        this.pkgInfoData = pkgInfoData;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    /**
     * The package record is printed through its own toString, or as null if it was never set.
     */
    @Override
    public String toString() {
        return "AppInfoData{" +
                "appId='" + appId + '\'' +
                ", pkgInfoData=" + pkgInfoData +
                ", systemId='" + systemId + '\'' +
                '}';
    }
}
