package cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import config.cloud.ConfigManager;
import config.cloud.ConfigService;
import standin.cloudconfig.ConfigServer;

/** The start's cloud-config client takes a newer bizconfig from the server. */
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

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void servedConfigIsDelivered() throws Exception {
        CloudConfigCtrl client = ConfigManager.getInstance().cloudConfig;
        await(() -> client.traceState("bizconfig").getState() == 101);
        AtomicReference<ConfigEntity> delivered = new AtomicReference<>();
        client.create(ConfigService.class).getConfig().subscribe(entity -> {
            delivered.set(entity);
            return kotlin.Unit.INSTANCE;
        });
        await(() -> delivered.get() != null);
        assertEquals(4, delivered.get().maxPages);
        assertEquals(60000, delivered.get().expiredTime);
        assertEquals(5, delivered.get().sauFrequency);
    }
}
