/*
 * Gathers all device details for the strategy request: four nested records for identifiers, OS,
 * screen and network status, plus model, maker and brand strings. StrategyRequestData holds one of
 * these. Each nested record is set separately and starts null, so a caller has to set every part
 * it wants sent.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class DevInfoData {
    /**
     * 设备Id信息
     */
    private DevIdData devIdData;
    /**
     * 设备系统信息
     */
    private DevOsData devOsData;
    /**
     * 设备屏幕信息
     */
    private DevScreenData devScreenData;
    /**
     * 设备状态信息
     */
    private DevStatusData devStatusData;
    /**
     * 设备型号
     */
    private String model;
    /**
     * 手机的生产厂商
     */
    private String maker;
    /**
     * 手机的品牌
     */
    private String brand;

    public String getBrand() {
        return brand;
    }

    public DevIdData getDevIdData() {
        return devIdData;
    }

    public DevOsData getDevOsData() {
        return devOsData;
    }

    public DevScreenData getDevScreenData() {
        return devScreenData;
    }

    public DevStatusData getDevStatusData() {
        return devStatusData;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Stores the reference, so later changes to the passed object show up here too; the other
     * nested setters behave the same way.
     */
    public void setDevIdData(DevIdData devIdData) {
        this.devIdData = devIdData;
    }

    public void setDevOsData(DevOsData devOsData) {
        this.devOsData = devOsData;
    }

    public void setDevScreenData(DevScreenData devScreenData) {
        this.devScreenData = devScreenData;
    }

    public void setDevStatusData(DevStatusData devStatusData) {
        this.devStatusData = devStatusData;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Each nested record prints through its own toString, so the output nests DevIdData,
     * DevOsData, DevScreenData and DevStatusData text, with null for any part that was never set.
     */
    @Override
    public String toString() {
        return "DevInfoData{" +
                "devIdData=" + devIdData +
                ", devOsData=" + devOsData +
                ", devScreenData=" + devScreenData +
                ", devStatusData=" + devStatusData +
                ", model='" + model + '\'' +
                ", maker='" + maker + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
