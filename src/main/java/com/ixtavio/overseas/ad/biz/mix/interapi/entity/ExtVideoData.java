/*
 * Carries the video playback settings for an ad through plain getters and setters, with no
 * validation and no defaults beyond Java's own.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

public class ExtVideoData {

    /**
     * These are the values expected in videoSpec. Because it is a String, compare with equals, for
     * example VIDEO_LARGE.equals(getVideoSpec()).
     */
    public static final String VIDEO_LARGE = "1";
    public static final String VIDEO_SMALL = "2";

    private int playType;
    private String videoRate; //576P,720P
    private String videoSpec; //large small,默认小视频   1:大视频，2：小视频
    private int videoCacheFlag; //视频缓存标记 0-视频不进行缓存 1-视频进行缓存
    /**
     * Being an int, the size tops out at 2147483647 bytes; an unset field reads 0, which falls
     * under the no-limit case.
     */
    private int videoCacheSize; //视频缓存Size(byte)，<=0时不进行限制

    public int getPlayType() {
        return playType;
    }

    public int getVideoCacheFlag() {
        return videoCacheFlag;
    }

    public int getVideoCacheSize() {
        return videoCacheSize;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public String getVideoSpec() {
        return videoSpec;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setVideoCacheFlag(int videoCacheFlag) {
        this.videoCacheFlag = videoCacheFlag;
    }

    public void setVideoCacheSize(int videoCacheSize) {
        this.videoCacheSize = videoCacheSize;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public void setVideoSpec(String videoSpec) {
        this.videoSpec = videoSpec;
    }
}
