/*
 * Converts one CreativePosInfo protobuf message into a view whose fields are all final. The
 * creative enum becomes a small integer code, and missing scalar fields fall back to the proto's
 * defaults or to an empty string. Each non-null channel entry is wrapped in a
 * CreativeChannelPosData.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import com.ixtavio.overseas.ad.biz.strategy.proto.CreativeChannelPosInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.CreativePosInfo;

import java.util.ArrayList;
import java.util.List;

public class CreativePosData {
    public final int creative;
    public final int percent;
    public final List<CreativeChannelPosData> creativeChannelPosInfoList;
    public final String url;
    /**
     * Fixed at 0 for every instance; it is not read from the message.
     */
    public final int urlType = 0;
    public final boolean rewardAdCellShow;


    /**
     * The message must not be null, since its fields are read without a check. The channel list is
     * always non-null here; it is left empty when the message has no entries or only null ones.
     */
    public CreativePosData(CreativePosInfo data) {
        creative = convertCreative(data.creative);

        percent = data.percent == null ? CreativePosInfo.DEFAULT_PERCENT : data.percent;

        creativeChannelPosInfoList = new ArrayList<>();
        if (data.creativeChannelPosInfoList != null
                && data.creativeChannelPosInfoList.size() > 0) {
            for (CreativeChannelPosInfo posInfo : data.creativeChannelPosInfoList) {
                // Null entries are skipped, so the result can be shorter than the input list.
                if (posInfo != null) {
                    creativeChannelPosInfoList.add(new CreativeChannelPosData(posInfo));
                }
            }

        }

        url = data.url == null ? "" : data.url;
        rewardAdCellShow =
                data.rewarded_video_cell_show == null ? CreativePosInfo.DEFAULT_REWARDED_VIDEO_CELL_SHOW : data.rewarded_video_cell_show;
    }

    //对应Proto类中的枚举类型
    private int convertCreative(final CreativePosInfo.Creative creative) {
        // Maps each listed enum constant to a fixed code from 1 to 11, so REWARDED_VIDEO gives 10.
        // A null creative and any constant without a case both fall through to 0.
        if (creative != null) {
            switch (creative) {
                //原生小图
                case NATIVE_SMALL_IMAGE:
                    return 1;
                //原生大图
                case NATIVE_LARGE_IMAGE:
                    return 2;
                //标准横幅图片
                case STANDARD_BANNER:
                    return 3;
                //大横幅标准图片
                case LARGE_BANNER:
                    return 4;
                //中长方形图片
                case MEDIUM_RECTANGLE_BANNER:
                    return 5;
                //全屏横幅图片
                case FULL_BANNER:
                    return 6;
                //龙舟展示图片
                case LEADER_BOARD_BANNER:
                    return 7;
                // 原生多场景流广告Banner View
                case NATIVE_BANNER:
                    return 8;
                //智能横幅图片
                case SMART_BANNER:
                    return 9;
                //激励视频
                case REWARDED_VIDEO:
                    return 10;
                //自托管广告
                case SELF_SUP_AD:
                    return 11;
                default:
                    break;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "CreativePosData{" +
                "creative=" + creative +
                ", percent=" + percent +
                ", creativeChannelPosInfoList=" + (creativeChannelPosInfoList == null ? "null" : creativeChannelPosInfoList) +
                ", urlType=" + urlType +
                ", url='" + url + '\'' +
                ", rewardAdCellShow=" + rewardAdCellShow +
                '}';
    }
}
