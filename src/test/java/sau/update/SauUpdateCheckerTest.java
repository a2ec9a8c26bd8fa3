package sau.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;
import app.update.agent.UpdateResultCallback;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import standin.update.UpdateApp;
import update.sau.DialogIds;

/**
 * The update check as the main screen (an Activity, every maxAttempts-th check) and Settings (the
 * Application context, then the Activity on its button; every check) start it, against the update
 * app's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SauUpdateCheckerTest {
    private final SauUpdateChecker checker = SauUpdateChecker.SingletonHolder.instance;
    private final List<String> results = new ArrayList<>();
    private final UpdateResultCallback settings = new UpdateResultCallback() {
        @Override
        public void onResult(int found, int newVersion, boolean shown) {
            results.add(found + " " + newVersion + " " + shown);
        }
    };
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void newerVersionOffered() {
        UpdateApp.start().offer(app.getPackageName(), 201, "2.0.1", "Faster lists", 1536000, false, null);
        check(app, 1, settings);
        assertResult("1 201 false");
        assertNull(ShadowDialog.getLatestDialog());

        for (int i = 1; i <= 3; i++) {
            check(activity, 3, null);
            assertEquals(i == 3, ShadowDialog.getLatestDialog() != null);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version: 2.0.1", text(dialog, DialogIds.sau_dialog_vername));
        assertEquals("Size: 1.5MB", text(dialog, DialogIds.sau_dialog_size));
        assertEquals("Faster lists", text(dialog, DialogIds.sau_dialog_description));
        assertEquals("Upgrade now", text(dialog, android.R.id.button1));
        click(dialog, DialogInterface.BUTTON_NEGATIVE, "Later");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installExitAndUpgradeNow() throws Exception {
        File apk = new File(app.getFilesDir(), "update.apk");
        assertTrue(apk.createNewFile());
        UpdateApp.start().offer(app.getPackageName(), 201, "2.0.1", "", 1000, true, apk.getPath());
        check(activity, 1, settings);
        assertResult("1 201 true");
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE, "Install now");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());

        check(activity, 1, settings);
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE, "Exit");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        UpdateApp.start().offer(app.getPackageName(), 202, "2.0.2", "", 1000, false, null);
        check(activity, 1, settings);
        Dialog offer = ShadowDialog.getLatestDialog();
        click(offer, DialogInterface.BUTTON_POSITIVE, "Upgrade now");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertFalse(offer.isShowing());
        // the update app has it in hand: no further offer meanwhile
        check(activity, 1, settings);
        assertResult("1 201 true", "1 202 true", "0 -1 false");
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNewerVersionOrNoUpdateApp() {
        check(app, 1, settings);
        check(activity, 1, settings);
        assertResult("0 -1 false", "0 -1 false");

        UpdateApp.start().offer(app.getPackageName(), 200, "2.0.0", "", 1000, false, null);
        check(app, 1, settings);
        check(activity, 1, settings);
        assertResult("0 -1 false", "0 -1 false");
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void check(android.content.Context context, int interval, UpdateResultCallback callback) {
        checker.checkUpdate(context, interval, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertResult(String... expected) {
        assertArrayEquals(expected, results.toArray());
        results.clear();
    }

    private static void click(Dialog dialog, int which, String label) {
        TextView button = dialog.findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2);
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
