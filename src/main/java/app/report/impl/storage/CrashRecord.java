/*
 * Maps one row of the crash cache table onto a record with public fields. fromCursor looks up each
 * of the eight columns by name, and RecordStore.fillValues writes the same columns back, so the
 * two must change together.
 */
package app.report.impl.storage;

import android.database.Cursor;

import app.annotation.ReportField;

/**
 * One stored crash of one module (a row of table_exception_cache); the @ReportField fields are what
 * the statistics event carries.
 */
public class CrashRecord {
    /**
     * The row key; RecordIterator remembers it so that remove() deletes exactly the rows that
     * next() returned.
     */
    public long id;
    /**
     * Filled from the module_id column, and fillValues writes it back under module_id.
     */
    public long eventId;
    @ReportField("kv_properties")
    public String kvProperties;
    @ReportField("module_version")
    public String moduleVersion;
    @ReportField
    public String exception;
    @ReportField
    public String md5;
    @ReportField("event_time")
    public long eventTime;
    /**
     * How many times this module and md5 have been stored: 1 on the first insert, then one more
     * for each repeat.
     */
    @ReportField
    public int count;

    /**
     * getColumnIndexOrThrow throws when a column is missing, so a query that leaves out any column
     * fails here instead of leaving a field at its default.
     */
    public static CrashRecord fromCursor(Cursor cursor) {
        CrashRecord record = new CrashRecord();
        record.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        record.eventId = cursor.getLong(cursor.getColumnIndexOrThrow("module_id"));
        record.kvProperties = cursor.getString(cursor.getColumnIndexOrThrow("kv_properties"));
        record.moduleVersion = cursor.getString(cursor.getColumnIndexOrThrow("module_version"));
        record.exception = cursor.getString(cursor.getColumnIndexOrThrow("exception"));
        record.md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
        record.eventTime = cursor.getLong(cursor.getColumnIndexOrThrow("event_time"));
        record.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        return record;
    }
}
