/*
 * Holds the network type code and operator name for DevInfoData, along with the codes for the
 * known network types. The numbering runs from 0 for unknown to 5, with 4 for WIFI.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class DevStatusData {
    /**
     * 未知网络
     */
    public static final int NET_TYPE_UNKNOWN = 0;
    /**
     * 2G
     */
    public static final int NET_TYPE_2G = 1;
    /**
     * 3G
     */
    public static final int NET_TYPE_3G = 2;
    /**
     * 4G
     */
    public static final int NET_TYPE_4G = 3;
    /**
     * WIFI
     */
    public static final int NET_TYPE_WIFI = 4;
    /**
     * Highest code defined; it has no comment of its own.
     */
    public static final int NET_TYPE_NEW_TYPE = 5;
    /**
     * 网络类型
     */
    private int netType;
    /**
     * 网络运营商
     */
    private String operator;

    public int getNetType() {
        return netType;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Any int is accepted, including values outside the 0 to 5 codes.
     */
    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        return "DevStatusData{" +
                "netType=" + netType +
                ", operator='" + operator + '\'' +
                '}';
    }
}
