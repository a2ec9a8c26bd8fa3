/*
 * Debug logging helpers for image loading: markLoadStart and logLoadFinished time one load per
 * url, and debug, warn and error prefix the message with its tag and write it to the Android log
 * under one fixed tag. Timing and debug output only happen while CommonUtils reports debug mode,
 * while warn and error always log.
 */
package app.image.util;

import android.text.TextUtils;
import android.util.Log;

import app.device.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ImageLog {
    /**
     * Start times in milliseconds keyed by url; an entry lives from markLoadStart until the
     * matching logLoadFinished removes it, and a second start for the same url overwrites the
     * first.
     */
    public static Map<String, Long> loadStartTimes = new HashMap<>();

    public static void markLoadStart(String imageUrl) {
        if (CommonUtils.getInstance().debug
                && !TextUtils.isEmpty(imageUrl)) {
            loadStartTimes.put(imageUrl, System.currentTimeMillis());
        }
    }

    public static void logLoadFinished(String imageUrl, String append) {
        if (CommonUtils.getInstance().debug
                && !TextUtils.isEmpty(imageUrl)) {
            // Removing rather than reading means a second finish for the same url logs nothing, as
            // does a finish with no recorded start.
            Long startTime = loadStartTimes.remove(imageUrl);
            if (startTime != null) {
                debug("Consumed",
                        "url load finished: " + imageUrl + ", time consumed: " + (System.currentTimeMillis() - startTime) + ", append: " + append);
            }
        }
    }

    public static LogSink getLogSink() {
        LogSink logSink
                = CommonUtils.getInstance().logDelegate == null
                ? new LogSink()
                : CommonUtils.getInstance().logDelegate;

        return logSink;
    }

    public static void debug(String tag, String message) {
        if (CommonUtils.getInstance().debug) {
            getLogSink();
            Log.d("GlideImageLoader", spiltTag(tag, message));
        }

    }

    public static void warn(String tag, String message) {
        getLogSink();
        Log.w("GlideImageLoader", spiltTag(tag, message));
    }

    public static void error(String tag, String message, Exception exception) {
        getLogSink();
        Log.e("GlideImageLoader", spiltTag(tag, message) + ", e=" + exception);
    }

    /**
     * Joins as "tag: message", so tag Consumed gives "Consumed: url load finished: ...".
     */
    private static String spiltTag(String tag, String message) {
        message = tag + ": " + message;
        return message;
    }

}
