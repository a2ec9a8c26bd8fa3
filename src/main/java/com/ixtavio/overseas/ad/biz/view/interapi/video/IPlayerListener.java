package com.ixtavio.overseas.ad.biz.view.interapi.video;

import com.ixtavio.overseas.ad.biz.view.api.DownloadInfo;

/**
 * Callbacks from a player; the implementation shown posts them on the main handler, so listeners
 * run on that thread.
 */
public interface IPlayerListener {


    /**
     * 播放器状态更改回调
     *
     * @param playWhenReady 状态ready
     * @param playbackState 状态state
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);


    /**
     * 播放出错回调
     *
     * @param errorCode 错误码
     * @param msg       错误描述信息
     */
    void onPlayError(int errorCode, String msg);


    /**
     * 播放位置回调
     *
     * @param currentPosition 当前位置
     * @param totalDuration   播放总时长
     */
    void onPlayProgress(long currentPosition, long totalDuration);


    /**
     * 图像宽高更改回调
     *
     * @param width  宽度
     * @param height 高度
     */
    void onVideoSizeChanged(int width, int height);


    /***
     * 激活广告播放器绑定
     */
    void onBind();

    /***
     * 激活广告播放器解绑
     */
    void onUnBind();


    /***
     * 广告状态发生变化
     * @param downloadInfo
     */
    void onDownloadInfoUpdate(DownloadInfo downloadInfo);


}
