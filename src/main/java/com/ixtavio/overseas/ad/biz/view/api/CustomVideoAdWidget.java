/*
 * Wraps one PlayerWidgetView for a single ad in a black RelativeLayout and hands itself out as the
 * ad view. The constructor rejects a null context or null ad data, keeps the screen on while
 * shown, and builds the child player view. It then sets up the shared player configuration through
 * the PlayerWrapper singleton. The window lifecycle overrides and onDestroy add logging at most;
 * releaseAllVideo is static and forwards to PlayerWidgetView.
 */
package com.ixtavio.overseas.ad.biz.view.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.log.Log2;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.PlayerWidgetView;
import com.ixtavio.overseas.ad.biz.view.interapi.mvp.PlayerWrapper;

public class CustomVideoAdWidget extends RelativeLayout {
    private static final String TAG = "CustomVideoWidget";

    public CustomVideoAdWidget(Context context, AdData adData, CustomVideoAdParams customVideoAdParam) {
        super(context);
        // adData is logged and passed to the child view, so both inputs are checked first;
        // customVideoAdParam is passed on without a check.
        if (context == null || adData == null) {
            throw new IllegalArgumentException("context == null || adData == null");
        }
        setKeepScreenOn(true);
        initView(adData, customVideoAdParam);
        Log2.debug(TAG, "mAdData>>" + adData.toString());
        PlayerWrapper.getInstance().initGlobalPlayerConfig(context, null);
    }

    private void initView(AdData adData, CustomVideoAdParams customVideoAdParam) {
        Log2.debug(TAG, "initView... ");
        setBackgroundColor(Color.BLACK);
        PlayerWidgetView playerWidgetView = new PlayerWidgetView(getContext(), adData, customVideoAdParam);
        // Full width with wrapped height, so CENTER_IN_PARENT centres the player vertically on the
        // black background.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(playerWidgetView, layoutParams);
    }

    public View getVideoAdView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log2.debug(TAG, "onAttachedToWindow...");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log2.debug(TAG, "onDetachedFromWindow...");
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log2.debug(TAG, "onWindowVisibilityChanged=" + visibility);
    }


    /**
     * Only logs; player release goes through the static releaseAllVideo, which is not tied to this
     * instance.
     */
    public void onDestroy() {
        Log2.debug(TAG, "onDestroy... ");
    }

    public static void releaseAllVideo() {
        PlayerWidgetView.releaseAllVideo();
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

}
