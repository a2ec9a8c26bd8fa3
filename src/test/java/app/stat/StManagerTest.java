/*
 * Drives StManager end to end against StatCollector, which is started before each test and stopped
 * after it. StatCollector's strategies map supplies what fetchStrategy receives, its status sets
 * the answer to a post, and its events list holds what was posted. Rows waiting in t_biz_entity
 * are counted directly from the database. The two tests cover an event stored until its strategy
 * exists and the log switch is on, and an event kept after a failed post until a later upload
 * succeeds.
 */
package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;

import app.device.util.CommonUtils;
import app.stat.db.DbHelper;
import app.update.dialog.DeviceUtils;
import collector.StatCollector;
import sdk.core.SdkCore;
import sdk.core.stat.manager.internal.InitState;
import sdk.core.stat.manager.internal.PreloadTask;
import sdk.core.stat.manager.internal.StrategyUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StatCollector.start();
        // Static state shared across tests is cleared before PreloadTask runs, so each test starts
        // from the same singleton state.
        DeviceUtils.connectivityManager = null;
        InitState.sInitError = false;
        SdkCore.getInstance().config = null;
        new PreloadTask(app).run();
    }

    @After
    public void tearDown() {
        StatCollector.stop();
    }

    /** An event with no strategy waits in t_biz_entity; once its strategy is fetched, the exit report uploads it while the log switch is on. */
    @Test
    public void eventWithoutStrategyIsStoredThenUploadedOnExit() throws Exception {
        // A data type with no strategy yet reports status 6 and leaves one row stored.
        assertEquals(6, record("app-active"));
        assertEquals(1, storedEvents());

        // The strategy is served, fetched into the config, and then logSwitch is turned off in
        // that fetched config.
        StatCollector.strategies.put("app-active", new JSONObject().put("dataType", "app-active").put("category", 3));
        StrategyUtil.fetchStrategy(app, app.getPackageName());
        SdkCore.getInstance().config.getJSONObject("data").put("logSwitch", false);
        new ExitReportTask(StManager.getInstance(), app).run();
        // While logSwitch is false the exit report must leave the row in place.
        assertEquals(1, storedEvents());

        SdkCore.getInstance().config.getJSONObject("data").put("logSwitch", true);
        new ExitReportTask(StManager.getInstance(), app).run();
        // With the switch on, the row is uploaded and deleted, and the collector receives exactly
        // that event with a non-empty evtId.
        assertEquals(0, storedEvents());
        assertEquals(1, StatCollector.events.size());
        assertEquals("app-active", StatCollector.events.get(0).getString("dataType"));
        assertTrue(StatCollector.events.get(0).getString("evtId").length() > 0);
    }

    /** An event with a strategy is posted at once; when the post fails it stays stored for the next upload. */
    @Test
    public void failedPostKeepsEventForNextUpload() throws Exception {
        // The strategy carries eventValue 9; the data type is recorded before the fetch, and
        // status 500 makes the immediate post fail.
        StatCollector.strategies.put("mix_fr_click", new JSONObject().put("dataType", "mix_fr_click").put("category", 2).put("eventValue", 9));
        StrategyUtil.recordDataType(app, "mix_fr_click");
        StrategyUtil.fetchStrategy(app, app.getPackageName());
        StatCollector.status = 500;

        // Status 7 is reported, yet the failed post leaves the row stored and nothing collected.
        assertEquals(7, record("mix_fr_click"));
        assertEquals(1, storedEvents());
        assertTrue(StatCollector.events.isEmpty());

        StatCollector.status = 200;
        // A later upload with status 200 sends the kept row and deletes it; eventValue comes back
        // as the string "9".
        CommonUtils.reportAllData(app);
        assertEquals(0, storedEvents());
        assertEquals("9", StatCollector.events.get(0).getString("eventValue"));
    }

    /**
     * The status callback fills the queue from whichever thread reports it. If none arrives within
     * 10 seconds, poll returns null and unboxing it throws, which fails the test.
     */
    private int record(String dataType) throws Exception {
        BlockingQueue<Integer> statuses = new ArrayBlockingQueue<>(4);
        Map<String, String> event = new HashMap<>();
        event.put("dataType", dataType);
        StManager.getInstance().recordEvent(app, event, statuses::add, "7", null);
        return statuses.poll(10, TimeUnit.SECONDS);
    }

    private long storedEvents() {
        return DatabaseUtils.queryNumEntries(DbHelper.getDatabase(app), "t_biz_entity");
    }
}
