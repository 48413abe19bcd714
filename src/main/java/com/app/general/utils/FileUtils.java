/*
 * Turns a picked Uri into a local file path, copying non-file content into the app cache so
 * callers get a path they can open as a File, or an empty string on failure.
 */
package com.app.general.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static String getPath(Context context, Uri uri) {
        // A file Uri already names a real path, so it is returned without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            return copyToCache(context, uri).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a failed copy, yields an empty string rather than an
            // exception.
            return "";
        }
    }

    /** Copies the picked content into a new file in the app's cache. */
    public static File copyToCache(Context context, Uri uri) throws IOException {
        // The millisecond timestamp keeps copies made in different milliseconds from overwriting
        // each other.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The input is closed in finally so a failed write still releases the content stream.
            in.close();
            if (out != null) {
                out.close();
            }
        }
        return file;
    }
}
