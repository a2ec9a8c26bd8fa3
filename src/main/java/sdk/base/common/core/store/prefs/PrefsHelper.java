/*
 * Each put opens its own editor and applies it, so a read right after sees the new value. A key
 * stored with another type makes the getter throw ClassCastException.
 */
package sdk.base.common.core.store.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; writes are applied asynchronously.
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
