/*
 * Stand-in for the system update app, a host program that is not rebuilt: its content provider of
 * package updates, registered under Robolectric at the authority that the app's own UpdateProvider
 * builds at run time. The table (in-memory SQLite, the columns UpdateChecker queries) holds the
 * updates offered with offer(); like the update app it lists only versions newer than the one
 * installed. The app reads it with a query and marks a row as updating on "upgrade now".
 * Entry points: start() registers it, stop() takes it away.
 */
package standin.update;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import java.util.Arrays;
import app.update.dialog.UpdateChecker;
import app.update.dialog.UpdateProvider;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

public final class UpdateApp extends ContentProvider {
    private static final String TABLE = "update_info";
    private SQLiteDatabase db;

    public static UpdateApp start() {
        return Robolectric.setupContentProvider(UpdateApp.class, UpdateProvider.AUTHORITY);
    }

    public static void stop() {
        ShadowContentResolver.registerProviderInternal(UpdateProvider.AUTHORITY, null);
    }

    /**
     * Offers versionCode of packageName, downloaded to downloadedFile (null: not downloaded yet);
     * false when it is not newer than the installed version.
     */
    public boolean offer(String packageName, int versionCode, String versionName, String description,
            int size, boolean forced, String downloadedFile) {
        try {
            if (getContext().getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode() >= versionCode) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: any version is new
        }
        ContentValues values = new ContentValues();
        values.put("pkg_name", packageName);
        values.put("new_version_code", versionCode);
        values.put("new_version_name", versionName);
        values.put("description", description);
        values.put("size", size);
        values.put("all_size", size);
        values.put("can_use_old", forced ? 0 : 1);
        values.put("file_name", downloadedFile);
        values.put("download_finished", downloadedFile != null ? 1 : 0);
        values.put("patch_finished", downloadedFile != null ? 1 : 0);
        values.put("status_updating", 0);
        db.insert(TABLE, null, values);
        return true;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        String[] columns = UpdateChecker.QUERY_COLUMNS;
        db.execSQL("CREATE TABLE " + TABLE + " (" + columns[0] + " INTEGER PRIMARY KEY, "
                + TextUtils.join(", ", Arrays.copyOfRange(columns, 1, columns.length)) + ")");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored: any uri under the authority reads the one table.
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the update app fills its own table");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the update app fills its own table");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
