/*
 * Holds the region, system language and system country code for the strategy request. Region and
 * country are kept apart, and all three start null with no checks.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class LocalInfoData {
    /**
     * 地区
     */
    private String region;
    /**
     * 系统语言
     */
    private String language;
    /**
     * 系统国家码
     */
    private String country;

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegion() {
        return region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Prints each value quoted, so unset ones appear as 'null'.
     */
    @Override
    public String toString() {
        return "LocalInfoData{" +
                "region='" + region + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
