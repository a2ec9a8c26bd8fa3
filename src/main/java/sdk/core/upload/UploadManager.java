/*
 * A single daemon thread runs the report timer, so it never keeps the process alive and uploads
 * never overlap. startTimer and stopTimer are synchronized on the instance and guard reportTimer,
 * which is null whenever nothing is scheduled.
 */
package sdk.core.upload;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Holds the upload task and the report timer, which uploads the stored events every
 * REPORT_PERIOD_SECONDS while it runs.
 */
public final class UploadManager {
    public static final long REPORT_PERIOD_SECONDS = 60;
    private static final UploadManager INSTANCE = new UploadManager();

    public final UploadTask uploadTask = new UploadTask();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "st-report-timer");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> reportTimer;

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing while the timer already runs.
     */
    public synchronized void startTimer(final Context context) {
        if (reportTimer == null) {
            // With a fixed delay, the first upload comes 60 seconds after start and each next one
            // 60 seconds after the previous ends, so a slow upload pushes the next back instead of
            // stacking.
            reportTimer = timer.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    uploadTask.report(context);
                }
            }, REPORT_PERIOD_SECONDS, REPORT_PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public synchronized void stopTimer() {
        if (reportTimer != null) {
            // cancel(false) lets an upload already running finish; clearing the field lets a later
            // startTimer schedule anew.
            reportTimer.cancel(false);
            reportTimer = null;
        }
    }
}
