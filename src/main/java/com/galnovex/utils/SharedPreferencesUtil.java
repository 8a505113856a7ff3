/*
 * Reads and writes one private preferences file for the whole app; each method takes a Context
 * only to open that file. Writes use apply, so the in-memory value changes at once while the disk
 * write is queued and the caller is not blocked. getObj and saveObj are inverses of each other:
 * Java serialization, then Base64 text, stored under the key.
 */
package com.galnovex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings; objects are kept as Base64 of their Java serialization, null clears them.
 */
public class SharedPreferencesUtil {
    /**
     * Every key shares this one file, so two callers using the same key overwrite each other.
     */
    private static final String NAME = "lmp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Object getObj(Context context, String key) {
        String text = prefs(context).getString(key, null);
        // An absent key gives null, which is also what a corrupt or unreadable stored value gives
        // below.
        if (text == null) {
            return null;
        }
        // The decode must use the same Base64 flags as the encode in saveObj; the stream is closed
        // by try-with-resources.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }

    public static void saveObj(Context context, String key, Object obj) {
        if (obj == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // writeObject fails for objects that are not Serializable; the error is then logged,
            // and the value stored earlier is left as it was.
            out.writeObject(obj);
        } catch (Exception e) {
            Logger.e(e);
            return;
        }
        prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }
}
