/*
 * Opens the tracker's SQLite file and, when the file is first created, builds the apm and biz
 * tables with the same five columns. SQLiteOpenHelper calls onCreate only while the file has no
 * schema yet.
 */
package app.eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tracker's event database: the apm and biz tables, with the columns of EventColumns.
 */
public final class DbHelper extends SQLiteOpenHelper {
    public static volatile DbHelper instance;

    public DbHelper(Context context) {
        super(context, "tracker_event.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables get an identical schema, and the autoincrement id gives each stored row a
        // rising key.
        for (String table : new String[]{"apm", "biz"}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, "
                    + "data BLOB, createTime INTEGER, monitorKey TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
