package lib.core.sdk.base.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import lib.core.sdk.base.task.thread.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen's cache size and clear run in the background and report on main in MAIN mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskRunnerTest {

    private static void awaitPostedToMain() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainModeRunsTheCallableAwayFromMainAndDeliversOnMain() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        TaskRunner runner = new TaskRunner();
        runner.config().threadMode = ThreadMode.MAIN;
        runner.start(o -> {
            result.set(o);
            deliveredOn.set(Thread.currentThread());
        }, () -> {
            ranOn.set(Thread.currentThread());
            return "1.5K";
        });
        awaitPostedToMain();
        assertTrue(ranOn.get() != Looper.getMainLooper().getThread());
        assertEquals("1.5K", result.get());
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
    }

    @Test
    public void backgroundModeDeliversOnTheThreadThatRanTheTask() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new TaskRunner().start(o -> {
            deliveredOn.set(Thread.currentThread());
            done.countDown();
        }, () -> {
            ranOn.set(Thread.currentThread());
            return null;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(ranOn.get(), deliveredOn.get());
    }

    @Test
    public void executeRunsTheConfiguredTaskThenCompletesOnMain() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        AtomicReference<Thread> completedOn = new AtomicReference<>();
        TaskRunner runner = new TaskRunner();
        runner.config().threadMode = ThreadMode.MAIN;
        runner.config().task = () -> ranOn.set(Thread.currentThread());
        runner.execute(() -> completedOn.set(Thread.currentThread()));
        awaitPostedToMain();
        assertTrue(ranOn.get() != null && ranOn.get() != Looper.getMainLooper().getThread());
        assertEquals(Looper.getMainLooper().getThread(), completedOn.get());
    }
}
