package app.update.agent;

import android.content.Context;

import app.update.dialog.UpdateChecker;
import com.oplus.sauaar.aidl.AppUpdateInfo;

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

    /** Text colour of the service path's dialogs. */
    public final Integer info;

    public final UpdateManager manager;

    /** Set when the upgrade or install of this app itself has started; the update app restarts it. */
    public boolean restartPending;

    /**
     * Takes the update app's answer to this config's check: offers a downloaded update for
     * installing (ShowDialogTask), another for upgrading (ShowUpdateInfoDialogTask).
     */
    public final UpdateCallback updateCallback = new UpdateCallback() {
        @Override
        public void onUpdateInfo(String packageName, AppUpdateInfo info) {
            // Answers for other packages are dropped. A null packageName makes equals throw.
            if (!packageName.equals(SauConfig.this.packageName)) {
                return;
            }
            // No offer: the result is code 0 with version -1 and false, and no dialog is posted.
            if (info == null) {
                if (resultCallback != null) {
                    resultCallback.onResult(0, -1, false);
                }
                return;
            }
            // Dialogs go through the manager's handler, so they show on its thread, not on the
            // thread that delivers the answer.
            manager.handler.post(info.patchFinished == 1 ? new ShowDialogTask(this, SauConfig.this)
                    : new ShowUpdateInfoDialogTask(this, SauConfig.this));
            // Reported right after posting, before the dialog task has run.
            if (resultCallback != null) {
                resultCallback.onResult(1, info.newVersionCode, true);
            }
        }
    };

    public UpdateChecker updateChecker;

    /**
     * The marker argument is ignored.
     */
    public SauConfig(Builder builder, byte marker) {
        this.context = builder.context;
        // Always the app's own package, so a config only checks this app.
        this.packageName = builder.context.getPackageName();
        this.checkMode = builder.interval;
        this.enabled = builder.enabled;
        // getColor throws Resources.NotFoundException when contentTextColor was never set and is
        // still 0.
        this.info = context.getColor(builder.contentTextColor);
        this.manager = UpdateManager.getInstance(context);
        // These are statics, so building a second config replaces the theme and callback of the
        // first.
        theme = builder.theme;
        resultCallback = builder.resultCallback;
    }

    /**
     * The update app's own service is reached through a bind intent that this app does not hold:
     * nothing binds it, so every check takes the local path unless the manager is bound.
     */
    public boolean isServiceSupported() {
        return manager.service != null;
    }

    /** The local check queries the update app's provider, which answers nothing when it is absent. */
    public boolean isLocalCheckSupported() {
        return enabled;
    }

    /** The update app's answer for this package, read once it has come. */
    public String getTitle() {
        return manager.updateInfos.get(packageName).newVersionName;
    }

    public String getDescription() {
        return manager.updateInfos.get(packageName).description;
    }

    public long getSize() {
        return manager.updateInfos.get(packageName).size;
    }

    /** An update that may be put off: its dialog can be cancelled and offers "later". */
    public boolean isSilent() {
        return manager.updateInfos.get(packageName).canUseOld == 1;
    }

    /** The size in B, KB, MB or GB with one decimal. */
    public static String formatSize(long size) {
        double length = size;
        String[] unitArray = new String[] {
                "B", "KB", "MB", "GB"
        };
        int unitExponent = 0;
        // For example, 1536000 bytes becomes 1500 and then about 1.46, which rounds to "1.5MB". A
        // size of a thousand GB or more would index past GB.
        for (; length >= 1024; length /= 1024) {
            unitExponent++;
        }
        // Sizes under 1024 stay in bytes: 1023 gives "1023.0B", and 0 gives "0.0B".
        return String.valueOf(Math.round(length * 10) / 10.0F) + unitArray[unitExponent];
    }

    /** Once the update app is asked to install this app itself, the app awaits its restart. */
    public static void afterUpgradeLater(SauConfig config) {
        config.restartPending = true;
    }

    public static final class Builder {
        public final Context context;
        public final int theme;
        /** Colour resource of the dialog texts on the service path. */
        public int contentTextColor;
        public UpdateResultCallback resultCallback;
        public int interval;
        public boolean enabled;

        /**
         * Colour, interval, enabled and callback stay 0, false or null until set after
         * construction.
         */
        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }
    }

    /** Takes the update app's answers on the service path. */
    public interface UpdateCallback {
        void onUpdateInfo(String packageName, AppUpdateInfo info);
    }
}
