/*
 * Holds pending monitor links in a concurrent queue and, when the throttle asks, schedules a pass
 * that resends a snapshot of them on one daemon thread. Each send reports through a ReportCallback
 * sharing one success counter and one latch; the pass then logs, and tells the throttle's token
 * whether it completed or was interrupted.
 */
package app.monitor.dispatch;

import android.content.Context;

import app.log.Log2;
import app.monitor.MonitorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The retry queue of mix_in monitor links: each stays queued until a send of it gets a valid
 * answer. A retry pass runs RETRY_DELAY_MS after the throttle starts it and sends every queued
 * link again.
 */
public class ReportCenter implements RequestThrottle.Scheduler {
    public static final int RETRY_DELAY_MS = 30000;
    /**
     * Created eagerly on class load, so getInstance never returns null.
     */
    private static final ReportCenter INSTANCE = new ReportCenter();

    public final Queue<ReportRequest> requestQueue = new ConcurrentLinkedQueue<>();
    public final RequestThrottle throttle = new RequestThrottle(this, 1, RETRY_DELAY_MS);
    /**
     * A single thread runs passes one at a time; a pass blocked in await delays the next one.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "monitor-retry");
        thread.setDaemon(true);
        return thread;
    });
    public Context context;

    public static ReportCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, so the long-lived singleton holds no Activity; every retry
     * send uses it.
     */
    public void setInitData(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The request got through: it leaves the retry queue.
     */
    public static void processRequest(ReportCenter owner, ReportRequest request) {
        // Removes one equal element; a request no longer queued is ignored.
        owner.requestQueue.remove(request);
    }

    @Override
    public void schedule(final RequestThrottle.CancelToken token) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // A snapshot, so links added or removed during the pass leave the latch count
                // unchanged.
                List<ReportRequest> pending = new ArrayList<>(requestQueue);
                // An empty queue gives a zero count, and await returns at once.
                CountDownLatch latch = new CountDownLatch(pending.size());
                AtomicInteger successCount = new AtomicInteger();
                for (ReportRequest request : pending) {
                    MonitorManager.getInstance().sender.send(context, request.url,
                            new ReportCallback(ReportCenter.this, request, successCount, latch));
                }
                try {
                    // Blocks until the latch has been counted down once per sent link.
                    latch.await();
                    Log2.debug("ReportCenter", "retried " + pending.size() + ", sent " + successCount.get());
                    token.onComplete();
                } catch (InterruptedException e) {
                    token.onCancel();
                }
            }
        }, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }
}
