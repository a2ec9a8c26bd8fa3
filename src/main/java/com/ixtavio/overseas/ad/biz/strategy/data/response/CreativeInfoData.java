/*
 * Converts a CreativeInfo protobuf message into a holder of an integer creative-format code, a
 * percent and a creative position id. The constructor maps the proto Creative enum through
 * parseCreative to the CREATIVE_ constants. It fills null fields with CreativeInfo.DEFAULT_PERCENT
 * or an empty string. ChannelPosInfoData keys its creative map by getCreative, so the code chosen
 * here decides which entries replace one another there.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import com.ixtavio.overseas.ad.biz.strategy.proto.CreativeInfo;

public class CreativeInfoData {

    public static final int CREATIVE_UNKNOWN = 0;
    public static final int CREATIVE_NATIVE_SMALL_IMAGE = 1;
    public static final int CREATIVE_NATIVE_LARGE_IMAGE = 2;
    public static final int CREATIVE_STANDARD_BANNER = 3;
    public static final int CREATIVE_LARGE_BANNER = 4;
    public static final int CREATIVE_MEDIUM_RECT_BANNER = 5;
    public static final int CREATIVE_FULL_BANNER = 6;
    public static final int CREATIVE_LEADER_BOARD_BANNER = 7;
    public static final int CREATIVE_NATIVE_BANNER = 8;
    public static final int CREATIVE_SMART_BANNER = 9;
    public static final int CREATIVE_REWARDED_VIDEO = 10;
    public static final int CREATIVE_SELF_SUP_AD = 11;

    /**
     * Holds one of the CREATIVE_ constants when set by the constructor; setCreative accepts any
     * int.
     */
    private int creative;
    private int percent;
    private String creativePosId;

    /**
     * A null message leaves creative at 0 (CREATIVE_UNKNOWN), percent at 0 and creativePosId null.
     */
    public CreativeInfoData(CreativeInfo creativeInfo) {
        if (creativeInfo != null) {
            creative = parseCreative(creativeInfo.creative);
            percent = (creativeInfo.percent == null ? CreativeInfo.DEFAULT_PERCENT : creativeInfo.percent);
            creativePosId = (creativeInfo.creativePosId == null ? "" : creativeInfo.creativePosId);
        }
    }

    /**
     * Maps each handled proto value to its constant by name, not by position; for example
     * NATIVE_LARGE_IMAGE gives 2 even though it is the first case. A null or unhandled value gives
     * CREATIVE_UNKNOWN, which becomes the shared map key 0 in ChannelPosInfoData.
     */
    private int parseCreative(CreativeInfo.Creative creative) {
        if (creative != null) {
            switch (creative) {
                case NATIVE_LARGE_IMAGE:
                    return CREATIVE_NATIVE_LARGE_IMAGE;
                case NATIVE_SMALL_IMAGE:
                    return CREATIVE_NATIVE_SMALL_IMAGE;
                case STANDARD_BANNER:
                    return CREATIVE_STANDARD_BANNER;
                case LARGE_BANNER:
                    return CREATIVE_LARGE_BANNER;
                case MEDIUM_RECTANGLE_BANNER:
                    return CREATIVE_MEDIUM_RECT_BANNER;
                case FULL_BANNER:
                    return CREATIVE_FULL_BANNER;
                case LEADER_BOARD_BANNER:
                    return CREATIVE_LEADER_BOARD_BANNER;
                case NATIVE_BANNER:
                    return CREATIVE_NATIVE_BANNER;
                case SMART_BANNER:
                    return CREATIVE_SMART_BANNER;
                case REWARDED_VIDEO:
                    return CREATIVE_REWARDED_VIDEO;
            }
        }
        return CREATIVE_UNKNOWN;
    }

    public int getCreative() {
        return creative;
    }

    public String getCreativePosId() {
        return creativePosId;
    }

    public int getPercent() {
        return percent;
    }

    public void setCreative(int creative) {
        this.creative = creative;
    }

    public void setCreativePosId(String creativePosId) {
        this.creativePosId = creativePosId;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "CreativeInfoData{" +
                "creative=" + creative +
                ", percent=" + percent +
                ", creativePosId='" + creativePosId + '\'' +
                '}';
    }

}
