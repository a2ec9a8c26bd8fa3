/*
 * Carries the device's identifier strings and user agent inside DevInfoData for the strategy
 * request. Every field starts null, and the setters accept any string with no format check.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class DevIdData {
    /**
     * Android Imei
     */
    private String imei;
    /**
     * AndroidID
     */
    private String anId;
    /**
     * No comment in the code says what this value or duId holds; both are carried as plain
     * strings.
     */
    private String ouId;
    private String duId;
    /**
     * User-Agent
     */
    private String ua;
    /**
     * google advertising id
     */
    private String gaId;
    /**
     * unionId and guId are likewise plain strings with no checks.
     */
    private String unionId;
    private String guId;
    /**
     * Mac地址
     */
    private String mac;

    public String getAnId() {
        return anId;
    }

    public String getDuId() {
        return duId;
    }

    public String getGaId() {
        return gaId;
    }

    public String getGuId() {
        return guId;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getOuId() {
        return ouId;
    }

    public String getUa() {
        return ua;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setAnId(String anId) {
        this.anId = anId;
    }

    public void setDuId(String duId) {
        this.duId = duId;
    }

    public void setGaId(String gaId) {
        this.gaId = gaId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOuId(String ouId) {
        this.ouId = ouId;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Prints eight of the nine fields; mac is not included, so logs built from this never show it.
     */
    @Override
    public String toString() {
        return "DevIdData{" +
                "imei='" + imei + '\'' +
                ", anId='" + anId + '\'' +
                ", ouId='" + ouId + '\'' +
                ", duId='" + duId + '\'' +
                ", ua='" + ua + '\'' +
                ", gaId='" + gaId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", guId='" + guId + '\'' +
                '}';
    }
}
