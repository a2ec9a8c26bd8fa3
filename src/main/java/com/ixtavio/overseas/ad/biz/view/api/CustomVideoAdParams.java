/*
 * Holds the options for a custom video ad: values are collected on a chainable Builder and copied
 * into final fields when build() runs. Each setter stores one value and returns the same builder,
 * so calls may come in any order, and anything left unset keeps the builder's default.
 */
package com.ixtavio.overseas.ad.biz.view.api;

public class CustomVideoAdParams {
    public final long cacheSize;
    public final boolean isAutoPlay;
    public final boolean isShowTitle;
    public final String bgUrl;
    public final IDownloadDelegate downloadDelegate;
    public final IVideoListener videoListener;

    /**
     * Reads every field straight from the builder, so later changes to that builder do not reach
     * this instance; the delegate and listener are copied as references, not duplicated.
     */
    public CustomVideoAdParams(Builder builder) {
        this.cacheSize = builder.cacheSize;
        this.isAutoPlay = builder.isAutoPlay;
        this.isShowTitle = builder.isShowTitle;
        this.bgUrl = builder.bgUrl;
        this.downloadDelegate = builder.downloadDelegate;
        this.videoListener = builder.videoListener;
    }

    public static class Builder {
        /**
         * Defaults: cache size 0, autoplay on, title hidden; bgUrl and both callbacks stay null
         * unless set.
         */
        private long cacheSize = 0;
        private boolean isAutoPlay = true;
        private boolean isShowTitle = false;
        private String bgUrl;
        private IDownloadDelegate downloadDelegate;
        private IVideoListener videoListener;

        public CustomVideoAdParams build() {
            return new CustomVideoAdParams(this);
        }

        public Builder setDownloadDelegate(IDownloadDelegate adDownloadDelegate) {
            this.downloadDelegate = adDownloadDelegate;
            return this;
        }

        public Builder isAutoPlay(boolean isAutoPlay) {
            this.isAutoPlay = isAutoPlay;
            return this;
        }

        public Builder isShowTitle(boolean isShowTitle) {
            this.isShowTitle = isShowTitle;
            return this;
        }

        public Builder setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setVideoListener(IVideoListener videoListener) {
            this.videoListener = videoListener;
            return this;
        }
    }
}
