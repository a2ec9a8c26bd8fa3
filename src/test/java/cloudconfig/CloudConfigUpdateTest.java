/*
 * Serves bizconfig version 2 with pages 4, timeout 60000 and frequency 5. Once the trace reaches
 * state 101, checks that these values have reached IxdeTraLifecycle and SauUpdateChecker. Its
 * await helper is also used by the other cloud-config test classes.
 */
package cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import config.cloud.ConfigManager;
import sau.update.SauUpdateChecker;
import standin.cloudconfig.ConfigServer;

/** The start's cloud-config client takes a newer bizconfig from the server to the ad screen's settings. */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigUpdateTest {

    @BeforeClass
    public static void serve() throws Exception {
        CloudConfigCtrl.Companion.instances().clear();
        ConfigServer.start("bizconfig", 2, "4", "60000", "5");
    }

    @AfterClass
    public static void stop() {
        ConfigServer.stop();
    }

    /**
     * Each round idles the main looper and sleeps 50 ms, for at most 200 rounds, about ten
     * seconds. It never fails on a timeout, leaving that to the caller's asserts. The final idle
     * runs whatever the last round left posted.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void servedConfigReachesTheAdScreenSettings() throws Exception {
        CloudConfigCtrl client = ConfigManager.getInstance().cloudConfig;
        await(() -> client.traceState("bizconfig").getState() == 101);
        // The page count gets its own wait because the trace state alone does not show that the
        // values were applied.
        await(() -> IxdeTraLifecycle.getMaxPageCount() == 4);
        assertEquals(4, IxdeTraLifecycle.getMaxPageCount());
        assertEquals(60000, IxdeTraLifecycle.getCacheTimeOut());
        // The 5 comes from the third served value, the frequency; 4 and 60000 come from the first
        // two.
        assertEquals(5, SauUpdateChecker.SingletonHolder.instance.maxAttempts);
    }
}
