/*
 * Makes a CloudConfigRegistrar with the app and a module version through its non-public
 * constructor, then takes the CrashHandler singleton. Two exceptions are passed to the handler.
 * Only the one whose stack has a frame in cloudconfig.CloudConfigCtrl is stored, at once, as a row
 * of table_exception_cache. Running the main looper forward then triggers the delayed flush. That
 * flush sends one CustomEvent to the statistics class, with the version and the message, and
 * empties the table.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;

import app.report.impl.CrashHandler;
import app.report.impl.storage.DatabaseHelper;
import cloudconfig.stats.CloudConfigRegistrar;

import vendor.statistics.NearMeStatistics;
import vendor.statistics.event.CustomEvent;

import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {

    /** A crash in the cloud-config client is stored, then the delayed flush hands it to the statistics SDK. */
    @Test
    public void cloudConfigCrashIsStoredThenReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An earlier test's app start may have made the handler, its flush posted on that test's looper.
        CrashHandler.instance = null;
        // The constructor is not public, so it is opened by reflection; the "3.4.0" passed here is
        // expected back as the event's module_version.
        Constructor<CloudConfigRegistrar> registrar = CloudConfigRegistrar.class.getDeclaredConstructor(Context.class, String.class);
        registrar.setAccessible(true);
        registrar.newInstance(app, "3.4.0");
        CrashHandler handler = CrashHandler.getInstance();

        Throwable crash = new IllegalStateException("boom");
        // This single frame's class is what marks the crash as the client's; the second exception
        // keeps the test's own stack and is not stored.
        crash.setStackTrace(new StackTraceElement[]{new StackTraceElement("cloudconfig.CloudConfigCtrl", "update", "CloudConfigCtrl.kt", 1)});
        handler.uncaughtException(Thread.currentThread(), crash);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("not the client's"));
        // Counted straight after the two calls, so the row is written inside uncaughtException.
        assertEquals(1, DatabaseUtils.queryNumEntries(DatabaseHelper.getDatabase(), "table_exception_cache"));

        // Runs main-looper tasks posted with delays of up to 5 seconds, including the flush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Waiting for an empty task submitted to the handler's executor after the flush lets the
        // work the flush queued there finish before the checks.
        handler.executor.submit(() -> { }).get();
        assertEquals(1, NearMeStatistics.events.size());
        CustomEvent event = NearMeStatistics.events.get(0);
        assertEquals(20246, event.tagId);
        assertEquals("3.4.0", event.values.get("module_version"));
        assertTrue(event.values.get("exception").contains("boom"));
        // The row that was sent is removed from the table.
        assertEquals(0, DatabaseUtils.queryNumEntries(DatabaseHelper.getDatabase(), "table_exception_cache"));
    }
}
