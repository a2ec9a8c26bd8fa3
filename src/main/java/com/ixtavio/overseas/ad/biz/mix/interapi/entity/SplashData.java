/*
 * Holds the settings for one splash ad: logo and icon materials, ad text, a countdown in
 * milliseconds, skip-button and click-toast switches, a request interval, the jump type and
 * several action codes. Every field is set and read through plain accessors with no validation.
 * toString prints every field, nesting the MatData strings. Unset fields read as null, false or 0.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

/**
 * The skip-button and toast switches are booleans, so the 1 and 0 codes in their notes map to true
 * and false. An unset switch reads false, which matches the skip button's stated default of 0.
 */
public class SplashData {
    //logo
    private MatData adLogo;
    //广告语
    private String adText;
    //倒计时时间，单位是ms
    private long countdown;
    //退出时，是否显示跳过按钮，1:显示，0:不显示，缺省为0；
    private boolean showSkipBn;
    //1：弹出toast  0或其他：不弹窗
    private boolean gbClickToast;
    private int reqInterval;
    //转跳类型 1:留在应用内部  2：跳转到浏览器
    private int actionType;
    private String meterialId;
    //SGBICON资源信息，用于展示
    private MatData iconFile;
    private boolean forceJsInit;
    private int installedAction;
    /**
     * The action codes are plain ints with no constants defined here. An unset code reads 0, so
     * any meaning given to 0 by a caller also covers a missing value.
     */
    private int extraAction;// 点击事件的附加操作
    private int installCompletedAction;// 安装完后的附加操作
    private int surfingType;

    public int getActionType() {
        return actionType;
    }

    public MatData getAdLogo() {
        return adLogo;
    }

    public String getAdText() {
        return adText;
    }

    public long getCountdown() {
        return countdown;
    }

    public int getExtraAction() {
        return extraAction;
    }

    public MatData getIconFile() {
        return iconFile;
    }

    public int getInstallCompletedAction() {
        return installCompletedAction;
    }

    public int getInstalledAction() {
        return installedAction;
    }

    public String getMeterialId() {
        return meterialId;
    }

    public int getReqInterval() {
        return reqInterval;
    }

    public int getSurfingType() {
        return surfingType;
    }

    public boolean isForceJsInit() {
        return forceJsInit;
    }

    public boolean isGbClickToast() {
        return gbClickToast;
    }

    public boolean isShowSkipBn() {
        return showSkipBn;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAdLogo(MatData adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    /**
     * The value is stored as given in milliseconds, so 3000 means a three-second countdown, and
     * nothing here rejects zero or negative values.
     */
    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setExtraAction(int extraAction) {
        this.extraAction = extraAction;
    }

    public void setForceJsInit(boolean forceJsInit) {
        this.forceJsInit = forceJsInit;
    }

    public void setGbClickToast(boolean gbClickToast) {
        this.gbClickToast = gbClickToast;
    }

    public void setIconFile(MatData iconFile) {
        this.iconFile = iconFile;
    }

    public void setInstallCompletedAction(int installCompletedAction) {
        this.installCompletedAction = installCompletedAction;
    }

    public void setInstalledAction(int installedAction) {
        this.installedAction = installedAction;
    }

    public void setMeterialId(String meterialId) {
        this.meterialId = meterialId;
    }

    public void setReqInterval(int reqInterval) {
        this.reqInterval = reqInterval;
    }

    public void setShowSkipBn(boolean showSkipBn) {
        this.showSkipBn = showSkipBn;
    }

    public void setSurfingType(int surfingType) {
        this.surfingType = surfingType;
    }

    /**
     * Lists every field, printing adLogo and iconFile through MatData.toString or as null when
     * unset. A new field must be added here by hand to appear in logs.
     */
    @Override
    public String toString() {
        return "SplashData{" +
                "adLogo=" + adLogo +
                ", adText='" + adText + '\'' +
                ", countdown=" + countdown +
                ", showSkipBn=" + showSkipBn +
                ", reqInterval=" + reqInterval +
                ", actionType=" + actionType +
                ", meterialId='" + meterialId + '\'' +
                ", iconFile=" + iconFile +
                ", forceJsInit=" + forceJsInit +
                ", installedAction=" + installedAction +
                ", extraAction=" + extraAction +
                ", installCompletedAction=" + installCompletedAction +
                ", surfingType=" + surfingType +
                ", gbClickToast=" + gbClickToast +
                '}';
    }
}
