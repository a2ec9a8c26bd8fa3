package app.common;

import android.content.Context;

/**
 * The application context the crash reporting uses, set by the first ReporterEntry.
 */
public final class ContextHolder {
    /**
     * Volatile, so a context set on one thread is seen on others. It is null until the first
     * ReporterEntry sets it.
     */
    public static volatile Context context;
}
