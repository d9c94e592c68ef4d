package app.eventstore;

/**
 * 查询列表
 *
 * @ClassName: EventColumns
 */
public final class EventColumns {
    /**
     * 数据库列名
     */
    public final static String[] columns = {
            "id",
            "eventId",
            "data",
            "createTime",
            "monitorKey"
    };
}
