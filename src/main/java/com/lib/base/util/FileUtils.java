package com.lib.base.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUtils {
    /**
     * A content uri of the app's FileProvider, which other apps may be granted to read.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The part after the last dot of a file name, or null when it has none. */
    public static String getFileExtension(String name) {
        if (name == null || name.lastIndexOf('.') < 0) return null;
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
