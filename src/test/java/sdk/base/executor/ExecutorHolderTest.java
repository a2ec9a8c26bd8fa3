package sdk.base.executor;

import static org.junit.Assert.assertNotSame;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** DeviceUtils' execute/post/dispatch hand tasks to these pools: never to the caller's thread. */
public class ExecutorHolderTest {

    @Test
    public void bothPoolsRunTasksOffTheCallersThread() throws Exception {
        for (TaskExecutor executor : new TaskExecutor[] {PrimaryExecutorHolder.executor, SecondaryExecutorHolder.executor}) {
            FutureTask<Thread> task = new FutureTask<>(Thread::currentThread);
            executor.execute(task);
            assertNotSame(Thread.currentThread(), task.get(5, TimeUnit.SECONDS));
        }
    }
}
