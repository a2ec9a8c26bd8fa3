package app.report;

import android.content.Context;

import app.common.ContextHolder;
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
}
