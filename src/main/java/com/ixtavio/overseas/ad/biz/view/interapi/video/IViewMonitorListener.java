/*
 * Single callback reporting, through isViewCover, whether a view is covered.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

public interface IViewMonitorListener {

    /**
     * view是否被遮挡
     */
    void isViewCover(boolean value);
}
