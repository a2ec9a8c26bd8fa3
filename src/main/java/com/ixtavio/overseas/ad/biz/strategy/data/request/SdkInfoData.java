/*
 * Holds the SDK's version code and version name for the strategy request; the code starts at 0 and
 * the name at null.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class SdkInfoData {
    /**
     * SDK版本号
     */
    private int verCode;
    /**
     * SDK版本名
     */
    private String verName;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    /**
     * The code prints unquoted and the name quoted.
     */
    @Override
    public String toString() {
        return "SdkInfoData{" +
                "verCode=" + verCode +
                ", verName='" + verName + '\'' +
                '}';
    }
}
