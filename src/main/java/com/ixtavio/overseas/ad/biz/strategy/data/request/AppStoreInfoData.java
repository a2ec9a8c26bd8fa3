/*
 * Carries the app store's version code, version name, rsa string and a feature flag inside the
 * strategy request. Unlike the other request records, its fields start as 0, the empty string and
 * false rather than null.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class AppStoreInfoData {
    /**
     * 应用商店版本code
     */
    private int verCode = 0;
    /**
     * 应用商店版本name
     */
    private String verName = "";
    /**
     * 应用商店rsa
     */
    private String rsa = "";
    /**
     * Defaults to false until setHasFeature is called.
     */
    private boolean hasFeature = false;

    public String getRsa() {
        return rsa;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public boolean isHasFeature() {
        return this.hasFeature;
    }

    public void setHasFeature(boolean hasFeature) {
        this.hasFeature = hasFeature;
    }

    public void setRsa(String rsa) {
        this.rsa = rsa;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        // No toString is defined, so StrategyRequestData.toString prints this object with the
        // default Object form of class name and hash.
        this.verName = verName;
    }


}
