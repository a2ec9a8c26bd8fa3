/*
 * Opens IxdeTraActivity with ConfigServer serving 6, 300000 and 3, and with StatCollector and
 * AdServer running for the whole class. It checks both ad sections: first-page contents, refresh
 * to the next page, failure views and retry, install state after a package is added, the store-off
 * dialog, and reloading on resume only after the cache timeout. Every test drives time through the
 * main looper. await moves its clock in 50 ms steps until a condition holds or ten real seconds
 * pass, and texts idles before reading the rows. Section progress is read from topState.state and
 * bottomState.state.
 */
package com.ixtavio.cs.ixdetra.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ixtavio.cs.ixdetra.IxdeTraLifecycle;
import com.ixtavio.overseas.ad.biz.strategy.utils.StrategyUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.Id;
import app.ixdetra.presenter.IxdeTraPresenter;
import app.res.ResourceIds;
import collector.StatCollector;
import standin.ads.AdServer;
import standin.cloudconfig.ConfigServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The main screen opened in the started app, its ads from the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class IxdeTraActivityTest {
    /**
     * Expected first-page names: nine in the top list, and the first four of them in the bottom
     * list.
     */
    private static final List<String> TOP_PAGE_1 = Arrays.asList("Notes", "Weather", "Calculator", "Music", "Camera", "Maps", "Mail", "Clock", "Photos");
    private static final List<String> BOTTOM_PAGE_1 = Arrays.asList("Notes", "Weather", "Calculator", "Music");

    @BeforeClass
    public static void startStandIns() throws Exception {
        ConfigServer.start("bizconfig", 2, "6", "300000", "3");
        StatCollector.start();
        AdServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        ConfigServer.stop();
        StatCollector.stop();
        AdServer.stop();
    }

    @Test
    public void bothSectionsFillWithTheServersAdsAndIcons() {
        IxdeTraActivity activity = openLoaded();
        assertEquals(TOP_PAGE_1, texts(activity, Id.top_recyclerView, Id.tv_app_name));
        assertEquals(BOTTOM_PAGE_1, texts(activity, Id.bottom_recyclerView, Id.tv_name));
        // Only the buttons of the first three rows are compared.
        assertEquals(Arrays.asList("Install", "Install", "Install"), texts(activity, Id.top_recyclerView, Id.btn_cta).subList(0, 3));
        await(() -> AdServer.pings.size() >= 13);
        assertTrue(AdServer.pings.toString(), AdServer.pings.contains("/track?pkg=com.example.photos&event=expose&page=1"));
    }

    @Test
    public void refreshShowsEachSectionsNextPage() {
        IxdeTraActivity activity = openLoaded();
        // Both refreshes are tapped before the wait, and state 6 is then awaited on both sections
        // together.
        activity.findViewById(Id.btnFreshTop).performClick();
        activity.findViewById(Id.fl_bottom_refresh).performClick();
        await(() -> activity.topState.state == 6 && activity.bottomState.state == 6);
        // The top list's next page has three names, while the bottom list moves on to the fifth to
        // eighth names of the top's first page.
        assertEquals(Arrays.asList("Files", "Podcasts", "Recorder"), texts(activity, Id.top_recyclerView, Id.tv_app_name));
        assertEquals(Arrays.asList("Camera", "Maps", "Mail", "Clock"), texts(activity, Id.bottom_recyclerView, Id.tv_name));
    }

    @Test
    public void failedSectionsShowTheirFailureViewAndATapRetries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> StrategyUtils.getStrategyNextUpdateTime(app) > System.currentTimeMillis());
        AdServer.stop();
        // Built directly rather than through openLoaded, which waits for state 4 and would fail
        // the test after ten seconds.
        IxdeTraActivity activity = Robolectric.buildActivity(IxdeTraActivity.class).setup().get();
        await(() -> activity.topState.state == 3 && activity.bottomState.state == 3);
        assertEquals(View.VISIBLE, activity.topRetryView.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomFailView.getVisibility());
        // With the top section failed, its list is hidden while its retry view shows.
        assertEquals(View.GONE, activity.findViewById(Id.top_recyclerView).getVisibility());

        // Restarted before the taps, so the retries reach the server again.
        AdServer.start();
        // The retries are taps on the section containers top and btm_layout, not on the failure
        // views themselves.
        activity.findViewById(Id.top).performClick();
        activity.findViewById(Id.btm_layout).performClick();
        await(() -> activity.topState.state == 4 && activity.bottomState.state == 4);
        assertEquals(View.GONE, activity.topRetryView.getVisibility());
        assertEquals(TOP_PAGE_1, texts(activity, Id.top_recyclerView, Id.tv_app_name));
        assertEquals(BOTTOM_PAGE_1, texts(activity, Id.bottom_recyclerView, Id.tv_name));
    }

    @Test
    public void packageAddedWhileOpenFlipsItsRowsToOpen() {
        IxdeTraActivity activity = openLoaded();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        // The package is put in the shadow package manager before the broadcast, the order in
        // which a real install happens.
        shadowOf(app.getPackageManager()).installPackage(notes);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        // idle(0) runs everything due now without moving the looper clock.
        idle(0);
        // com.example.notes is the first row in both lists, so only its button turns to Open and
        // the second row stays Install.
        assertEquals(Arrays.asList("Open", "Install"), texts(activity, Id.top_recyclerView, Id.btn_cta).subList(0, 2));
        ViewGroup bottom = activity.findViewById(Id.bottom_recyclerView);
        // INVISIBLE rather than GONE, so the hidden download icon keeps its space in the row.
        assertEquals(View.INVISIBLE, bottom.getChildAt(0).findViewById(Id.iv_download_icon).getVisibility());
        assertEquals(View.VISIBLE, bottom.getChildAt(1).findViewById(Id.iv_download_icon).getVisibility());
    }

    @Test
    public void tapOnUninstalledAppWithTheStoreOffShowsTheDialog() {
        IxdeTraActivity activity = openLoaded();
        ViewGroup top = activity.findViewById(Id.top_recyclerView);
        // The tap goes to the name of the first row, Notes.
        top.getChildAt(0).findViewById(Id.tv_app_name).performClick();
        idle(0);
        // The latest dialog is cast to AppCompatDialog, so any other dialog type fails here with a
        // ClassCastException.
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Turn on Google Play", ((TextView) dialog.findViewById(ResourceIds.alertTitle)).getText().toString());
        // button1 is the positive button; pressing it must close the dialog and start the app
        // details settings for com.android.vending.
        dialog.findViewById(android.R.id.button1).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.android.vending", settings.getDataString());
        // the click is reported: its monitor link reaches the ad server
        await(() -> AdServer.pings.stream().anyMatch(p -> p.startsWith("/track?pkg=com.example.notes&event=click")));
    }

    /**
     * Back within the cache time the screen asks for nothing; after it, both sections load page 1
     * afresh, showing the loading for 800 ms at least.
     */
    @Test
    public void resumeReloadsOnlyAfterTheCacheTimesOut() {
        // Built directly to keep the controller for the pause and resume calls below.
        ActivityController<IxdeTraActivity> controller = Robolectric.buildActivity(IxdeTraActivity.class).setup();
        IxdeTraActivity activity = controller.get();
        await(() -> activity.topState.state == 4 && activity.bottomState.state == 4);
        // Request count after the first load; a resume within the cache time must leave it
        // unchanged.
        int asked = AdServer.adRequests.size();
        controller.pause().resume();
        idle(0);
        assertEquals(asked, AdServer.adRequests.size());

        controller.pause();
        ((IxdeTraPresenter) activity.mvpPresenter).lastRequestTime -= IxdeTraLifecycle.getCacheTimeOut() + 1;
        controller.resume();
        long resumed = SystemClock.uptimeMillis();
        idle(0);
        // Read right after the resume, before the sections finish loading.
        assertEquals(1, activity.topState.state);
        await(() -> activity.topState.state == 4 && activity.bottomState.state == 4);
        // Measured on the looper's uptime clock, which await moves 50 ms per round, so the 800 ms
        // floor is in looper time.
        assertTrue(SystemClock.uptimeMillis() - resumed >= 800);
        // Exactly two new ad requests, from the page-1 reload of both sections.
        assertEquals(asked + 2, AdServer.adRequests.size());
        assertEquals(TOP_PAGE_1, texts(activity, Id.top_recyclerView, Id.tv_app_name));
    }

    /**
     * Waits for state 4 on both sections; await fails the test if that takes more than ten
     * seconds.
     */
    private static IxdeTraActivity openLoaded() {
        IxdeTraActivity activity = Robolectric.buildActivity(IxdeTraActivity.class).setup().get();
        await(() -> activity.topState.state == 4 && activity.bottomState.state == 4);
        return activity;
    }

    /** The texts of the given view in each row of the list. */
    private static List<String> texts(IxdeTraActivity activity, int listId, int textId) {
        // Runs what is due first, so the rows read reflect updates already posted.
        idle(0);
        ViewGroup list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Reads the list's current child views, so only rows laid out at this moment appear, in
        // their order on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Moves the looper's clock forward by millis and runs what comes due; 0 runs only what is due
     * now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, its clock moving, until the condition holds; 10 s at most. */
    private static void await(BooleanSupplier condition) {
        // The deadline is in wall time. With a 20 ms real sleep per round there are at most about
        // 500 rounds, moving the looper clock up to about 25 s.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turning the interrupt into an AssertionError keeps await free of a throws
                // clause.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a timeout fails with an assertion.
        assertTrue(condition.getAsBoolean());
    }
}
