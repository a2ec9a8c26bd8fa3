/*
 * Holds the choice of underlying media player, either a built-in type constant (Exo or system) or
 * a caller-supplied AbsMediaPlayer instance. Each constructor sets only one of the two fields and
 * leaves the other at its default.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import com.ixtavio.overseas.ad.biz.view.interapi.base.AbsMediaPlayer;

/**
 * 底层播放器配置,如 Exo or System
 */
public class GlobalPlayerConfig {
    /**
     * 使用Exo播放器
     */
    public static final int PLAYER_TYPE_EXO = 0;
    /**
     * 使用系统播放器
     */
    public static final int PLAYER_TYPE_SYSTEM = 1;

    /**
     * 自定义播放器
     */
    private AbsMediaPlayer mediaPlayer;

    /**
     * 播放器类型，目前支持 PLAYER_TYPE_EXO和PLAYER_TYPE_SYSTEM
     */
    private int playerType;

    public GlobalPlayerConfig(int playerType) {
        this.playerType = playerType;
    }

    /**
     * 自定义播放器
     * 待自定义的播放器需要继承 AbsMediaPlayer
     * @param mediaPlayer 播放器实例
     */
    public GlobalPlayerConfig(AbsMediaPlayer mediaPlayer) {
        // playerType stays at its default 0 here, which equals PLAYER_TYPE_EXO, so getPlayerType
        // alone cannot tell the two constructors apart; a non-null getMediaPlayer can.
        this.mediaPlayer = mediaPlayer;
    }

    public AbsMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getPlayerType() {
        return playerType;
    }
}
