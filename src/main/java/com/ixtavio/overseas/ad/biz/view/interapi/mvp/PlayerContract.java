package com.ixtavio.overseas.ad.biz.view.interapi.mvp;

import android.view.Surface;

import com.ixtavio.overseas.ad.biz.view.api.DownloadInfo;
import com.ixtavio.overseas.ad.biz.view.interapi.base.IPresenter;
import com.ixtavio.overseas.ad.biz.view.interapi.base.IView;

import java.util.Map;

/**
 * Groups the view and presenter contracts for the ad video player; the presenter drives the view
 * through these callbacks.
 */
public class PlayerContract {
    public interface IPlayerView extends IView {
        /**
         * 准备
         */
        void onReadyUi();

        /**
         * 播放中
         */
        void onPlayUi();

        /**
         * 播放结束
         */
        void onPlayEndUi();

        /**
         * 暂停
         */
        void onPauseUi();

        /**
         * 视频size
         * @param width
         * @param height
         */
        void onVideoSizeChanged(int width, int height);

        /**
         * 进度
         * @param current
         * @param total
         */
        void onProgressUpdate(long current, long total);

        /**
         * Pushes the latest download state so the view can refresh its download button or
         * progress.
         */
        void onUpdateDownloadInfo(DownloadInfo downloadInfo);

        /**
         * 展示loading图
         */
        void onLoadingUi();

        /**
         * 静音
         * @param isMute
         */
        void onMuteUi(boolean isMute);
    }

    /**
     * Playback state codes returned here match the codes the presenter receives in
     * onPlayerStateChanged.
     */
    public interface IPlayerPresenter extends IPresenter<IPlayerView> {
        /**
         * 设置播放数据
         * @param sourceUrl
         * @param headers
         * @param playOnReady
         */
        void setUp(String sourceUrl, Map<String, String> headers, boolean playOnReady);

        /**
         * 播放
         * @param execute
         */
        void start(boolean execute);

        /**
         * Pauses playback without releasing the player, so a later start can resume.
         */
        void stop();

        /**
         * 释放
         */
        void release();

        /**
         * Reflects the shared player, not this presenter, so it can be true while another
         * presenter owns playback.
         */
        boolean isPlaying();

        /**
         * 设置surface
         * @param surface
         */
        void setSurfaceValid(Surface surface);

        /**
         * 获取当前播放状态
         *
         * @return : 返回值说明
         *        0：播放失败
         *        2：加载中
         *        3：已准备
         *        4：播放中
         *        5：暂停中
         *        7：结束
         */
        int getPlayStatus();

        /**
         * 静音播放
         * @param isMute
         */
        void onMute(boolean isMute);
    }
}
