/*
 * Notified when the ad enters or leaves its detail view.
 */
package com.ixtavio.overseas.ad.biz.view.api;

public interface IVideoListener {
    void onGoToDetail();

    void onExitDetail();
}
