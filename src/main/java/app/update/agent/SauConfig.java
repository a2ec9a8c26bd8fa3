package app.update.agent;

import android.content.Context;

import app.update.dialog.UpdateChecker;

/**
 * The settings of one update check, built by SauUpdateChecker: the context and package to check,
 * how many checks pass before the dialog shows again, and where the result goes. The dialogs and
 * the local check read the theme and the result callback without a config at hand, so building a
 * config sets them for all.
 */
public final class SauConfig {

    /** Theme of the update dialogs. */
    public static int theme;

    /** Receives the result of the check started last. */
    public static UpdateResultCallback resultCallback;

    public final Context context;

    public final String packageName;

    /** The dialog shows on every checkMode-th check (UpdateChecker.launchCheckLimit). */
    public final int checkMode;

    public final boolean enabled;

    public boolean silentMode;

    public UpdateManager updateManager;

    public UpdateCallback updateCallback;

    public UpdateChecker updateChecker;

    /**
     * The marker argument is ignored.
     */
    public SauConfig(Builder builder, byte marker) {
        this.context = builder.context;
        this.packageName = builder.context.getPackageName();
        this.checkMode = builder.interval;
        this.enabled = builder.enabled;
        theme = builder.theme;
        resultCallback = builder.resultCallback;
    }

    /**
     * The update app's own service is reached through a bind intent and an interface that this app
     * does not hold, so no config has an UpdateManager and every check takes the local path.
     */
    public boolean isServiceSupported() {
        return false;
    }

    /** The local check queries the update app's provider, which answers nothing when it is absent. */
    public boolean isLocalCheckSupported() {
        return enabled;
    }

    public static final class Builder {
        public final Context context;
        public final int theme;
        /** Colour resource of the dialog texts on the service path. */
        public int contentTextColor;
        public UpdateResultCallback resultCallback;
        public int interval;
        public boolean enabled;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }
    }

    /** Takes the update app's answers on the service path. */
    public interface UpdateCallback {
    }
}
