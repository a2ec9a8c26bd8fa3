/*
 * Holds one ad position as plain fields: its layout type, title, the "more" button text and link,
 * a template id, an icon and the list of AdData it carries. Values are set and read through paired
 * accessors with no checks. An unset posType reads 0, which is outside the listed types 1 to 3,
 * and unset strings read null.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

import java.util.List;

public class AdPosData {
    // 广告位置类型，[1-首页信息流单列 2-首页信息双列 3-详情页信息流单列]
    private int posType;
    // 广告位标题
    private String title;
    //"更多"按钮文字
    private String moreBtnText;
    //"更多"按钮跳转链接
    private String moreBtnUrl;

    // 模板id/模板hash
    private String templateId;
    private String icon;
    /**
     * The list is stored and returned as the same reference, so changes a caller makes through
     * getAds show up here.
     */
    private List<AdData> ads;

    public List<AdData> getAds() {
        return ads;
    }

    public String getIcon() {
        return icon;
    }

    public String getMoreBtnText() {
        return moreBtnText;
    }

    public String getMoreBtnUrl() {
        return moreBtnUrl;
    }

    public int getPosType() {
        return posType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setAds(List<AdData> ads) {
        this.ads = ads;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public void setMoreBtnUrl(String moreBtnUrl) {
        this.moreBtnUrl = moreBtnUrl;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
