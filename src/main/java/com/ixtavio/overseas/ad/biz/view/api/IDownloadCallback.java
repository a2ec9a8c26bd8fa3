/*
 * Receives each download state change as a DownloadInfo.
 */
package com.ixtavio.overseas.ad.biz.view.api;

public interface IDownloadCallback {
    void onDownloadChange(DownloadInfo downloadInfo);
}
