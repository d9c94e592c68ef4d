/*
 * Keeps event records in the "apm" table of the database that BaseStore opens, and reads them back
 * in batches. Every method first checks isOpen and returns a neutral value (0, -1, false or null)
 * when the database is closed. It returns the same value when any exception is caught. queryBatch
 * reads each row's id, and deleteRecords matches rows on that same id, so a fetched batch can be
 * removed afterwards.
 */
package app.eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

/***
 * Apm Store操作类
 */
final public class ApmStore extends BaseStore<EventRecord> {

    public ApmStore(Context context) {
        super(context);
    }

    /***
     * count操作
     */
    @Override
    public final long count() {
        if (!isOpen()) return 0L;
        try {
            return DatabaseUtils.queryNumEntries(db, "apm");
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 插入数据
     *
     * @param eventRecord 单条日志数据
     * @return 当前记录索引
     */
    @Override
    public final long insertRecord(EventRecord eventRecord) {
        if (!isOpen()) return -1L;
        try {
            ContentValues values = new ContentValues(4);
            values.put("eventId", eventRecord.eventId);
            values.put("data", eventRecord.data);
            // createTime is stamped from the current clock at insert, since EventRecord carries no
            // time field.
            values.put("createTime", System.currentTimeMillis());
            values.put("monitorKey", eventRecord.monitorKey);
            // Returns the new row id, or -1 when SQLite rejects the row.
            return db.insert("apm", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * 删除多条数据
     *
     * @param records 多条日志数据
     * @return boolean 是否成功
     */
    @Override
    public final boolean deleteRecords(ArrayList<EventRecord> records) {
        if (!isOpen()) return false;
        try {
            for (EventRecord record : records) {
                // Each record is deleted by its own statement. If one throws, the rows already
                // deleted stay deleted and the method returns false.
                db.delete("apm", "id = " + record.id, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询数据
     *
     * @return EventRecord 集合
     */
    @Override
    public final ArrayList<EventRecord> queryBatch() {
        if (!isOpen()) return null;
        try (Cursor cursor = db.query("apm", EventColumns.columns,
                null, null,
                null, null, "id ASC LIMIT + 100")) {
            ArrayList<EventRecord> batch = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Indexes follow EventColumns: 0 id, 1 eventId, 2 data, 4 monitorKey. createTime
                // at index 3 is not read back.
                batch.add(new EventRecord(cursor.getLong(0),
                        cursor.getString(1),
                        cursor.getBlob(2),
                        cursor.getString(4)));
            }
            return batch;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
