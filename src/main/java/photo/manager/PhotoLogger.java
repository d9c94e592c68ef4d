/*
 * Logs under the tag "PhotoManager". Every call is a no-op until the static enabled flag is set,
 * either directly or through setEnabled on INSTANCE. debug and info log a message's toString,
 * while error and errorWithThrowable prefer an Exception's localized message. dumpCursor writes a
 * cursor's contents through debug, so the same flag gates it.
 */
package photo.manager;

import android.database.Cursor;
import android.util.Log;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhotoLogger {
    /**
     * Starts false, so nothing is logged until it is turned on.
     */
    public static boolean enabled;
    @NotNull
    public static final PhotoLogger INSTANCE = new PhotoLogger();
    @NotNull
    public static final String TAG = "PhotoManager";

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean b) {
        enabled = b;
    }

    @JvmStatic
    public static final void debug(@Nullable Object message) {
        if(!PhotoLogger.enabled) {
            return;
        }

        // Appending "" turns a null message into the text "null" instead of passing null to Log.
        Log.d("PhotoManager", (message == null ? null : message.toString()) + "");
    }

    @JvmStatic
    public static final void error(@Nullable Object message) {
        if(!PhotoLogger.enabled) {
            return;
        }

        // An Exception contributes its localized message; any other object contributes its
        // toString.
        String s = message instanceof Exception ? ((Exception)message).getLocalizedMessage() : (message == null ? null : message.toString());
        Log.e("PhotoManager", s + "");
    }

    @JvmStatic
    public static final void errorWithThrowable(@Nullable Object message, @Nullable Throwable throwable) {
        if(!PhotoLogger.enabled) {
            return;
        }

        String s = message instanceof Exception ? ((Exception)message).getLocalizedMessage() : (message == null ? null : message.toString());
        // The throwable goes to Log.e so its stack trace is logged with the message.
        Log.e("PhotoManager", s + "", throwable);
    }

    @JvmStatic
    public static final void info(@Nullable Object message) {
        if(!PhotoLogger.enabled) {
            return;
        }

        Log.i("PhotoManager", (message == null ? null : message.toString()) + "");
    }

    // Logs every row of the cursor, one line per column; the id column is printed first.
    @JvmStatic
    public static final void dumpCursor(@Nullable Cursor cursor, @Nullable String idColumn) {
        if(cursor == null) {
            PhotoLogger.debug("The cursor is null");
            return;
        }

        PhotoLogger.debug("The cursor row: " + cursor.getCount());
        // Rewinds to before the first row so every row is visited, wherever the caller left the
        // cursor. The final moveToPosition(-1) rewinds again, so the caller must reposition before
        // reading.
        cursor.moveToPosition(-1);
        while(cursor.moveToNext()) {
            StringBuilder builder = new StringBuilder();
            int idIndex = cursor.getColumnIndex(idColumn);
            // When idColumn is absent, getColumnIndex returns -1 and no id line is written.
            if(idIndex != -1) {
                String id = cursor.getString(idIndex);
                builder.append("\nid: " + id + "\n");
            }

            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "getColumnNames(...)");
            for(int i = 0; i < columnNames.length; ++i) {
                String columnName = columnNames[i];
                int columnIndex = cursor.getColumnIndex(columnName);
                String value = "";
                try {
                    value = cursor.getString(columnIndex);
                }
                catch(Exception e) {
                    // If a value can't be read as a string, it is shown as blob(n), where n is the
                    // byte length from getBlob.
                    e.printStackTrace();
                    byte[] blob = cursor.getBlob(columnIndex);
                    value = "blob(" + blob.length + ")";
                }

                // The comparison ignores case, so the id column is left out here whatever its
                // case; it already appears on the id line.
                if(!StringsKt.equals(columnName, idColumn, true)) {
                    builder.append("|--" + columnName + " : " + value + "\n");
                }
            }

            PhotoLogger.debug(builder);
        }

        cursor.moveToPosition(-1);
    }

    public static void dumpCursor$default(Cursor cursor, String idColumn, int mask, Object unused) {
        // Bit 2 of mask marks idColumn as omitted, in which case "_id" is used.
        if((mask & 2) != 0) {
            idColumn = "_id";
        }

        PhotoLogger.dumpCursor(cursor, idColumn);
    }
}
