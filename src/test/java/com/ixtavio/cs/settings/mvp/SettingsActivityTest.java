/*
 * Opens SettingsActivity with a plain Application. Checks the version text, the cache size and its
 * clearing, the update status and manual check through UpdateApp, the no-network message, and the
 * open-source screen. setUp makes every AsyncTask run inline when executed, and a test can replace
 * that executor to keep tasks from running. await polls while idling the main looper.
 */
package com.ixtavio.cs.settings.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import app.res2.ColorResources;
import com.ixtavio.cs.R;
import app.res2.StringResources;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import lib.core.app.settings.IdResources;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.update.UpdateApp;

/** The settings screen as a user opens it: version, cache size and clear, update status, open source. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs each AsyncTask's work inline when it is executed; results posted to the main thread
        // still need the looper idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void versionAndCacheSizeShowAndClearEmptiesTheCache() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.bin"))) {
            // 1536 bytes / 1024 = 1.5, which the screen must show as 1.5K.
            out.write(new byte[1536]);
        }
        SettingsActivity settings = open();
        assertEquals("2.0.0_f8ee419_220616", settings.versionText.getText().toString());
        await(() -> "1.5K".equals(sizeText(settings)));

        settings.memorySizeButton.performClick();
        // After clearing, the size reads 0K and the cache directory is empty, so the files
        // themselves were removed.
        await(() -> "0K".equals(sizeText(settings)));
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void updateStatusFromTheUpdateApp() {
        // Offers code 201 for this package before the screen opens, so the status on opening must
        // say an update is available, in the settings_ff0000 colour.
        UpdateApp.start().offer(app.getPackageName(), 201, "2.0.1", "", 1000, false, null);
        SettingsActivity settings = open();
        assertEquals(app.getString(StringResources.settings_can_update), hintText(settings));
        assertEquals(app.getColor(ColorResources.settings_ff0000), settings.versionHintButton.textView.getCurrentTextColor());
    }

    @Test
    public void updateStatusFallsBackAfterSixSecondsThenARecheckSaysNoUpdate() {
        // A no-op executor keeps the update check from ever running, so only the screen's own
        // delay can change the status.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        SettingsActivity settings = open();
        assertEquals("", hintText(settings));
        // Six seconds of looper time bring the fallback status; until then the hint is empty.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertEquals(app.getString(StringResources.settings_latest_version), hintText(settings));
        assertEquals(app.getColor(ColorResources.settings_898989), settings.versionHintButton.textView.getCurrentTextColor());

        // a check by hand that finds nothing says so and leaves the status as it is
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        settings.versionHintButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No offer is made in this test, so the check must report "no update" with a toast.
        assertEquals(app.getString(StringResources.settings_no_update), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(StringResources.settings_latest_version), hintText(settings));
    }

    @Test
    public void withNoNetworkTheUpdateButtonSaysSo() {
        SettingsActivity settings = open();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the toast must show without idling the looper, so the check
        // happens within the click itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        settings.versionHintButton.performClick();
        assertEquals(app.getString(StringResources.common_net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openSourceShowsTheAsset() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.open_source_entry).performClick();
        // The intent the settings screen started is read from its shadow and handed to a new
        // OpenSourceActivity, as the system would.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        OpenSourceActivity openSource = Robolectric.buildActivity(OpenSourceActivity.class, intent).setup().get();
        String text = ((TextView) openSource.findViewById(IdResources.open_source_tv)).getText().toString();
        // The text is the assert message, so a mismatch shows what was read.
        assertTrue(text, text.startsWith("Open-source software in this app"));
        assertTrue(text.contains("Glide"));
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs what the screen posted during setup before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static String sizeText(SettingsActivity settings) {
        return settings.memorySizeButton.textView.getText().toString();
    }

    private static String hintText(SettingsActivity settings) {
        return settings.versionHintButton.textView.getText().toString();
    }

    /** The cache size and clear run on the app's thread pool and answer on the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a looper idle, about five seconds, then fails if
        // done still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
