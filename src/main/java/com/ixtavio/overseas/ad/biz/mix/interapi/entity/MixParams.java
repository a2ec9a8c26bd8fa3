/*
 * Bundles the identifiers for an ad request: scene, user, channel, resource slot, module, parent
 * module and entry ids, plus the host package name and version. Values are gathered in the nested
 * Builder through setIds and setPkgInfo, in either order. build() checks only the scene id and
 * then copies every builder field into a new instance. The id fields are final once built, while
 * the three package fields stay public and mutable.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

public class MixParams {
    public static final int SCENESID_BROWSER = 10; //浏览器
    public static final int SCENESID_WEATHER = 20; //内置天气上拉页
    public static final int SCENESID_TRIP = 30; //行程
    public static final int SCENESID_DESKTOP = 40; //桌面推荐
    public static final int SCENESID_THEME_DETAIL = 50; //个性化：主题详情页
    public static final int SCENESID_INTERNATIONAL = 60; //信息通
    public static final int SCENESID_NEAR_SERVICE = 70; //附近服务
    public static final int SCENESID_SHOP = 80; //小商店
    public static final int SCENESID_LOCK_SCREEN = 90; //锁屏保
    public static final int SCENESID_COMBINED_GAMES = 100; //combined games
    public static final int SCENESID_STEP_COUNT = 110; //计步器
    public static final int SCENESID_SYS_OPEN_SCREEN = 120; //系统开机屏
    public static final int SCENESID_WALLET_LOAN = 130; //钱包贷款页
    public static final int SCENESID_OFUN_CARD = 140; // O-Fun陪玩模式卡片
    public static final int SCENESID_NEGATIVE_SHOP = 150; // 负一屏 - 商店
    public static final int SCENESID_NEGATIVE_BRAND = 160;  // 负一屏 -低打扰热门推荐
    public static final int SCENESID_NEGATIVE_GUIDE = 170;  // 负一屏 -潘多拉小卡片


    /**
     * 场景id 取值10,20,30,，指代定义见上方SCENESID开头变量，请以10的十位数递增
     */
    public final int scenesId;

    /**
     * ssoid，用户ID
     */
    public final String ssoId;
    /**
     * 渠道号
     */
    public final String channel;
    /**
     * 资源位id
     */
    public final String systemId;
    /**
     * 模块ID,即单元ID
     */
    public final String moduleId;
    /**
     * 入口ID
     */
    public final String enterId;
    /**
     * 宿主包名
     */
    public String pkgName;
    /**
     * 宿主包版本号
     */
    public int pkgVerCode;
    /**
     * 宿主包版本名称
     */
    public String pkgVerName;

    public final String parModuleId;


    /**
     * Copies each field one to one without checking any of them; the scene id is validated only in
     * build().
     */
    public MixParams(Builder builder) {
        this.ssoId = builder.ssoId;
        this.channel = builder.channel;
        this.systemId = builder.systemId;
        this.scenesId = builder.scenesId;
        this.moduleId = builder.moduleId;
        this.enterId = builder.enterId;
        this.pkgName = builder.pkgName;
        this.pkgVerCode = builder.pkgVerCode;
        this.pkgVerName = builder.pkgVerName;
        this.parModuleId = builder.parModuleId;
    }

    public static class Builder {
        private String ssoId;
        private String channel;
        private String systemId;
        private int scenesId;
        private String moduleId;
        private String enterId;
        /**
         * 宿主包名
         */
        private String pkgName;
        /**
         * 宿主包版本号
         */
        private int pkgVerCode;
        /**
         * 宿主包版本名称
         */
        private String pkgVerName;
        private String parModuleId;


        public Builder() {
        }

        public MixParams build() {
            // Accepts only multiples of 10 from 10 to 170. For example, 25 fails because 25 % 10 =
            // 5, 0 fails for being below 10, and 180 fails for being above 170. A scenesId left at
            // its default 0, because setIds was never called, also throws here. A new scene
            // constant above 170 needs this bound raised.
            if (scenesId % 10 != 0 || scenesId < 10 || scenesId > 170) {
                throw new IllegalArgumentException("scenesId error, please check!");
            }
            return new MixParams(this);
        }

        /**
         * Stores all seven ids as given and returns this for chaining. The strings are not
         * checked, so null or empty values pass build() unchanged.
         */
        public Builder setIds(String ssoId, String channel, String systemId, int scenesId, String moduleId,
                              String parModuleId, String enterId) {
            this.ssoId = ssoId;
            this.channel = channel;
            this.systemId = systemId;
            this.scenesId = scenesId;
            this.moduleId = moduleId;
            this.parModuleId = parModuleId;
            this.enterId = enterId;
            return this;
        }

        /**
         * Package fields are optional for build(); if this is never called, pkgName and pkgVerName
         * stay null and pkgVerCode stays 0.
         */
        public Builder setPkgInfo(String pkgName, int pkgVerCode, String pkgVerName) {
            this.pkgName = pkgName;
            this.pkgVerCode = pkgVerCode;
            this.pkgVerName = pkgVerName;
            return this;
        }
    }

}
