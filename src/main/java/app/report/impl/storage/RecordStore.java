/*
 * Builds rows for the crash cache table and reads them back oldest first. fillValues fills the
 * values for one row and raises the count when the earlier row for the same crash is given.
 * RecordIterator reads up to PAGE_SIZE rows under LOCK and remembers their ids, and remove()
 * deletes those ids under the same lock. The calls go next(), handle the page, then remove(),
 * because each next() starts again from the lowest ids left.
 */
package app.report.impl.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes crash records to table_exception_cache and reads them back a page at a time.
 */
public class RecordStore {
    public static final Object LOCK = new Object();
    public static final int PAGE_SIZE = 20;

    public static class Holder {
        public static final RecordStore INSTANCE = new RecordStore();
    }

    /**
     * The record's values; a crash already stored for the module and md5 is counted once more.
     */
    public void fillValues(ContentValues values, CrashRecord record, CrashRecord stored) {
        values.clear();
        values.put("module_id", record.eventId);
        values.put("kv_properties", record.kvProperties);
        values.put("module_version", record.moduleVersion);
        values.put("exception", record.exception);
        values.put("md5", record.md5);
        values.put("event_time", record.eventTime);
        // For example, a stored row with count 3 gives 4, and with no stored row the count starts
        // at 1.
        values.put("count", stored == null ? 1 : stored.count + 1);
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Pages through the stored records, oldest first; remove() deletes the page next() gave.
     */
    public class RecordIterator {
        public boolean hasNext = true;
        private final List<Long> pageIds = new ArrayList<>();

        public List<CrashRecord> next() {
            List<CrashRecord> page = new ArrayList<>();
            pageIds.clear();
            synchronized (LOCK) {
                Cursor cursor = null;
                try {
                    // The query has no offset, so each call reads the lowest _id rows still
                    // present. Unless remove() deleted the previous page, the same rows come back.
                    cursor = DatabaseHelper.getDatabase().query("table_exception_cache", null, null, null,
                            null, null, "_id", String.valueOf(PAGE_SIZE));
                    while (cursor.moveToNext()) {
                        CrashRecord record = CrashRecord.fromCursor(cursor);
                        page.add(record);
                        pageIds.add(record.id);
                    }
                } catch (Exception e) {
                } finally {
                    closeCursor(cursor);
                }
            }
            // A full page of 20 means more rows may remain. 19 or fewer, or an empty page after a
            // failed query, ends the loop. If exactly 20 rows are left, one more call returns an
            // empty page.
            hasNext = page.size() == PAGE_SIZE;
            return page;
        }

        public void remove() {
            synchronized (LOCK) {
                SQLiteDatabase database = DatabaseHelper.getDatabase();
                // There is one delete per remembered id, and an empty page deletes nothing.
                for (Long id : pageIds) {
                    database.delete("table_exception_cache", "_id = ?", new String[]{String.valueOf(id)});
                }
            }
        }
    }
}
