package app.observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableTest {

    /** Values sent from a worker reach a main-thread subscriber mapped, and null mappings are dropped. */
    @Test
    public void subscribeOnMainDeliversOnMainAndDropsNullMappings() {
        // The source sends from its own thread and joins it, so all three values are sent before
        // subscribe returns.
        Observable<Integer> source = new Observable<>(subscriber -> {
            Thread worker = new Thread(() -> {
                for (int i = 1; i <= 3; i++) {
                    subscriber.invoke(i);
                }
            });
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }, null, null);
        List<String> received = new ArrayList<>();
        // Delivery is posted to the main looper, so nothing arrives until it is idled; the mapping
        // for 2 gives null and is dropped.
        source.subscribeOn(Scheduler.MAIN)
                .map(value -> value == 2 ? null : "v" + value)
                .subscribe(value -> {
                    received.add(value + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
                    return Unit.INSTANCE;
                });
        // Runs the posted deliveries on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("v1@main", "v3@main"), received);
    }
}
