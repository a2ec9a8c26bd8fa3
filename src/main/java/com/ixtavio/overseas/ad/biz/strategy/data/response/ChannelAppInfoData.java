/*
 * Converts a ChannelAppInfo protobuf message into a plain holder of an integer channel code and an
 * app id string. The constructor maps the proto Channel enum through parseChannel to the CHANNEL_
 * constants and replaces a null app id with an empty string. The setters let callers overwrite
 * either field afterwards.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import com.ixtavio.overseas.ad.biz.strategy.proto.Channel;
import com.ixtavio.overseas.ad.biz.strategy.proto.ChannelAppInfo;

public class ChannelAppInfoData {

    public static final int CHANNEL_UNKNOWN = 0;
    public static final int CHANNEL_GOOGLE = 1;
    public static final int CHANNEL_FACEBOOK = 2;
    public static final int CHANNEL_KIKA = 3;
    public static final int CHANNEL_APP_STORE = 4;
    public static final int CHANNEL_ADSERVER = 5;
    public static final int CHANNEL_VUNGLE = 6;

    private int channel;
    private String appId;

    /**
     * A null message leaves channel at 0, which equals CHANNEL_UNKNOWN, and leaves appId null
     * rather than the empty string.
     */
    public ChannelAppInfoData(ChannelAppInfo channelAppInfo) {
        if (channelAppInfo != null) {
            channel = parseChannel(channelAppInfo.channel);
            appId = (channelAppInfo.appId == null ? "" : channelAppInfo.appId);
        }
    }

    /**
     * A null enum, or any value without a case here, maps to CHANNEL_UNKNOWN; for example FACEBOOK
     * yields 2.
     */
    private int parseChannel(Channel channel) {
        if (channel != null) {
            switch (channel) {
                case GOOGLE:
                    return CHANNEL_GOOGLE;
                case FACEBOOK:
                    return CHANNEL_FACEBOOK;
                case KIKA:
                    return CHANNEL_KIKA;
                case APP_STORE:
                    return CHANNEL_APP_STORE;
                case ADSERVER:
                    return CHANNEL_ADSERVER;
                case VUNGLE:
                    return CHANNEL_VUNGLE;
            }
        }
        return CHANNEL_UNKNOWN;
    }

    public String getAppId() {
        return appId;
    }

    public int getChannel() {
        return channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "ChannelAppInfoData{" +
                "channel=" + channel +
                ", appId='" + appId + '\'' +
                '}';
    }
}
