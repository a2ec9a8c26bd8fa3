/*
 * Immutable parameter set for one mix ad request, created through Builder. The constructor copies
 * every builder field and fills chainId itself when none was given. Builder.clone loads an
 * existing request back into a builder so a variant can be built. Fields are final, but lists,
 * maps and arrays are shared by reference, so their contents are not frozen.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import android.text.TextUtils;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.mix.MixConstants;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 请求参数
 */
public class MixAdRequest {
    private static final String TAG = "MixAdRequest";
    public final MixParams mixParams;
    public final List<String> mixPosIds;
    public final double lat;
    public final double lon;
    public final String[] posSize;
    public final Map<String, String> dataMap;
    public final String chainId;
    public final int stgType;
    public final String transparent;
    public final String page;
    public final String[] thirdAdIds;
    public final long reqThirdParamNum;
    public final boolean hasThirdAd;
    //是否过滤广告
    public final boolean isFilterAd;

    /**
     * @param builder
     */
    public MixAdRequest(Builder builder) {
        mixParams = builder.mixParams;
        mixPosIds = builder.mixPosIds;
        lat = builder.lat;
        lon = builder.lon;
        posSize = builder.posSize;
        dataMap = builder.dataMap;
        // When the builder's chainId is null or empty, a random UUID string is used. For example,
        // a builder without setChainId yields a 36-character id like
        // "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx". A supplied non-empty value is kept unchanged.
        String genChainId = null;
        if (!TextUtils.isEmpty(builder.chainId)) {
            genChainId = builder.chainId;
        } else {
            try {
                genChainId = UUID.randomUUID().toString();
            } catch (Exception e) {
                Log2.log(TAG, e.getLocalizedMessage());
                // Fallback used only if UUID generation throws: the current time in milliseconds
                // as a decimal string.
                genChainId = System.currentTimeMillis() + "";
            }
        }
        chainId = genChainId;
        stgType = builder.stgType;
        transparent = builder.transparent;
        page = builder.page;
        thirdAdIds = builder.thirdAdIds;
        reqThirdParamNum = builder.reqThirdParamNum;
        hasThirdAd = builder.hasThirdAd;
        isFilterAd = builder.isFilterAd;
    }

    public static class Builder {
        private MixParams mixParams;
        /**
         * Location defaults to MixConstants.DEFAULT_LAT_OR_LON_VALUE rather than 0 until
         * setLocation is called.
         */
        private double lat = MixConstants.DEFAULT_LAT_OR_LON_VALUE;
        private double lon = MixConstants.DEFAULT_LAT_OR_LON_VALUE;
        private String[] posSize;
        private Map<String, String> dataMap;
        private String chainId;
        private int stgType;
        private String transparent;
        private String page;
        private List<String> mixPosIds;
        private String[] thirdAdIds;
        private long reqThirdParamNum;
        private boolean hasThirdAd;
        /**
         * Filtering is on unless setIsFilterAd(false) is called. The other scalars start at Java
         * defaults: stgType 0, reqThirdParamNum 0, hasThirdAd false.
         */
        private boolean isFilterAd = true;


        public Builder setDataMap(Map<String, String> dataMap) {
            this.dataMap = dataMap;
            return this;
        }

        public Builder setMixParams(MixParams mixParams) {
            this.mixParams = mixParams;
            return this;
        }

        /**
         * chainId，如果为空，会默认设置为UUID.randomUUID().toString()
         *
         * @param chainId UUID字符串
         */
        public Builder setChainId(String chainId) {
            this.chainId = chainId;
            return this;
        }

        public Builder setThirdAdIds(String[] thirdAdIds) {
            this.thirdAdIds = thirdAdIds;
            return this;
        }

        public Builder setMixPosIds(List<String> mixPosIds) {
            this.mixPosIds = mixPosIds;
            return this;
        }

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        /**
         * 请求第三方广告个数
         * @param reqThirdParamNum
         */
        public Builder setReqThirdParamNum(long reqThirdParamNum) {
            this.reqThirdParamNum = reqThirdParamNum;
            return this;
        }

        public Builder setHasThirdAd(boolean hasThirdAd) {
            this.hasThirdAd = hasThirdAd;
            return this;
        }

        /**
         * 是否过滤广告
         * @param filterAd
         */
        public Builder setIsFilterAd(boolean filterAd) {
            isFilterAd = filterAd;
            return this;
        }

        /**
         * Sets latitude and longitude together, so one cannot be changed without restating the
         * other.
         */
        public Builder setLocation(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
            return this;
        }

        public Builder setPosSize(String[] posSize) {
            this.posSize = posSize;
            return this;
        }

        public Builder setStgType(int stgType) {
            this.stgType = stgType;
            return this;
        }

        public Builder setTransparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        /**
         * No validation happens here, so a request can be built with a null mixParams or null
         * collections.
         */
        public MixAdRequest build() {
            return new MixAdRequest(this);
        }

        /**
         * A null argument leaves the builder unchanged. Every request field is copied except
         * mixPosIds, which keeps the builder's current value. Because chainId is copied, a rebuilt
         * request keeps the same chain id unless setChainId is called afterwards with a different
         * non-empty value. Arrays, lists and maps are copied as references and stay shared with
         * the source request.
         */
        public void clone(MixAdRequest value) {
            if(value != null) {
                this.mixParams = value.mixParams;
                this.lat = value.lat;
                this.lon = value.lon;
                this.posSize = value.posSize;
                this.dataMap = value.dataMap;
                this.chainId = value.chainId;
                this.stgType = value.stgType;
                this.transparent = value.transparent;
                this.page = value.page;
                this.thirdAdIds = value.thirdAdIds;
                this.reqThirdParamNum = value.reqThirdParamNum;
                this.hasThirdAd = value.hasThirdAd;
                this.isFilterAd = value.isFilterAd;
            }
        }
    }
}
