/*
 * Keeps at most one scheduled dispatch task at a time and spaces dispatches by cooldownMs.
 * tryStart records a start time and hands a new CancelToken to the Scheduler. When that token
 * reports completion or cancellation, release clears the start time and records the finish time,
 * which opens the cooldown window. All times come from SystemClock.elapsedRealtime, so changes to
 * the wall clock don't affect them.
 */
package app.monitor.dispatch;

import android.os.SystemClock;

public class RequestThrottle {

    public Scheduler scheduler;
    public CancelToken currentTask;
    public int cooldownMs;
    public volatile long startedAt = -1;
    public volatile long finishedAt = -1;
    public Object lock = new Object();

    public RequestThrottle(Scheduler scheduler, int concurrency, int cooldownMs) {
        this.scheduler = scheduler;
        this.cooldownMs = cooldownMs;
    }


    /**
     * Only the token that is still current can release the throttle, and a late callback from an
     * older token is ignored. The unlocked comparison is a quick filter that is repeated inside
     * the lock.
     */
    public static void release(RequestThrottle throttle, CancelToken token) {
        if (token == throttle.currentTask) {
            synchronized (throttle.lock) {
                if (throttle.currentTask == token) {
                    throttle.startedAt = -1;
                    throttle.finishedAt = SystemClock.elapsedRealtime();
                    throttle.currentTask = null;
                }
            }
        }
    }

    public void tryStart() {
        // A positive startedAt means a task is in flight, so tryStart returns instead of starting
        // a second one.
        if (startedAt > 0 && Integer.MAX_VALUE > SystemClock.elapsedRealtime() - startedAt) {
            return;
        }

        // Example: with cooldownMs 5000 and a finish 3000 ms ago, 5000 > 3000, so tryStart
        // returns; once 5000 ms have passed, it goes on.
        if (finishedAt > 0 && cooldownMs > SystemClock.elapsedRealtime() - finishedAt) {
            return;
        }

        final CancelToken task;
        // The checks are repeated under the lock so that two callers who both passed the unlocked
        // checks cannot both start a task.
        synchronized (lock) {
            if (startedAt > 0 && Integer.MAX_VALUE > SystemClock.elapsedRealtime() - startedAt) {
                return;
            }

            if (finishedAt > 0 && cooldownMs > SystemClock.elapsedRealtime() - finishedAt) {
                return;
            }

            startedAt = SystemClock.elapsedRealtime();
            finishedAt = -1;
            task = new CancelToken() {
                public void onComplete() {
                    release(RequestThrottle.this, this);
                }

                public void onCancel() {
                    release(RequestThrottle.this, this);
                }
            };
            currentTask = task;
        }
        // Scheduling happens outside the lock. The scheduler must call onComplete or onCancel,
        // otherwise startedAt stays set and tryStart keeps returning early.
        scheduler.schedule(task);
    }


    public interface CancelToken {
        void onComplete();

        void onCancel();
    }

    public interface Scheduler {
        void schedule(CancelToken token);
    }
}
