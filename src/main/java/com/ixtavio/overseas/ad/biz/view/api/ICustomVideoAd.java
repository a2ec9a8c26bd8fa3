/*
 * Lifecycle and view-access contract for a hosted video ad.
 */
package com.ixtavio.overseas.ad.biz.view.api;

import android.view.View;

public interface ICustomVideoAd {
    void resume();

    void pause();

    void onDestroy();

    View getVideoAdView();
}
