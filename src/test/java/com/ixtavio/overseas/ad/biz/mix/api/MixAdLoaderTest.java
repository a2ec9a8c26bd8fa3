/*
 * Tests the ad loader end to end against the local AdServer under Robolectric. MixAdLoader.init
 * fetches the strategy, loaders built per position request pages, and the answers arrive on the
 * main thread. The static helpers init, loader and load are also used by other tests, and await
 * keeps the main looper running while the SDK works in the background. setUp empties the strategy
 * cache and resets its next update time; tearDown stops the server and the stat collector that the
 * tests and setUp started.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixtavio.overseas.ad.api.strategy.AdStrategyLoader;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.AdData;
import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixParams;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;
import com.ixtavio.overseas.ad.interapi.tasks.ObtainStrategyTask;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        // the SDK's strategy cache outlives an application: each test starts without one
        ObtainStrategyTask.getInstance(app).doUpdate(null);
        ObtainStrategyTask.getInstance(app).saveStrategyResponseDataToFile(null);
        // A next update time of 0 lies in the past, so the first load after init must fetch the
        // strategy rather than rely on an old one.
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
        // The strategy fetched by init is stored once its next update time lies in the future.
        await(() -> StrategyUtils.getStrategyNextUpdateTime(app) > System.currentTimeMillis());
        MixAdLoader top = loader("210835");
        MixAdLoader circle = loader("210837");

        // Position 210835 serves nine ads per page, so page 1 holds titles 0 to 8 and page 2 the
        // remaining three, 9 to 11; position 210837 serves four per page.
        assertEquals(titles(0, 9), titles(load(top, 1)));
        assertEquals(titles(9, 12), titles(load(top, 2)));
        assertEquals(titles(0, 4), titles(load(circle, 1)));
        // All three loads used the single strategy fetch made by init, because the cache was still
        // fresh.
        assertEquals(1, AdServer.strategyRequests.size());
        assertEquals("64", AdServer.strategyRequests.get(0).appInfo.appId);
        AdStrategyLoader strategy = new AdStrategyLoader.Builder(app, "64").build();
        await(() -> ObtainStrategyTask.getInstance(app).getWhitelistPkg() != null);
        assertEquals("stg-210835", strategy.getStrategyReportData("210835").getStrategyId());
        assertTrue(strategy.isApkInWhiteList("1", "com.example.notes"));
        assertFalse(strategy.isApkInWhiteList("1", "com.example.unknown"));
        // For type "1" only listed packages pass, while type "5" lets an unlisted package through
        // as well.
        assertTrue(strategy.isApkInWhiteList("5", "com.example.unknown"));

        // A next update time of 1 ms after the epoch marks the cached strategy as expired, so the
        // following load fetches it again and the server counts two strategy requests.
        StrategyUtils.putStrategyNextUpdateTime(app, 1);
        assertEquals(titles(4, 8), titles(load(circle, 2)));
        assertEquals(2, AdServer.strategyRequests.size());
    }

    /** No strategy server, a strategy without the position and an ad server's error each reach the listener as the SDK's error. */
    @Test
    public void errorsReachTheListener() throws Exception {
        int closed;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so a strategy request sent to it cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("cs.ad.strategy.url", "http://127.0.0.1:" + closed + AdServer.STRATEGY_PATH);
        init();
        assertEquals(10002, load(loader("210835"), 1).getRet());

        AdServer.start();
        // The server's strategy no longer lists this position, so the loader gets a strategy that
        // has no entry for it.
        AdServer.positions.remove("210837");
        assertEquals(10003, load(loader("210837"), 1).getRet());

        // The ad server now answers with ret 7, which the SDK passes on to the listener as code
        // 1108.
        AdServer.ret = 7;
        assertEquals(1108, load(loader("210835"), 1).getRet());
        // Only the last load reached the ad server, because the first two failed before any ad
        // request was sent.
        assertEquals(1, AdServer.adRequests.size());
    }

    /** A loaded ad's expose and click send its pings, the click opens its store page, and its watcher follows its package. */
    @Test
    public void loadedAdReportsOpensItsStorePageAndWatchesItsPackage() throws Exception {
        AdServer.start();
        init();
        AdData ad = load(loader("210835"), 1).getMixAdData().getPosData().getAds().get(0);

        ad.reportExpose(app);
        ad.onAdActionClick(app);
        // The application shadow records the activity that the click started: an intent for the
        // store app's package that carries the ad package's market URI.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.example.notes", store.getDataString());
        // The expose and click pings arrive asynchronously, so the test waits until the server has
        // both.
        await(() -> AdServer.pings.size() == 2);
        assertTrue(AdServer.pings.toString(), AdServer.pings.contains("/track?pkg=com.example.notes&event=click&area=3&type=6"));

        int[] status = {-1};
        ad.setStoreType(1);
        // The ad's listener reports the state of its package. The broadcast below announces that
        // package as added, and idling the main looper delivers it, so the state becomes
        // installed.
        ad.init(app, (AdData.IStatusListener) value -> status[0] = value);
        shadowOf(app).grantPermissions("android.permission.INSTALL_PACKAGES");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdData.DOWNLOAD_STATE_INSTALLED, status[0]);
    }

    public static void init() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the SDK under app id "64", the id that the strategy request is expected to
        // carry.
        MixAdLoader.init(app, "64", BrandUtils.getBrand(app), RegionUtils.getRegion(app), true);
    }

    /** Built as the main screen builds its loaders. */
    public static MixAdLoader loader(String posId) {
        MixParams params = new MixParams.Builder()
                .setIds("30", "64", "64", 40, "01", "100", "1")
                .setPkgInfo("com.ixtavio.cs", 200, "2.0.0")
                .build();
        return new MixAdLoader.Builder(RuntimeEnvironment.getApplication(), posId).setMixParams(params).build();
    }

    /** Requests a page and waits for the answer, which comes on the main thread. */
    public static MixAdResponse load(MixAdLoader loader, int page) throws Exception {
        final MixAdResponse[] answer = new MixAdResponse[1];
        loader.reqMixAd(new MixAdRequest.Builder().setPage("" + page).setIsFilterAd(false).build(), response -> {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answer[0] = response;
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    private static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass runs the main looper's pending work and then sleeps 20 ms so the SDK's other
        // threads can progress. The loop ends once the condition holds or 10 s have passed, and
        // the check after it turns a timeout into a failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> titles(MixAdResponse response) {
        // Any non-zero ret fails the test here, with the response's message as the failure text.
        assertEquals(response.getMsg(), 0, response.getRet());
        List<String> titles = new ArrayList<>();
        for (AdData ad : response.getMixAdData().getPosData().getAds()) {
            titles.add(ad.getTitle());
        }
        return titles;
    }

    /**
     * Returns the expected titles from index from up to, but not including, to; for example,
     * titles(9, 12) gives Files, Podcasts and Recorder.
     */
    private static List<String> titles(int from, int to) {
        String[] all = {"Notes", "Weather", "Calculator", "Music", "Camera", "Maps", "Mail", "Clock", "Photos", "Files", "Podcasts", "Recorder"};
        List<String> titles = new ArrayList<>();
        for (int i = from; i < to; i++) {
            titles.add(all[i]);
        }
        return titles;
    }
}
