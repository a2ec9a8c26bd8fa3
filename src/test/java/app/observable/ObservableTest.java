/*
 * Checks two things about Observable under Robolectric. First, a subscribeOn(Scheduler.MAIN) chain
 * takes values emitted on another thread and delivers them on the main looper, skipping any that
 * map to null. Second, disposing subscribers of derived observables leaves the source's own
 * subscriber attached, and the source's release callback runs only once its last subscriber goes.
 */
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
        // The subscribe callback emits 1, 2 and 3 from a separate thread and joins it, so every
        // emission happens off the main thread.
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
                // The lambda cannot throw a checked exception, so an interrupted join is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }, null, null);
        List<String> received = new ArrayList<>();
        // Trace: 1 becomes "v1", 2 maps to null and is dropped, and 3 becomes "v3"; each is
        // expected to arrive with the "@main" suffix.
        source.subscribeOn(Scheduler.MAIN)
                .map(value -> value == 2 ? null : "v" + value)
                .subscribe(value -> {
                    received.add(value + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
                    return Unit.INSTANCE;
                });
        // Runs the tasks queued on the main looper, where subscribeOn(MAIN) hands the values; the
        // assertion must follow this so it sees them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("v1@main", "v3@main"), received);
    }

    /** Disposing the only subscriber of a mapped or scheduled observable leaves the source's own subscriber; the source is let go with its last one. */
    @Test
    public void disposingADerivedSubscriberKeepsTheSourcesOwn() {
        List<String> received = new ArrayList<>();
        int[] released = {0};
        // The first argument emits nothing, so values arrive only through notifyNext; the second
        // counts how many times the source is released.
        Observable<Integer> source = new Observable<>(subscriber -> { }, () -> {
            released[0]++;
            return Unit.INSTANCE;
        }, null);
        Disposable own = source.subscribe(value -> {
            received.add("own" + value);
            return Unit.INSTANCE;
        });
        // Each derived chain gets one subscriber that is disposed at once; neither disposal may
        // take own with it.
        source.map(value -> "mapped" + value).subscribe(value -> Unit.INSTANCE).dispose();
        source.subscribeOn(Scheduler.MAIN).subscribe(value -> Unit.INSTANCE).dispose();
        // Pushes 1 straight into the source; only own is still subscribed, so received must be
        // exactly "own1".
        source.notifyNext$cs(1);
        assertEquals(Arrays.asList("own1"), received);
        // No release yet, because own is still subscribed.
        assertEquals(0, released[0]);
        own.dispose();
        assertEquals(1, released[0]);
    }
}
