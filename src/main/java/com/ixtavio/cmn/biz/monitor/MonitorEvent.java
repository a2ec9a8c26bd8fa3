package com.ixtavio.cmn.biz.monitor;

import java.util.List;

/**
 * The event values a monitor link's macros are filled with (MonitorManager.report): fields c..m in
 * the order of the constructor's first eleven arguments.
 */
public class MonitorEvent {
    // $progress$, $dx$, $dy$, $ux$, $uy$
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    // $cp$, $cr$
    public final String h;
    public final String i;
    // $ci$
    public final int j;
    // $as$, $jr$
    public final String k;
    public final String l;
    // __CONTENT__
    public final List<String> m;

    public MonitorEvent(int progress, int dx, int dy, int ux, int uy, String cp, String cr, int ci,
            String as, String jr, List<String> content, Object extra) {
        this.c = progress;
        this.d = dx;
        this.e = dy;
        this.f = ux;
        this.g = uy;
        this.h = cp;
        this.i = cr;
        this.j = ci;
        this.k = as;
        this.l = jr;
        // The list is kept as given, so later changes by the caller show in the event.
        this.m = content;
    }

    /**
     * What a click did; the code is the click area the same click reports.
     */
    public enum ActionType {
        /**
         * The codes go out as strings; changing one changes what is reported.
         */
        APP_SHOP("1"), DEEP_LINK("2"), WEB_URL("3"), APP_HOME("4"), OTHER("5"), DOWNLOADER("6");

        public final String code;

        ActionType(String code) {
            this.code = code;
        }
    }

    /**
     * Who downloads: the app store ("1") or the SDK's downloader ("6"), as the download's evtType.
     */
    public enum CallerType {
        /**
         * These share codes with ActionType: "1" for APP_SHOP and "6" for DOWNLOADER.
         */
        APP_SHOP("1"), DOWNLOADER("6");

        public final String code;

        CallerType(String code) {
            this.code = code;
        }
    }
}
