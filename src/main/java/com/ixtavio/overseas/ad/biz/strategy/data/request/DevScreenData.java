/*
 * Holds screen height, width and density for DevInfoData. Height and width start at 0 and density
 * at 0.0, and no unit or range is checked.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.request;

public class DevScreenData {
    /**
     * 手机屏幕的高度值
     */
    private int height;
    /**
     * 手机屏幕的宽度值
     */
    private int width;
    /**
     * 屏幕密度
     */
    private float density;

    public float getDensity() {
        return density;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Values print unquoted, so an unset screen shows as height=0, width=0, density=0.0.
     */
    @Override
    public String toString() {
        return "DevScreenData{" +
                "height=" + height +
                ", width=" + width +
                ", density=" + density +
                '}';
    }
}
