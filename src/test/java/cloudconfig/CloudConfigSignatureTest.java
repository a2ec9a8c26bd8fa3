/*
 * Serves bizconfig version 2 signed with a different key and checks that the client refuses it.
 * The trace must end with step -101 and version 1 after exactly one request. The app's database
 * list must hold a name ending in bizconfig@1 and none ending in bizconfig@2. Polling reuses
 * CloudConfigUpdateTest.await.
 */
package cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.config.proto.CachedConfig;
import config.cloud.ConfigManager;
import standin.cloudconfig.ConfigServer;

/** A config file whose signature does not verify is refused; the asset's version stays. */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigSignatureTest {

    @BeforeClass
    public static void serveBadlySigned() throws Exception {
        CloudConfigCtrl.Companion.instances().clear();
        // Same version and values that CloudConfigUpdateTest accepts (pages 4, timeout 60000,
        // frequency 5), so only the signature differs between the two classes.
        ConfigServer.start("bizconfig", 2, "4", "60000", "5");
        ConfigServer.signWithOtherKey = true;
    }

    @AfterClass
    public static void stop() {
        ConfigServer.stop();
    }

    @Test
    public void badlySignedConfigIsRefused() throws Exception {
        CachedConfig trace = ConfigManager.getInstance().cloudConfig.traceState("bizconfig");
        // await never fails by itself; after about ten seconds without a state of 200 or more, the
        // step and version asserts report it.
        CloudConfigUpdateTest.await(() -> trace.getState() >= 200);
        assertEquals(-101, trace.getStep());
        assertEquals(1, trace.getVersion());
        assertEquals(1, ConfigServer.requests.size());
        Context context = RuntimeEnvironment.getApplication();
        // Database names end in the config name and its version, so the refused version 2 left
        // none while version 1 is still there.
        assertFalse(Arrays.stream(context.databaseList()).anyMatch(name -> name.endsWith("bizconfig@2")));
        assertTrue(Arrays.stream(context.databaseList()).anyMatch(name -> name.endsWith("bizconfig@1")));
    }
}
