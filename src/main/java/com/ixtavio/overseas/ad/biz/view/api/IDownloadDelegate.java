/*
 * Host-supplied downloader: registers a callback, starts or pauses by package name.
 */
package com.ixtavio.overseas.ad.biz.view.api;

public interface IDownloadDelegate {
    void onChange(IDownloadCallback callback);

    void download(String pkgName);

    void pause(String pkgName);
}
