/*
 * Flattens one PosIdInfo protobuf message for an ad position into plain fields. Its status and
 * strategy enums become int constants, channel entries are indexed by channel number, and creative
 * entries are wrapped in CreativePosData. Missing strings become empty, while a missing cache time
 * or cache count takes the proto default. The channel map answers per-channel lookups, such as
 * whether reward ads go through the cell strategy. invalidTime, read as seconds, decides through
 * isValid whether the strategy is still current.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import android.util.ArrayMap;

import com.ixtavio.overseas.ad.biz.strategy.proto.ChannelPosInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.CreativePosInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.PosIdInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告位对应的相关策略信息实体类
 */
public class PosIdInfoData {

    //策略类型(1:百分比；2:广告源)
    public static final int STRATEGY_TYPE_PERCENT = 1;
    public static final int STRATEGY_TYPE_ADSERVERFRIST = 2;

    private String mediaPosFlag;                                        //应用方在Adsdk的广告位Key
    private String adPosId;                                             //广告位id
    /**
     * Holds one of the STATUS_ constants below, as chosen by parseStatus.
     */
    private int status;                                                 //0：默认； 1:广告位开启状态; 2:广告位策略下线状态
    private String strategyId;                                          //策略id
    /**
     * Keyed by ChannelPosInfoData.getChannel(); stays null until a non-null channel entry is read.
     */
    private Map<Integer, ChannelPosInfoData> channelPosInfoDataMap;
    private List<CreativePosData> creativePosInfoList;                  //广告创意类型
    private String transparent;                                         //透传字段
    private int strategyType;                                           //策略类型
    private long invalidTime;                                           //有效时间，此字段用于创意层级缓存数据的有效时间
    private int adCacheNum;                                             //缓存广告数

    //状态未知
    public static final int STATUS_UNKNOWN = 0;
    //广告位开启
    public static final int STATUS_OK = 1;
    //广告位暂停
    public static final int STATUS_PAUSED = 2;

    public PosIdInfoData(PosIdInfo data) {
        // With a null message every field keeps its Java default: strings and collections are null
        // and numbers are 0, so isValid then returns false.
        if (data != null) {
            mediaPosFlag = data.mediaPosFlag == null ? "" : data.mediaPosFlag;
            adPosId = data.adPosId == null ? "" : data.adPosId;
            status = parseStatus(data.status);
            strategyId = data.strategyId == null ? "" : data.strategyId;
            strategyType = parseStrategyType(data.strategyType);

            //渠道广告位数据
            List<ChannelPosInfo> channelPosInfoList = data.channelPosInfoList;
            if (channelPosInfoList != null && channelPosInfoList.size() > 0) {
                for (int i = 0; i < channelPosInfoList.size(); i++) {
                    ChannelPosInfo channelPosInfo = channelPosInfoList.get(i);
                    if (channelPosInfo != null) {
                        // The map is created lazily, so an input with no non-null entries leaves
                        // it null rather than empty.
                        if (channelPosInfoDataMap == null) {
                            channelPosInfoDataMap = new ArrayMap<>();
                        }
                        ChannelPosInfoData channelPosInfoData = new ChannelPosInfoData(channelPosInfo);
                        // When two entries have the same channel, only the later one is kept,
                        // because put replaces the earlier value.
                        channelPosInfoDataMap.put(channelPosInfoData.getChannel(), channelPosInfoData);
                    }
                }
            }

            //创意广告位数据
            List<CreativePosInfo> creativePosInfos = data.creativePosInfoList;
            if (creativePosInfos != null && creativePosInfos.size() > 0) {
                // Unlike the channel map, this list is created as soon as the input is non-empty.
                // An input holding only null entries therefore yields an empty list, while a null
                // or empty input leaves it null.
                creativePosInfoList = new ArrayList<>();
                for (CreativePosInfo posInfo : data.creativePosInfoList) {
                    if (posInfo != null) {
                        creativePosInfoList.add(new CreativePosData(posInfo));
                    }
                }
            }
            transparent = data.transparent == null ? "" : data.transparent;

            //有效时间，此字段用于创意层级缓存数据的有效时间
            invalidTime = data.invalidTime == null ? PosIdInfo.DEFAULT_INVALIDTIME : data.invalidTime;
            //此字段用于创意层级广告的缓存条数
            adCacheNum = data.adCacheNums == null ? PosIdInfo.DEFAULT_ADCACHENUMS : data.adCacheNums;
        }
    }

    /**
     * Only ADSERVERFRIST maps to STRATEGY_TYPE_ADSERVERFRIST; null and every other constant fall
     * back to STRATEGY_TYPE_PERCENT.
     */
    private int parseStrategyType(final StrategyType strategyType) {
        if (strategyType != null) {
            switch (strategyType) {
                //广告源优先
                case ADSERVERFRIST:
                    return STRATEGY_TYPE_ADSERVERFRIST;
                default:
                    break;
            }
        }
        return STRATEGY_TYPE_PERCENT;
    }

    /**
     * OK and PAUSED map to their constants; null or any other constant gives STATUS_UNKNOWN.
     */
    private int parseStatus(final PosIdInfo.Status status) {
        if (status != null) {
            switch (status) {
                //广告位开启状态
                case OK:
                    return STATUS_OK;
                //广告位策略下线状态
                case PAUSED:
                    return STATUS_PAUSED;
            }
        }
        return STATUS_UNKNOWN;
    }

    public int getAdCacheNum() {
        return adCacheNum;
    }

    public String getAdPosId() {
        return adPosId;
    }

    /**
     * Returns null when the map is null or empty, or when no entry has that channel; the int is
     * boxed for the map lookup.
     */
    public ChannelPosInfoData getChannelPosInfoData(final int channel) {
        if (channelPosInfoDataMap != null && channelPosInfoDataMap.size() > 0) {
            return channelPosInfoDataMap.get(channel);
        }
        return null;
    }

    public Map<Integer, ChannelPosInfoData> getChannelPosInfoDataMap() {
        return channelPosInfoDataMap;
    }

    public List<CreativePosData> getCreativePosInfoList() {
        return creativePosInfoList;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public String getMediaPosFlag() {
        return mediaPosFlag;
    }

    public int getStatus() {
        return status;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public String getTransparent() {
        return transparent;
    }

    //request时是否走cell策略请求，无对应渠道数据时返回true
    public boolean isReqRewardAdbyCell(final int channel) {
        ChannelPosInfoData data = getChannelPosInfoData(channel);
        if (data != null) {
            return data.isShowRewardAdByCell();
        }
        return true;
    }

    /**
     * 判断策略数据是否有效
     * invalidTime 单位为秒
     */
    public boolean isValid() {
        // Converts the seconds value to milliseconds before comparing it with the clock, and the
        // check is inclusive. For example, invalidTime 1700 gives 1,700,000 ms, which the clock
        // has already passed, so the result is false.
        return System.currentTimeMillis() <= invalidTime * 1000;
    }

    /**
     * Only some fields have setters; the creative list, invalidTime and adCacheNum are fixed by
     * the constructor.
     */
    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * Replaces the map wholesale, and null is accepted. getChannelPosInfoData and
     * isReqRewardAdbyCell then read the new map.
     */
    public void setChannelPosInfoDataMap(Map<Integer, ChannelPosInfoData> channelPosInfoDataMap) {
        this.channelPosInfoDataMap = channelPosInfoDataMap;
    }

    public void setMediaPosFlag(String mediaPosFlag) {
        this.mediaPosFlag = mediaPosFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    @Override
    public String toString() {
        // Calls isValid, so the printed text depends on the current time.
        return "PosIdInfoData{" +
                "mediaPosFlag='" + mediaPosFlag + '\'' +
                ", adPosId='" + adPosId + '\'' +
                ", status=" + status +
                ", strategyId='" + strategyId + '\'' +
                ", channelPosInfoDataMap=" + channelPosInfoDataMap +
                ", creativePosDataList=" + (creativePosInfoList == null ? "null" : creativePosInfoList.toString()) +
                ", transparent='" + transparent + '\'' +
                ", strategyType=" + strategyType +
                ", invalidTime=" + invalidTime +
                ", adCacheNum=" + adCacheNum +
                ", isValid=" + isValid() +
                '}';
    }
}
