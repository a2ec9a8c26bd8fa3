/*
 * Converts a ChannelPosInfo protobuf message into a holder of the channel code, percent, position
 * id, url fields, rewarded-cell flag and a map of creative entries. The constructor substitutes
 * proto defaults or empty strings for null fields and maps the channel through parseChannel. It
 * wraps each non-null CreativeInfo in a CreativeInfoData keyed by its integer creative code. The
 * channel constants use the same numeric values as those in ChannelAppInfoData.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import android.util.ArrayMap;

import com.ixtavio.overseas.ad.biz.strategy.proto.Channel;
import com.ixtavio.overseas.ad.biz.strategy.proto.ChannelPosInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.CreativeInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.UrlType;

import java.util.List;
import java.util.Map;

public class ChannelPosInfoData {

    public static final int CHANNEL_UNKNOWN = 0;
    public static final int CHANNEL_GOOGLE = 1;
    public static final int CHANNEL_FACEBOOK = 2;
    public static final int CHANNEL_KIKA = 3;
    public static final int CHANNEL_APP_STORE = 4;
    public static final int CHANNEL_ADSERVER = 5;
    public static final int CHANNEL_VUNGLE = 6;

    public static final int URL_TYPE_DEEP_LINK = 0;
    private int channel;
    private int percent;
    private String posId;
    private String url;
    private int urlType;
    private boolean showRewardAdByCell;
    /**
     * Keyed by CreativeInfoData.getCreative(). It stays null unless the message carries at least
     * one non-null CreativeInfo, so callers of getCreativeInfoDataMap must handle null.
     */
    private Map<Integer, CreativeInfoData> creativeInfoDataMap;

    /**
     * A null message leaves every field at its Java default: channel 0 (CHANNEL_UNKNOWN), percent
     * 0, strings null, the flag false and the map null.
     */
    public ChannelPosInfoData(ChannelPosInfo channelPosInfo) {
        if (channelPosInfo != null) {
            channel = parseChannel(channelPosInfo.channel);
            // A missing percent falls back to ChannelPosInfo.DEFAULT_PERCENT instead of 0.
            percent = (channelPosInfo.percent == null ? ChannelPosInfo.DEFAULT_PERCENT : channelPosInfo.percent);
            posId = (channelPosInfo.posId == null ? "" : channelPosInfo.posId);
            urlType = parseUrlType(channelPosInfo.urlType);
            url = (channelPosInfo.url == null ? "" : channelPosInfo.url);
            showRewardAdByCell = (channelPosInfo.rewarded_video_cell_show ==
                    null ? ChannelPosInfo.DEFAULT_REWARDED_VIDEO_CELL_SHOW : channelPosInfo.rewarded_video_cell_show);
            List<CreativeInfo> creativeInfoList = channelPosInfo.creativeInfoList;
            if (creativeInfoList != null && creativeInfoList.size() > 0) {
                for (int j = 0; j < creativeInfoList.size(); j++) {
                    CreativeInfo creativeInfo = creativeInfoList.get(j);
                    if (creativeInfo != null) {
                        // The map is created lazily on the first non-null creative, so an empty or
                        // all-null list leaves it null.
                        if (creativeInfoDataMap == null) {
                            creativeInfoDataMap = new ArrayMap<>();
                        }
                        CreativeInfoData creativeInfoData = new CreativeInfoData(creativeInfo);
                        // Entries that share a creative code overwrite earlier ones, so the last
                        // one wins. For example, two REWARDED_VIDEO entries leave only the second
                        // under key 10, and all unrecognised creatives collide on key 0.
                        creativeInfoDataMap.put(creativeInfoData.getCreative(), creativeInfoData);
                    }
                }
            }
        }
    }

    /**
     * Uses the same mapping as ChannelAppInfoData: null or an unhandled enum value gives
     * CHANNEL_UNKNOWN.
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

    private int parseUrlType(UrlType urlType) {
        return URL_TYPE_DEEP_LINK;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Returns the internal map itself, which may be null; changes made to it change this object.
     */
    public Map<Integer, CreativeInfoData> getCreativeInfoDataMap() {
        return creativeInfoDataMap;
    }

    public int getPercent() {
        return percent;
    }

    public String getPosId() {
        return posId;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public boolean isShowRewardAdByCell() {
        return showRewardAdByCell;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreativeInfoDataMap(Map<Integer, CreativeInfoData> creativeInfoDataMap) {
        this.creativeInfoDataMap = creativeInfoDataMap;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShowRewardAdByCell(boolean showRewardAdByCell) {
        this.showRewardAdByCell = showRewardAdByCell;
    }

    @Override
    public String toString() {
        return "ChannelPosInfoData{" +
                "channel=" + channel +
                ", percent=" + percent +
                ", posId='" + posId + '\'' +
                ", isShowRewardAdByCell='" + showRewardAdByCell + '\'' +
                ", creativeInfoDataMap=" + creativeInfoDataMap +
                '}';
    }

}
