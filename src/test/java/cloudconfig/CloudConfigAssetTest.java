/*
 * With ConfigServer stopped, checks what the cloud-config client delivers on its own. The test
 * waits for getUpdateInProgress to turn true and checks that the bizconfig trace reports version
 * 1. A ConfigService subscriber must then receive an entity with maxPages 6, expiredTime 300000
 * and sauFrequency 3, and ConfigServer must have logged no request. The class setup empties
 * CloudConfigCtrl's instance registry before any test reads ConfigManager's client.
 */
package cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import config.cloud.ConfigManager;
import config.cloud.ConfigService;
import standin.cloudconfig.ConfigServer;

/** With no config server the client starts from the bundled asset, which holds the defaults. */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigAssetTest {

    @BeforeClass
    public static void noServer() {
        // Emptied before the server is stopped and before the test first reaches ConfigManager.
        CloudConfigCtrl.Companion.instances().clear();
        ConfigServer.stop();
    }

    @Test
    public void assetConfigIsDelivered() throws Exception {
        CloudConfigCtrl client = ConfigManager.getInstance().cloudConfig;
        // This await gives up after about ten seconds without failing, so on a timeout it is the
        // version assert below that fails.
        CloudConfigUpdateTest.await(() -> client.getUpdateInProgress().get());
        assertEquals(1, client.traceState("bizconfig").getVersion());
        AtomicReference<ConfigEntity> delivered = new AtomicReference<>();
        // The subscriber is a Kotlin function type, so the Java lambda has to return
        // Unit.INSTANCE.
        client.create(ConfigService.class).getConfig().subscribe(entity -> {
            delivered.set(entity);
            return kotlin.Unit.INSTANCE;
        });
        CloudConfigUpdateTest.await(() -> delivered.get() != null);
        assertEquals(6, delivered.get().maxPages);
        assertEquals(300000, delivered.get().expiredTime);
        assertEquals(3, delivered.get().sauFrequency);
        // An empty request log shows the values arrived without the client asking ConfigServer.
        assertTrue(ConfigServer.requests.isEmpty());
    }
}
