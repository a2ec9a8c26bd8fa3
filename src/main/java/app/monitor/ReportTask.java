/*
 * Sends one monitor link immediately on whatever thread runs it, handing the result to a
 * ReportCallback tied to ReportCenter's singleton and this task's request.
 */
package app.monitor;

import android.content.Context;

import app.monitor.dispatch.ReportCallback;
import app.monitor.dispatch.ReportCenter;
import app.monitor.dispatch.ReportRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends one monitor link now; when it gets through, its request leaves ReportCenter's retry queue.
 */
public class ReportTask implements Runnable {
    /**
     * Supplies the sender that run uses.
     */
    public final MonitorManager manager;
    public final Context context;
    public final String url;
    public final boolean isTry;
    public final boolean isNeedTry;
    public final ReportRequest request;

    public ReportTask(MonitorManager manager, Context context, String url, boolean isTry,
            boolean isNeedTry, ReportRequest request) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.isTry = isTry;
        this.isNeedTry = isNeedTry;
        this.request = request;
    }

    @Override
    public void run() {
        // The counter and the latch of one are fresh and awaited by no one here, so this send is
        // counted in no retry pass's totals.
        manager.sender.send(context, url, new ReportCallback(ReportCenter.getInstance(), request,
                new AtomicInteger(), new CountDownLatch(1)));
    }
}
