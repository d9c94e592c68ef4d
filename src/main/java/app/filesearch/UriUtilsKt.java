/*
 * Looks up one column for a content Uri through the application's ContentResolver and returns that
 * column's value from the first row as a string. Both methods follow the same path. An empty Uri
 * string, a null cursor, an empty result, a null column value or any thrown error all yield the
 * empty string. The cursor is closed through CloseableKt.closeFinally whether reading succeeds or
 * fails.
 */
package app.filesearch;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;

public final class UriUtilsKt {
    @NotNull
    public static final String getDisplayName(@NotNull Uri uri, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence charSequence = uri.toString();
        if(charSequence == null || charSequence.length() == 0) {
            return "";
        }
        String s = "";
        try {
            // Queries only the _display_name column, with no selection and no sort order.
            Cursor cursor = context.getApplicationContext().getContentResolver().query(uri, new String[]{"_display_name"}, null, null);
            if(cursor == null) {
                return s;
            }

            try {
                // Only the first row is read; any further rows are ignored.
                if(cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    String value = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                    if(value != null) {
                        s = value;
                    }
                }
            }
            catch(Throwable throwable) {
                // Closes the cursor and rethrows, so the outer catch turns the failure into an
                // empty result.
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, null);

            return s;
        }
        catch(Throwable throwable) {
            // Errors are printed only when AppConfig.debugEnabled is set; otherwise they pass
            // silently.
            if(AppConfig.debugEnabled) {
                throwable.printStackTrace();
            }
        }

        return s;
    }

    @NotNull
    public static final String getDataPath(@NotNull Uri uri, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence charSequence = uri.toString();
        if(charSequence == null || charSequence.length() == 0) {
            return "";
        }
        String s = "";
        try {
            // Same flow as getDisplayName, but reads the _data column.
            Cursor cursor = context.getApplicationContext().getContentResolver().query(uri, new String[]{"_data"}, null, null);
            if(cursor == null) {
                return s;
            }

            try {
                if(cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex("_data");
                    String value = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                    if(value != null) {
                        s = value;
                    }
                }
            }
            catch(Throwable throwable) {
                CloseableKt.closeFinally(cursor, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(cursor, null);

            return s;
        }
        catch(Throwable throwable) {
            if(AppConfig.debugEnabled) {
                throwable.printStackTrace();
            }
        }

        return s;
    }
}
