/*
 * Converts a StrategyResponse protobuf message into plain fields. These cover the result code and
 * message, per-channel app data keyed by channel, and per-position strategy data keyed by media
 * position flag. They also hold the next refresh value, the ad server URL and timeout, and
 * whitelist data. PosIdInfoData and SafeScanerData do the inner conversion of their entries. The
 * whole conversion runs inside one try block, so a failure is logged rather than thrown.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import android.util.ArrayMap;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.strategy.proto.ChannelAppInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.PosIdInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.SafeScanerInfo;
import com.ixtavio.overseas.ad.biz.strategy.proto.StrategyResponse;

import java.util.List;
import java.util.Map;

//策略响应数据实体类
public class StrategyResponseData {
    private int code;
    private String msg;
    private Map<Integer, ChannelAppInfoData> channelAppInfoDataMap;
    private Map<String, PosIdInfoData> posIdInfoDataMap;
    private long nextTime;
    private String ext;
    private String adServerUrl;
    private int adServerRequestTimeout;
    private SafeScanerData safeScanerData;
    private String strategyVersion;


    public StrategyResponseData(StrategyResponse data) {
        // An exception stops the conversion where it happens. Fields assigned before it keep their
        // values, later ones keep Java defaults such as null maps and 0, and the object is still
        // created.
        try {
            // A null message leaves every field at its Java default, so code is 0 and all strings
            // are null rather than empty.
            if(data != null) {
                code = data.code == null ? StrategyResponse.DEFAULT_CODE : data.code;

                msg = data.msg == null ? "" : data.msg;

                List<ChannelAppInfo> channelAppInfoList = data.channelAppInfo;
                if (channelAppInfoList != null && channelAppInfoList.size() > 0) {
                    for (int i = 0; i < channelAppInfoList.size(); i++) {
                        ChannelAppInfo channelAppInfo = channelAppInfoList.get(i);
                        if (channelAppInfo != null) {
                            // Created only when a non-null entry exists, so
                            // getChannelAppInfoDataMap can return null; a repeated channel keeps
                            // the later entry.
                            if (channelAppInfoDataMap == null) {
                                channelAppInfoDataMap = new ArrayMap<>();
                            }
                            ChannelAppInfoData channelAppInfoData = new ChannelAppInfoData(channelAppInfo);
                            channelAppInfoDataMap.put(channelAppInfoData.getChannel(), channelAppInfoData);
                        }
                    }
                }

                List<PosIdInfo> posIdInfoList = data.posIdInfoList;
                if (posIdInfoList != null && posIdInfoList.size() > 0) {
                    for (int i = 0; i < posIdInfoList.size(); i++) {
                        PosIdInfo posIdInfo = posIdInfoList.get(i);
                        if (posIdInfo != null) {
                            if (posIdInfoDataMap == null) {
                                posIdInfoDataMap = new ArrayMap<>();
                            }
                            PosIdInfoData posIdInfoData = new PosIdInfoData(posIdInfo);
                            // Keyed by the media position flag, which PosIdInfoData turns into an
                            // empty string when missing. Entries without a flag therefore share
                            // the empty key, and only the last one is kept.
                            posIdInfoDataMap.put(posIdInfoData.getMediaPosFlag(), posIdInfoData);
                        }
                    }
                }
                nextTime = data.nextTime == null ? StrategyResponse.DEFAULT_NEXTTIME : data.nextTime;
                ext = data.ext == null ? "" : data.ext;
                adServerUrl = data.adserver_url == null ? "" : data.adserver_url;
                // A null, zero or negative timeout falls back to the default: -5 or 0 gives
                // DEFAULT_ADSERVER_REQUEST_TIMEOUT, while 3000 is kept.
                adServerRequestTimeout = data.adserver_request_timeout != null && data.adserver_request_timeout > 0 ? data.adserver_request_timeout : StrategyResponse.DEFAULT_ADSERVER_REQUEST_TIMEOUT;

                SafeScanerInfo safeScanerInfo = data.safeScanerInfo;
                if (safeScanerInfo != null) {
                    // Left null when the response has no whitelist info.
                    safeScanerData = new SafeScanerData(safeScanerInfo.app_whitelist_url, safeScanerInfo.install_channel_whitelist);
                }
                strategyVersion = data.strategyVersion == null ? "" : data.strategyVersion;
            }
        }catch (Exception e){
            Log2.i("StrategyResponseData","", e);
        }
    }

    public int getAdServerRequestTimeout() {
        return adServerRequestTimeout;
    }

    public String getAdServerUrl() {
        return adServerUrl;
    }

    public Map<Integer, ChannelAppInfoData> getChannelAppInfoDataMap() {
        return channelAppInfoDataMap;
    }

    public int getCode() {
        return code;
    }

    public String getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public long getNextTime() {
        return nextTime;
    }

    public Map<String, PosIdInfoData> getPosIdInfoDataMap() {
        return posIdInfoDataMap;
    }

    public SafeScanerData getSafeScanerData() {
        return safeScanerData;
    }

    public String getStrategyVersion(){
        return strategyVersion;
    }

    @Override
    public String toString() {
        // Prints the nested maps through their own toString and leaves out safeScanerData.
        return "StrategyResponseData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", channelAppInfoDataMap=" + channelAppInfoDataMap +
                ", posIdInfoDataMap=" + posIdInfoDataMap +
                ", nextTime=" + nextTime +
                ", ext='" + ext + '\'' +
                ", adServerUrl='" + adServerUrl + '\'' +
                ", adServerRequestTimeout=" + adServerRequestTimeout +
                ", strategyVersion="+ strategyVersion+
                '}';
    }
}
