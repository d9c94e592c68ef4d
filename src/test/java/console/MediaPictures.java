/*
 * Answers a media-store picture query from a local folder. The query lists the folder's non-empty
 * files with a .png, .jpg or .jpeg name, sorts them by modification time and builds one
 * MatrixCursor row per file holding only the columns asked for. The static folder is the only
 * state, and every query reads it again. When it is null or cannot be listed, the cursor is empty.
 * Insert, update, delete and type lookup change nothing.
 */
package console;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The device's pictures for the session (Robolectric has no media store): the JPEG and PNG files of the folder that
 * `pictures` names, newest first, each with the columns the media store gives a picture, read from the file itself.
 */
public class MediaPictures extends ContentProvider {
    /**
     * Set before a query. Changing it affects the next query, since nothing here caches the
     * listing.
     */
    static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> known = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE);
        // A null projection means all six known columns, in the order of known.
        String[] columns = projection != null ? projection : known.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        // listFiles returns null when the folder is missing or not a directory. The filter drops
        // empty files and any name mimeType rejects.
        File[] files = folder == null ? null : folder.listFiles(f -> f.isFile() && f.length() > 0 && mimeType(f) != null);
        if (files == null) return cursor;
        // Arrays.sort is stable, so files with the same modification time keep the order listFiles
        // gave them.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (int i = 0; i < files.length; i++) {
            // Values follow known's order. _ID is the 1-based position after sorting, so ids shift
            // when a newer file appears. DATE_ADDED is whole seconds, for example 5999 ms gives 5.
            Object[] values = {i + 1L, files[i].getAbsolutePath(), files[i].getName(), files[i].lastModified() / 1000,
                    mimeType(files[i]), files[i].length()};
            Object[] row = new Object[columns.length];
            // Columns outside known get null; a projection of {SIZE, "x"} gives {length, null}.
            for (int c = 0; c < columns.length; c++) row[c] = known.contains(columns[c]) ? values[known.indexOf(columns[c])] : null;
            cursor.addRow(row);
        }
        return cursor;
    }

    private static String mimeType(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        // Lowercasing with Locale.ROOT makes the match case-insensitive, so "A.JPEG" gives
        // image/jpeg. Any other name gives null, which the listing filter excludes.
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
