/*
 * Drives the app's start under Robolectric as a scripted session. Class setup starts ConfigServer,
 * taking its bizconfig values from a system property, and also StatCollector and AdServer. The
 * single test then starts UpdateApp, prints theme, lifecycle and cloud-config state, opens the
 * first screen and runs each action from the start property. The deque of open screens is shared
 * by start, follow, idle and show. follow keeps it in step with finished screens and newly started
 * intents, and show prints and saves the top screen after every step, numbering files with the
 * shared step counter.
 */
package com.ixtavio.cs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import app.config.proto.CachedConfig;
import app.lifecycle.LifecycleRegistry;
import app.res.ThemeManager;
import cloudconfig.CloudConfigCtrl;
import collector.StatCollector;
import com.ixtavio.cs.common.lifecycle.IModuleLifecycle;
import config.cloud.ConfigManager;
import standin.ads.AdServer;
import standin.cloudconfig.ConfigServer;
import standin.update.UpdateApp;

/**
 * Starts the app under Robolectric the way a user opens it (README, "Start"): the stand-ins, the
 * Application from the manifest, then the launcher screen (or -Dstart.screen=class) and the
 * actions in -Dstart ("tap:id_name", "back", "wait:ms", "open:class"), printing the visible views
 * and writing a PNG of the screen (target/start/) after each step. A screen of this app that a step
 * starts comes on top, and one that finishes shows the one below again. -Dstart.bizconfig=pages,timeoutMs,frequency
 * sets what the config server serves (version 2); by default it serves the app's defaults.
 * -Dstart.update=versionCode makes the update app offer that version of this app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartRunner {
    /**
     * Counts the screenshots show has written; it names each PNG file and only grows.
     */
    private static int step;
    /** The screens of this app that are open, the top one first. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @BeforeClass
    public static void startStandIns() throws Exception {
        // With no property the server gets 6, 300000 and 3, the values the asset holds in
        // CloudConfigAssetTest. Each comma-separated part is passed on as a string.
        String[] bizconfig = System.getProperty("start.bizconfig", "6,300000,3").split(",");
        System.out.println("config server: " + ConfigServer.start("bizconfig", 2, bizconfig));
        System.out.println("statistics collector: " + StatCollector.start());
        System.out.println("ad server: " + AdServer.start());
    }

    @AfterClass
    public static void stopStandIns() {
        ConfigServer.stop();
        StatCollector.stop();
        AdServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        UpdateApp updateApp = UpdateApp.start();
        String update = System.getProperty("start.update");
        if (update != null) {
            // The given number is the offered version code and also builds the name:
            // start.update=205 offers code 205 named 2.0.205.
            updateApp.offer(app.getPackageName(), Integer.parseInt(update), "2.0." + update, "A newer version.", 1572864, false, null);
        }
        System.out.println("update app: " + (update == null ? "no offer" : "offers version " + update));
        // The default theme resource is shown by entry name, so the output says which style is in
        // use.
        System.out.println("theme mode: " + ThemeManager.INSTANCE.getMode() + " ("
                + app.getResources().getResourceEntryName(ThemeManager.INSTANCE.getDefaultThemeResource()) + ")");
        // One line per registered lifecycle, in the registry's order, with its priority.
        for (IModuleLifecycle lifecycle : LifecycleRegistry.lifecycles) {
            System.out.println("lifecycle started: " + lifecycle.getClass().getName() + " (priority " + lifecycle.getPriority() + ")");
        }
        CloudConfigCtrl client = ConfigManager.getInstance().cloudConfig;
        CachedConfig trace = client.traceState("bizconfig");
        // Waits up to 10000 ms of looper time for state 101 or any state from 200 up, then prints
        // the trace either way; the run goes on even if neither came.
        idle(() -> trace.getState() == 101 || trace.getState() >= 200, 10000);
        System.out.println("cloud config: " + trace.describe(true) + ", initialized " + client.getUpdateInProgress().get());
        System.out.println("config applied: " + describeApplied());

        // A MAIN/LAUNCHER intent limited to this package finds the launcher screen the manifest
        // declares; the first match is used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        // start.screen overrides the launcher. With no property and no launcher the name is empty,
        // so Class.forName below throws.
        String screen = System.getProperty("start.screen", launchers.isEmpty() ? "" : launchers.get(0).activityInfo.name);
        Class<?> screenClass;
        try {
            screenClass = Class.forName(screen);
        } catch (ClassNotFoundException e) {
            System.out.println("screen " + screen + " is not in the build yet");
            return;
        }
        // Robolectric's setup takes the screen through create, start, post-create, resume and
        // visible before it is pushed as the only entry.
        screens.push(Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup());
        // Screens that the first one starts during setup are pushed before the first screenshot is
        // taken.
        follow(app);
        show(screens.peek().get(), "open " + screen);
        // Split on runs of whitespace; an unset or blank property yields one empty string, which
        // the loop skips.
        for (String action : System.getProperty("start", "").trim().split("\\s+")) {
            if (action.isEmpty()) continue;
            // Each action works on whichever screen is on top at that moment.
            Activity activity = screens.peek().get();
            if (action.equals("back")) {
                // Back may finish the screen; follow below then pops it and resumes the one
                // underneath.
                activity.onBackPressed();
            } else if (action.startsWith("wait:")) {
                // The number after "wait:" is a span in milliseconds; the condition never holds,
                // so idle runs the looper for the whole span.
                long end = Long.parseLong(action.substring(5));
                idle(() -> false, end);
            } else if (action.startsWith("open:")) {
                // as the system opens a screen of an app: a new task's intent for that component
                app.startActivity(new Intent().setClassName(app, action.substring(5)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (action.startsWith("tap:")) {
                // Looked up first in this app's package, then in the framework's, so "tap:button1"
                // reaches android.R.id.button1 in a dialog.
                int id = app.getResources().getIdentifier(action.substring(4), "id", app.getPackageName());
                if (id == 0) {
                    id = app.getResources().getIdentifier(action.substring(4), "id", "android");
                }
                // an open dialog takes the tap first
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (view == null) {
                    view = activity.findViewById(id);
                }
                if (view == null) {
                    System.out.println("no view " + action.substring(4));
                    // An unknown view skips the idle, follow and screenshot for this action.
                    continue;
                }
                view.performClick();
            }
            // Runs what the action posted before follow looks for finished screens and new
            // intents.
            shadowOf(Looper.getMainLooper()).idle();
            follow(app);
            show(screens.peek().get(), action);
        }
    }

    /**
     * The top screen that finished goes and the one below resumes; each screen of this app that was
     * started since comes on top; an intent to another app is printed and not followed.
     */
    private static void follow(Application app) throws ClassNotFoundException {
        // Only the top is checked, and never when it is the last screen, so the deque always keeps
        // an entry for peek.
        if (screens.size() > 1 && screens.peek().get().isFinishing()) {
            // The finished screen goes through pause, stop and destroy. The one below then
            // restarts and resumes, as when the system returns to it.
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
        }
        // Drains the intents the shadow application recorded, in order; each pushed screen becomes
        // the top for the next intent.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            ComponentName component = intent.getComponent();
            // Intents with no explicit component, or one in another package, are printed and
            // dropped.
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("intent to another app: " + intent);
                continue;
            }
            // The current top is paused before the new screen is set up and stopped after it, the
            // lifecycle order of opening one screen over another.
            ActivityController<? extends Activity> below = screens.peek().pause();
            // The intent goes to buildActivity so the new screen sees its action, data and extras.
            screens.push(Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup());
            below.stop();
        }
    }

    /**
     * Builds a one-line summary of the applied config: the entity's three fields when
     * ConfigManager holds one, then values read by reflection. Reflection keeps this class free of
     * compile-time references to IxdeTraLifecycle and SauUpdateChecker.
     */
    private static String describeApplied() {
        StringBuilder applied = new StringBuilder();
        if (ConfigManager.getInstance().configEntity != null) {
            applied.append("entity{maxPages=").append(ConfigManager.getInstance().configEntity.maxPages)
                    .append(", expiredTime=").append(ConfigManager.getInstance().configEntity.expiredTime)
                    .append(", sauFrequency=").append(ConfigManager.getInstance().configEntity.sauFrequency).append("} ");
        }
        try {
            Class<?> lifecycle = Class.forName("com.ixtavio.cs.ixdetra.IxdeTraLifecycle");
            // Both getters are static, so invoke is given a null target.
            applied.append("maxPageCount=").append(lifecycle.getMethod("getMaxPageCount").invoke(null))
                    .append(", cacheTimeOut=").append(lifecycle.getMethod("getCacheTimeOut").invoke(null));
            Class<?> checker = Class.forName("sau.update.SauUpdateChecker$SingletonHolder");
            // Reads the static field instance, then the public field maxAttempts on that object's
            // own class.
            Object instance = checker.getField("instance").get(null);
            applied.append(", maxAttempts=").append(instance.getClass().getField("maxAttempts").get(instance));
        } catch (ReflectiveOperationException e) {
            applied.append("(IxdeTraLifecycle is not in the build yet)");
        }
        return applied.toString();
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Each round moves the main looper's clock 50 ms, draws the top screen and sleeps 50 ms of
     * real time, until the condition holds or millis of looper time have passed. For example,
     * "wait:1000" takes 20 rounds. The final idle runs what came due at the end.
     */
    private static void idle(Condition condition, long millis) throws InterruptedException {
        // the main looper's clock moves with the wait, so delayed posts come due
        for (long waited = 0; waited < millis && !condition.met(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // the open screen, drawn as a display would (animations move on)
            if (!screens.isEmpty()) {
                View display = screens.peek().get().getWindow().getDecorView();
                // Width and height are at least 1 because createBitmap rejects zero sizes, which a
                // window not yet laid out would give.
                display.draw(new Canvas(Bitmap.createBitmap(Math.max(1, display.getWidth()), Math.max(1, display.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            // The real sleep lets work on other threads move on between rounds.
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints the view tree of the top screen and of any showing dialog, then draws both into one
     * bitmap. It writes target/start/step-N.png, with N the counter before it is incremented, so
     * the first call writes step-0.png.
     */
    private static void show(Activity activity, String action) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== step " + step + ": " + action);
        print(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // a dialog open over the screen: its views too, drawn centred on top
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            print(window, "  ");
            // Centres the dialog over the screen: a 900-pixel-wide dialog on a 1080-pixel-wide
            // screen is shifted right by (1080 − 900) / 2 = 90.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/start/step-" + step++ + ".png");
        // Creates target/start on first use; the path is relative to the test run's working
        // directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file);
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children, so GONE and
        // INVISIBLE subtrees print no lines.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id print as a dash; others print by entry name, or by number when the
        // name lookup fails.
        String id = view.getId() == View.NO_ID ? "-" : idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces to the indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws for ids with no entry in the table, such as ones
            // generated at run time; the raw number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
