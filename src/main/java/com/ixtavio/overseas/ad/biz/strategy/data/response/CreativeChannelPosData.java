/*
 * Converts a CreativeChannelPosInfo protobuf message into an immutable pair of channel code and
 * position id, reusing the channel constants from ChannelAppInfoData.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import com.ixtavio.overseas.ad.biz.strategy.proto.Channel;
import com.ixtavio.overseas.ad.biz.strategy.proto.CreativeChannelPosInfo;

public class CreativeChannelPosData {

    /**
     * Public and final, so the values are fixed at construction and read directly instead of
     * through getters.
     */
    public final int channel;
    public final String posId;

    /**
     * Requires a non-null message, because its fields are read without a check; a null posId
     * becomes the empty string.
     */
    public CreativeChannelPosData(CreativeChannelPosInfo creativeChannelPosInfo) {
        channel = parseChannel(creativeChannelPosInfo.channel);
        posId = (creativeChannelPosInfo.posId == null ? "" : creativeChannelPosInfo.posId);
    }

    /**
     * Null or unhandled enum values give ChannelAppInfoData.CHANNEL_UNKNOWN; for example VUNGLE
     * yields 6.
     */
    private int parseChannel(Channel channel) {
        if (channel != null) {
            switch (channel) {
                case GOOGLE:
                    return ChannelAppInfoData.CHANNEL_GOOGLE;
                case FACEBOOK:
                    return ChannelAppInfoData.CHANNEL_FACEBOOK;
                case KIKA:
                    return ChannelAppInfoData.CHANNEL_KIKA;
                case APP_STORE:
                    return ChannelAppInfoData.CHANNEL_APP_STORE;
                case ADSERVER:
                    return ChannelAppInfoData.CHANNEL_ADSERVER;
                case VUNGLE:
                    return ChannelAppInfoData.CHANNEL_VUNGLE;
            }
        }
        return ChannelAppInfoData.CHANNEL_UNKNOWN;
    }

    @Override
    public String toString() {
        return "CreativeChannelPosData{" +
                "channel=" + channel +
                ", posId='" + posId + '\'' +
                '}';
    }

}
