/*
 * Buffers a whole stream in memory and decodes it; a read failure is logged and returns an empty
 * string, and the stream is closed on both paths.
 */
package com.galnovex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readRaw(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Tools.FileUtil.copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e(e);
            return "";
        } finally {
            Tools.close(in);
        }
    }
}
