/*
 * Carries three colour values for the brand, title and description text as plain strings with
 * getters and setters. Nothing parses or checks their format, so any string or null is kept as
 * given.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

public class NegativeGuideData {
    private String brandColor;
    private String titleColor;
    private String descColor;

    public String getBrandColor() {
        return brandColor;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setBrandColor(String brandColor) {
        this.brandColor = brandColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
