/*
 * Keeps one process-wide instance on the application context, so a caller passing an activity does
 * not keep it alive. Each reported map is turned into JSON and posted as gzipped data inside a
 * runnable given to DeviceUtils.execute.
 */
package app.stat.util;

import android.content.Context;

import app.update.dialog.DeviceUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the st sdk's own error events (DeviceUtils.buildErrorEvent maps) to the error-report url.
 */
public final class ReportEngine {
    private static ReportEngine instance;
    public final Context context;

    private ReportEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized ReportEngine getInstance(Context context) {
        if (instance == null) {
            instance = new ReportEngine(context);
        }
        return instance;
    }

    public void reportEvent(final Map event) {
        DeviceUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The map is read only when the runnable runs, so changes the caller makes before
                // then can show in what is sent.
                DeviceUtils.postGzipData(context, new JSONObject(event).toString(), null);
            }
        });
    }
}
