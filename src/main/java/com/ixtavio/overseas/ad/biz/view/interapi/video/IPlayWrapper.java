/*
 * Declares a download-info channel: onDownloadUpdate pushes new DownloadInfo, getDownloadInfo
 * reads the current one, and setDownloadDelegate attaches a download-state listener.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

import com.ixtavio.overseas.ad.biz.view.api.DownloadInfo;
import com.ixtavio.overseas.ad.biz.view.api.IDownloadDelegate;

public interface IPlayWrapper {
    void onDownloadUpdate(DownloadInfo downloadInfo);

    DownloadInfo getDownloadInfo();

    /***
     * 设置下载状态监听器
     * @param delegate IDownloadDelegate对象
     */
    void setDownloadDelegate(IDownloadDelegate delegate);
}
