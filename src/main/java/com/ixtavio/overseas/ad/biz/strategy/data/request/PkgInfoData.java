/*
 * Describes one installed package by name, version name and version code. AppInfoData uses it for
 * the app's own package, and StrategyRequestData keeps a list of these for third-party apps.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class PkgInfoData {
    /**
     * 包名
     */
    private String pkgName;
    /**
     * 包版本名字
     */
    private String verName;
    /**
     * 包版本号
     */
    private int verCode;

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Returns 0 when no version code was set.
     */
    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    /**
     * The name and version name are quoted, while the code prints as a bare number.
     */
    @Override
    public String toString() {
        return "PkgInfoData{" +
                "pkgName='" + pkgName + '\'' +
                ", verName='" + verName + '\'' +
                ", verCode=" + verCode +
                '}';
    }
}
