/*
 * Tests MonitorManager.report against StatCollector, a local server that records each request's
 * path in links and answers with the code set in status. A first report checks that the URL macros
 * are filled from the event and the app before the request is sent. A second part then looks at
 * ReportCenter's request queue while mix_in links are sent against a failing server and then a
 * working one. The @After method stops the collector.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.monitor.dispatch.ReportCenter;
import collector.StatCollector;

import com.ixtavio.cmn.biz.monitor.MonitorEvent;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorManagerTest {

    @After
    public void tearDown() {
        StatCollector.stop();
    }

    /** A link is fired with its macros filled; a mix_in link stays in the retry queue until an answer gets through. */
    @Test
    public void firesLinkWithMacrosAndQueuesFailedMixInLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = StatCollector.start();
        // Of these values, the test checks only the result of the second number (10 as $dx$) and
        // of the list with stray spaces (" a" and "b ").
        MonitorEvent event = new MonitorEvent(-1, 10, 20, 30, 40, "0", MonitorEvent.ActionType.DEEP_LINK.code, 1,
                "", "1", Arrays.asList(" a", "b "), null);
        MonitorManager.getInstance().report(app, base + "/click?os=$os$&pkg=$pkg$&dx=$dx$&cr=$cr$&c=__CONTENT__&rf=$rf$", event);
        // The expected path shows that $os$ becomes "android", $pkg$ the app's package, and the
        // list items trimmed and joined with a comma that is URL-encoded as %2C, while $rf$ is
        // left empty.
        assertEquals("/click?os=android&pkg=" + app.getPackageName() + "&dx=10&cr=2&c=a%2Cb&rf=", StatCollector.links.get(0));

        ReportCenter center = ReportCenter.getInstance();
        // ReportCenter is a singleton, so the queue is emptied of anything left over before sizes
        // are counted.
        center.requestQueue.clear();
        // A 500 answer makes the expose report fail, which puts it in the queue.
        StatCollector.status = 500;
        MonitorManager.getInstance().report(app, base + "/mix_in/expose?t=$t$", null);
        assertEquals(1, center.requestQueue.size());
        StatCollector.status = 200;
        MonitorManager.getInstance().report(app, base + "/mix_in/click", null);
        // The successful click adds nothing, so the queue still holds just the failed expose.
        assertEquals(1, center.requestQueue.size());
        // The click is the second path the collector recorded.
        assertEquals("/mix_in/click", StatCollector.links.get(1));
    }
}
