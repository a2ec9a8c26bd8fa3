/*
 * Checks how Manager.enqueue reports a task's end to its callback as a status, result, thread and
 * exception. run() collects status, result and exception into a list and waits for the callback.
 * It then sleeps a little past the time limit and requires exactly three entries, so a second
 * report within that window would fail the test. A returned value must give COMPLETE with the
 * value, a thrown exception CANCEL with that exception, and a task past its limit TIMEOUT with a
 * TimeoutException.
 */
package app.executor.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.executor.ThreadPoolStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.Test;

/** The pool tells each callback once how its task ended; the cloud download tasks branch on it. */
public class ManagerTest {

    private static List<Object> run(java.util.concurrent.Callable<?> task, long timeoutMs) throws Exception {
        List<Object> report = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        Manager.enqueue(task, (status, result, thread, e) -> {
            report.add(status);
            report.add(result);
            report.add(e);
            done.countDown();
        }, true, timeoutMs, TimeUnit.MILLISECONDS);
        // Fails the test if no callback comes within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The extra wait past the limit gives a second callback time to arrive; if it did, the
        // size check below would see six entries.
        Thread.sleep(timeoutMs + 50);
        assertEquals(3, report.size());
        return report;
    }

    @Test
    public void aReturnedValueIsCompleteAThrownErrorIsCancel() throws Exception {
        List<Object> ok = run(() -> "done", 200);
        assertEquals(ThreadPoolStatus.COMPLETE, ok.get(0));
        assertEquals("done", ok.get(1));
        assertNull(ok.get(2));

        IllegalStateException boom = new IllegalStateException("boom");
        List<Object> failed = run(() -> {
            throw boom;
        }, 200);
        assertEquals(ThreadPoolStatus.CANCEL, failed.get(0));
        assertNull(failed.get(1));
        assertEquals(boom, failed.get(2));
    }

    @Test
    public void aTaskPastItsLimitIsReportedOnceAsTimeout() throws Exception {
        // It sleeps 300 ms against a 50 ms limit, so the limit is reached first.
        List<Object> late = run(() -> {
            Thread.sleep(300);
            return "late";
        }, 50);
        assertEquals(ThreadPoolStatus.TIMEOUT, late.get(0));
        assertTrue(late.get(2) instanceof TimeoutException);
    }
}
