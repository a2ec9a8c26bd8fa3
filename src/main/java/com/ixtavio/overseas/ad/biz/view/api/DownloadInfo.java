/*
 * Plain mutable record of one package's download state, delivered through
 * IDownloadCallback.onDownloadChange; status holds one of the codes below, alongside progress and
 * a button label.
 */
package com.ixtavio.overseas.ad.biz.view.api;

/**
 * 下载信息
 */
public class DownloadInfo {

    /**
     * Codes 0 to 9 are compared by value, so each must stay distinct.
     */
    public static final int UNINITIALIZED = 0;
    public static final int PREPARE = 1;
    public static final int UPDATE = 2;
    public static final int STARTED = 3;
    public static final int RESERVED = 4;
    public static final int PAUSED = 5;
    public static final int FAILED = 6;
    public static final int FINISHED = 7;
    public static final int INSTALLING = 8;
    public static final int INSTALLED = 9;

    public int status;

    public String btnStrStatus;
    public float progress;

    public String pkg;

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "status=" + status +
                ", btnStrStatus='" + btnStrStatus + '\'' +
                ", progress=" + progress +
                ", pkg='" + pkg + '\'' +
                '}';
    }
}
