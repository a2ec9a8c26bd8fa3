package app.report;

import android.content.Context;

import app.common.ContextHolder;
import app.report.impl.CrashHandler;
import app.report.impl.ModuleEntry;

public class ReporterEntry {

    public ModuleEntry reporter;
    public long eventId;

    public ReporterEntry(Context context, long eventId) {
        // Only the first entry sets the shared context, and it stores the application context so
        // no Activity is retained.
        if (ContextHolder.context == null) {
            ContextHolder.context = context.getApplicationContext();
        }
        this.eventId = eventId;
    }

    public void setReporter(ModuleEntry reporter) {
        this.reporter = reporter;
    }

    public long getEventId() {
        return eventId;
    }

    /**
     * Adds this entry to the crash handler, which is created (and installed) by the first entry.
     */
    public void registerReporter() {
        CrashHandler.getInstance().configs.add(this);
    }
}
