package app.stat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The st database: t_biz_entity holds the recorded events (BIZ_DATA is the event's encoded JSON)
 * until an upload gets them through.
 */
public final class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "st_data.db", null, 1);
    }

    /**
     * Synchronized so only one helper is made. The application context keeps the static instance
     * from holding an Activity.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        // Opens once, creating the table through onCreate, and returns the same open database
        // afterwards.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE t_biz_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT, BIZ_DATA TEXT,"
                + " EVENT_TIME INTEGER, UPDATE_TIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
