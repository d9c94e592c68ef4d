/*
 * Base for the table stores. The constructor opens a writable SQLite database through one DbHelper
 * that every store shares, and subclasses touch db only after isOpen confirms it. The initializing
 * flag lets just one openDatabase call pass the guard.
 */
package app.eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * 事件存储基础方法
 */
public abstract class BaseStore<T> {
    public final AtomicBoolean initializing = new AtomicBoolean();
    /**
     * 上下文
     */
    public final Context context;
    /**
     * 数据库操作类
     */
    public SQLiteDatabase db = null;

    public BaseStore(Context context) {
        this.context = context;
        openDatabase();
    }

    /**
     * count操作
     */
    abstract public long count();

    /**
     * 插入数据
     *
     * @param eventRecord 单条日志数据
     */
    abstract public long insertRecord(EventRecord eventRecord);

    /**
     * 删除多条数据
     *
     * @param records 多条日志数据
     */
    abstract public boolean deleteRecords(ArrayList<T> records);

    /**
     * 查询数据
     */
    abstract public ArrayList<EventRecord> queryBatch();

    /**
     * 初始化数据库
     */
    public final void openDatabase() {
        try {
            // getAndSet returns true for every call after the first, so later calls return at
            // once. The flag is cleared only when opening throws, which lets a later call retry.
            if (isOpen() || initializing.getAndSet(true)) {
                return;
            }
            // This is checked again under the class lock, so two stores built at the same time
            // still end up with one shared helper.
            if (DbHelper.instance == null) {
                synchronized (DbHelper.class) {
                    if (DbHelper.instance == null) {
                        DbHelper.instance = new DbHelper(context.getApplicationContext());
                    }
                }
            }
            db = DbHelper.instance.getWritableDatabase();
            // Write-ahead logging is switched on for the shared connection right after it is
            // opened.
            db.enableWriteAheadLogging();
        } catch (Exception e) {
            initializing.set(false);
        }
    }

    /**
     * 数据库是否已打开
     *
     * @return boolean 是否已打开
     */
    public final boolean isOpen() {
        return db != null && db.isOpen();
    }
}
