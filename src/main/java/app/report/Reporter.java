/*
 * Base for sinks that send one crash record and report success.
 */
package app.report;

import app.report.impl.storage.CrashRecord;

public abstract class Reporter{

    public abstract boolean report(CrashRecord record);
}
