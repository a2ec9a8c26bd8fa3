/*
 * Mutable record of one app ad, holding app details, ad identifiers and tracking URL lists; the
 * adapters display it, and equality is by package name.
 */
package ixdetra.entity;

import android.text.TextUtils;

import java.util.List;

public class AppAdEntity {

    //应用相关信息
    public String appName = "";               //应用名
    public String pkg = "";                   //包名
    public String appIconUrl = "";            //图标
    public String edlUrl = "";
    public String channel = "";
    /**
     * Set by the adapters' updateInstalled and read alongside the package manager check when a row
     * is bound.
     */
    public boolean hasInstalled = false;      // 是否已安装

    //广告相关信息
    public int page = 0;                      // 当前页码
    public String posId = "";                 //广告位id
    public String adId = "";                  //广告id
    public String extraInfo = "";
    public String extraInfo2 = "";
    public String title;
    public String desc;
    public String type;
    public String deepLink;
    public String landingUrl;
    public String traceId;                    //跟踪id
    //上报链接
    public List<String> clickMonitorUrls;
    public List<String> exposeMonitorUrls;
    public List<String> downloadMonitorUrls;
    public List<String> installedMonitorUrls;

    @Override
    public boolean equals(Object o){
        if (o == null){
            return false;
        }

        // With a non-empty pkg, two entities are equal when their packages match, e.g. two ads for
        // the same package with different adId; with an empty or null pkg only the same instance
        // is equal.
        if (o instanceof AppAdEntity){
            if (!TextUtils.isEmpty(this.pkg)) {
                return pkg.equals(((AppAdEntity)o).pkg);
            } else {
                return super.equals(o);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses pkg alone, which matches equals: equal packages give equal hashes, and
        // entities with an empty pkg all share one hash; pkg must be non-null here.
        return pkg.hashCode();
    }

    @Override
    public String toString() {
        // Used by the adapters' debug logs; it leaves out title, desc, type, deepLink, landingUrl
        // and the extraInfo fields.
        return "AppAdEntity{" +
                ", hasInstalled=" + hasInstalled +
                ", page=" + page +
                ", posId='" + posId + '\'' +
                ", adId='" + adId + '\'' +
                ", appName='" + appName + '\'' +
                ", pkg='" + pkg + '\'' +
                ", appIconUrl='" + appIconUrl + '\'' +
                ", edlUrl='" + edlUrl + '\'' +
                ", traceId='" + traceId + '\'' +
                ", channel='" + channel + '\'' +
                ", clickMonitorUrls=" + clickMonitorUrls +
                ", exposeMonitorUrls=" + exposeMonitorUrls +
                ", downloadMonitorUrls=" + downloadMonitorUrls +
                ", installedMonitorUrls=" + installedMonitorUrls +
                '}';
    }
}
