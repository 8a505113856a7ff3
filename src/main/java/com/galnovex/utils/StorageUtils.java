/*
 * Chooses a cache directory; getExternalCacheDir returns null when shared storage is unavailable,
 * which triggers the fallback.
 */
package com.galnovex.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    /**
     * The app's cache on external storage, or the internal one when that is not available.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
