/*
 * Contract for a video player driven in steps: setUp gives the source, prepare loads it, start and
 * pause toggle playback, and seekTo takes milliseconds. release ends the instance, and its own
 * comment says prepare must run again afterwards. Listeners registered through bindPlayerListener
 * receive state, progress, size and error callbacks, and setSurface supplies the output surface.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

import android.view.Surface;

public interface IPlayer {

    /**
     * 设置播放的url
     *
     */
    void setUp(VideoSource videoSource);

    /**
     * 播放Relase后需要再次调用prepare
     */
    void prepare();

    /**
     * 开始播放
     */
    void start();


    /**
     * 暂停
     */
    void pause();

    /**
     * 释放
     */
    void release();

    /**
     * 当前位置
     *
     */
    long getCurrentPosition();

    /**
     * 获取播放总时长
     *
     */
    long getTotalDuration();

    /**
     * 跳转
     *
     */
    void seekTo(long timeMs);

    /**
     * 设置静音
     *
     */
    boolean setMute(boolean mute);


    /**
     * 设置左右声道的音量
     *
     * @param leftVolume  左声道
     * @param rightVolume 右声道
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * 是否在播放
     *
     */
    boolean isPlaying();

    /**
     * 设置Surface
     *
     */
    void setSurface(Surface surface);

    /**
     * 绑定播放监听器
     *
     */
    void bindPlayerListener(IPlayerListener listener);

    /**
     * 预加载
     *
     */
    void preload(long duration);

    /**
     * 解绑Listener
     */
    void unbindPlayerListener(IPlayerListener listener);

    /***
     * 释放所有视频播放实例
     */
    void releaseAllVideo();

}
