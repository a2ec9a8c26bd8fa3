/*
 * Sends each record to the shared StatisticsReporter and returns its result.
 */
package app.report.impl;

import app.report.Reporter;
import app.report.impl.storage.CrashRecord;

public class ForwardingReporter extends Reporter {

    @Override
    public boolean report(CrashRecord record) {
        return StatisticsReporter.Holder.INSTANCE.report(record);
    }
}
