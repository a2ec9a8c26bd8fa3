/*
 * Read-only view of one ad. It covers identifiers (id, chain, request, trace, position, channel),
 * display text, media material, target and deep links, and tracking URLs grouped by event. It also
 * carries optional extension, splash and negative-guide data. isAdExpired and destroy are the only
 * members that concern the ad's lifetime rather than its content.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.ExtVideoData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MatData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.NegativeGuideData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.SplashData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.TrackData;

import java.util.List;

/**
 * 广告数据
 * 包含素材、ctag等
 */
public interface IAdData {

    String getId();

    String getChainId();

    String getSubTitle();

    String getTitle();

    Object getExt();

    /**
     * 透传后台标识符
     */
    String getExtId();

    ExtVideoData getExtVideoData();

    String getAdText();

    String getAdDesc();

    /**
     * getMats returns every material as an array, while getAdLogo returns a single MatData of the
     * same type.
     */
    MatData[] getMats();

    int getBizType();

    long getShowFlag();

    String getPkg();

    int getAppSize();

    String getVideoUrl();

    String getDplUrl();

    String getEdlUrl();

    String getAdvertiser();

    /**
     * 获取广告跳转目标链接
     */
    String getTargetUrl();

    int getVideoDuration();

    String getPosId();

    int getUiType();

    /**
     * isAdExpired is expected before showing a cached ad, and destroy is the only void method,
     * used when the ad is discarded.
     */
    boolean isAdExpired();

    void destroy();

    String getStyleCode();

    String getTypeCode();

    int getStoreType();

    /**
     * 获取素材logo<br/>
     * 不建议使用
     * @return 素材LOGO
     */
    MatData getAdLogo();

    TrackData[] getTracks();

    /**
     * The five event URL lists each hold one event's endpoints: expose, click, close, download and
     * install.
     */
    List<String> getExposeEventUrlList();

    List<String> getClickEventUrlList();

    List<String> getCloseEventUrlList();

    List<String> getDownloadEventUrlList();

    List<String> getInstallEventUrlList();

    /**
     * 获取reqId
     */
    String getReqId();

    /**
     * 获取端内广告跳转链接
     */
    String getInstantUrl();

    /**
     * 获取展示按钮名称<br/>
     * 不建议使用
     * @return 按钮名称
     */
    String getBtnText();

    NegativeGuideData getNegativeGuideData();

    /**
     * 获取开屏广告数据
     */
    SplashData getSplashData();

    /**
     * 获取创意标识
     */
    String getTraceId();

    /**
     * 获取渠道标识符
     */
    String getChannel();

    /**
     * 获取广告Pos标识符
     */
    String getMixPosId();
}
