package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.ItemNotFoundException;

/**
 * Stand-in for the Tray preferences library (not served): a module of string preferences, kept in
 * the platform's SharedPreferences under the module's name.
 */
public class TrayPreferences {
    private final SharedPreferences prefs;

    /**
     * Version is ignored, so no migration runs; storage is SharedPreferences, not Tray's
     * ContentProvider.
     */
    public TrayPreferences(Context context, String module, int version) {
        prefs = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key) throws ItemNotFoundException {
        if (!prefs.contains(key)) {
            throw new ItemNotFoundException(key);
        }
        return prefs.getString(key, null);
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }
}
