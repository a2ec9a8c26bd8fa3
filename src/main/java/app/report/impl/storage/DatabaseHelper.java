/*
 * Lazily builds one shared helper for the crash cache database and hands out its writable
 * database, which RecordStore uses for every query and delete; onCreate builds the single table.
 */
package app.report.impl.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.ContextHolder;

/**
 * The crash cache database, table_exception_cache: one row per module and stack md5.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper() {
        // The helper holds whatever ContextHolder.context is at the first getDatabase call, so the
        // context must be set by then.
        super(ContextHolder.context, "exception_cache.db", null, 1);
    }

    /**
     * Being synchronized, this method creates only one helper even when two threads make the first
     * call together.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_exception_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " module_id INTEGER, kv_properties TEXT, module_version TEXT, exception TEXT, md5 TEXT,"
                + " event_time INTEGER, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
