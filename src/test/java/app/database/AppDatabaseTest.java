/*
 * Checks that AppDatabase builds a table from a registered class and that query returns its rows
 * as ContentValues. The database is configured with a file name, a version and the classes to
 * store. A first query runs against the empty table. Rows are then written through a second SQLite
 * connection to the same file. A selection with a bound argument must then return only the
 * matching row, with its columns read back as typed values.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.query.QueryParam;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    /**
     * The table is named after this class and its columns after these fields; the raw inserts
     * below only work if id, name and score exist as columns of table Row.
     */
    static class Row {
        long id;
        String name;
        double score;
    }

    /** The table is made from its class on first use; a query reads the rows its selection matches. */
    @Test
    public void queryReadsTheMatchingRowsOfTheClassTable() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase db = new AppDatabase(app, new DbConfig("rows.db", 1, new Class<?>[]{Row.class}));
        // This first query also has to create the table, since the inserts below need it; on an
        // empty table it returns null, not an empty list.
        assertNull(db.query(param(null), Row.class));

        // The file is opened through getDatabasePath so the writes land in the database
        // AppDatabase uses; try-with-resources closes it before the next query.
        try (SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("rows.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            raw.execSQL("INSERT INTO Row (id, name, score) VALUES (?, ?, ?)", new Object[]{1, "a", 0.5});
            raw.execSQL("INSERT INTO Row (id, name, score) VALUES (?, ?, ?)", new Object[]{2, "b", 1.5});
        }
        List<ContentValues> rows = db.query(param("name = ?", "b"), Row.class);
        assertEquals(1, rows.size());
        assertEquals(2L, (long) rows.get(0).getAsLong("id"));
        assertEquals(1.5, rows.get(0).getAsDouble("score"), 0);
    }

    private static QueryParam param(String selection, Object... args) {
        // Only the selection and its arguments change between calls; every other QueryParam
        // argument stays fixed.
        return new QueryParam(false, null, selection, args, null, null, null, "");
    }
}
