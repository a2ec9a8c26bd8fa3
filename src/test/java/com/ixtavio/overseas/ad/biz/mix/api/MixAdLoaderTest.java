package com.ixtavio.overseas.ad.biz.mix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;
import com.ixtavio.overseas.ad.interapi.tasks.ObtainStrategyTask;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.device.BrandUtils;
import app.device.RegionUtils;
import app.update.dialog.DeviceUtils;
import collector.StatCollector;
import standin.ads.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MixAdLoaderTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DeviceUtils.connectivityManager = null;
        StatCollector.start();
        // the strategy cache outlives an application: each test starts without one
        ObtainStrategyTask.getInstance(app).doUpdate(null);
        ObtainStrategyTask.getInstance(app).saveStrategyResponseDataToFile(null);
        StrategyUtils.putStrategyNextUpdateTime(app, 0);
    }

    @After
    public void tearDown() {
        AdServer.stop();
        StatCollector.stop();
    }

    /** Init fetches the strategy; each position and page then gets its ads, with the strategy read from its cache until it expires. */
    @Test
    public void loadsEachPositionAndPageFromTheStrategysAdServer() throws Exception {
        AdServer.start();
        init();
        long deadline = System.currentTimeMillis() + 10000;
        while (!StrategyUtils.isStrategyFileExists(app) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        MixAdLoader top = loader("210835");
        MixAdLoader circle = loader("210837");

        assertEquals(titles(0, 9), titles(load(top, 1)));
        assertEquals(titles(9, 12), titles(load(top, 2)));
        assertEquals(titles(0, 4), titles(load(circle, 1)));
        assertEquals(1, AdServer.strategyRequests.size());
        assertEquals("64", AdServer.strategyRequests.get(0).appInfo.appId);

        StrategyUtils.putStrategyNextUpdateTime(app, 1);
        assertEquals(titles(4, 8), titles(load(circle, 2)));
        assertEquals(2, AdServer.strategyRequests.size());
    }

    /** No strategy server, a strategy without the position and an ad server's error each reach the listener as the SDK's error. */
    @Test
    public void errorsReachTheListener() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("cs.ad.strategy.url", "http://127.0.0.1:" + closed + AdServer.STRATEGY_PATH);
        init();
        assertEquals(10002, load(loader("210835"), 1).getRet());

        AdServer.start();
        AdServer.positions.remove("210837");
        assertEquals(10003, load(loader("210837"), 1).getRet());

        AdServer.ret = 7;
        assertEquals(1108, load(loader("210835"), 1).getRet());
        assertEquals(1, AdServer.adRequests.size());
    }

    private void init() {
        MixAdLoader.init(app, "64", BrandUtils.getBrand(app), RegionUtils.getRegion(app), true);
    }

    /** Built as the main screen builds its loaders. */
    private MixAdLoader loader(String posId) {
        MixParams params = new MixParams.Builder()
                .setIds("30", "64", "64", 40, "01", "100", "1")
                .setPkgInfo("com.ixtavio.cs", 200, "2.0.0")
                .build();
        return new MixAdLoader.Builder(app, posId).setMixParams(params).build();
    }

    /** Requests a page and waits for the answer, which comes on the main thread. */
    private MixAdResponse load(MixAdLoader loader, int page) throws Exception {
        final MixAdResponse[] answer = new MixAdResponse[1];
        loader.reqMixAd(new MixAdRequest.Builder().setPage("" + page).setIsFilterAd(false).build(), response -> {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answer[0] = response;
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(answer[0]);
        return answer[0];
    }

    private static List<String> titles(MixAdResponse response) {
        assertEquals(response.getMsg(), 0, response.getRet());
        List<String> titles = new ArrayList<>();
        for (AdData ad : response.getMixAdData().getPosData().getAds()) {
            titles.add(ad.getTitle());
        }
        return titles;
    }

    private static List<String> titles(int from, int to) {
        String[] all = {"Notes", "Weather", "Calculator", "Music", "Camera", "Maps", "Mail", "Clock", "Photos", "Files", "Podcasts", "Recorder"};
        List<String> titles = new ArrayList<>();
        for (int i = from; i < to; i++) {
            titles.add(all[i]);
        }
        return titles;
    }
}
