package app.monitor.send;

import android.content.Context;

/**
 * Sends one monitor link and tells the callback what came back.
 */
public interface ReportSender {
    void send(Context context, String url, HttpUtils.ResponseCallback callback);
}
