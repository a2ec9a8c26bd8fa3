/*
 * Holds three version strings for the device: the system version, the ROM version and the Android
 * version. DevInfoData nests it, and all three start null with no format checks.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class DevOsData {
    /**
     * 设备系统版本号
     */
    private String osVer;
    /**
     * Rom版本号
     */
    private String romVer;
    /**
     * Android系统版本号
     */
    private String anVer;

    public String getAnVer() {
        return anVer;
    }

    public String getOsVer() {
        return osVer;
    }

    public String getRomVer() {
        return romVer;
    }

    public void setAnVer(String anVer) {
        this.anVer = anVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setRomVer(String romVer) {
        this.romVer = romVer;
    }

    /**
     * Prints each version quoted, so an unset one appears as 'null'.
     */
    @Override
    public String toString() {
        return "DevOsData{" +
                "osVer='" + osVer + '\'' +
                ", romVer='" + romVer + '\'' +
                ", anVer='" + anVer + '\'' +
                '}';
    }
}
