/*
 * Immutable row of an event table. id is the row id that deleteRecords matches, and data is stored
 * as a blob.
 */
package app.eventstore;

/***
 * 事件存储实体
 */
final public class EventRecord {
    /**
     * id
     */
    public final long id;
    /**
     * 事件ID
     */
    public final String eventId;
    /**
     * 数据
     */
    public final byte[] data;
    /**
     * 监控标识
     */
    public final String monitorKey;

    public EventRecord(long id, String eventId, byte[] data, String monitorKey) {
        this.id = id;
        this.eventId = eventId;
        this.data = data;
        this.monitorKey = monitorKey;
    }
}
