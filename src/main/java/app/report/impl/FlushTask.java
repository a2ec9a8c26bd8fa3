/*
 * Runs on the main looper and hands the flush to the crash executor, so it never overlaps a crash
 * write. Each batch from the record iterator is sent through the owner's reporter and then
 * removed, whatever report returns.
 */
package app.report.impl;

import app.report.impl.storage.CrashRecord;
import app.report.impl.storage.RecordStore;

public class FlushTask implements Runnable {

    public final CrashHandler owner;

    public FlushTask(CrashHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.executor.execute(new Runnable() {
            @Override
            public void run() {
                RecordStore store = RecordStore.Holder.INSTANCE;
                RecordStore.RecordIterator iterator = store.new RecordIterator();
                while (iterator.hasNext) {
                    for (CrashRecord record : iterator.next()) {
                        owner.reporter.report(record);
                    }
                    iterator.remove();
                }
            }
        });
    }
}
