package app.util;

import common.Entry;

/**
 * 快照条目，公共模块 {@link Entry} 的子类。
 * 将公共模块产出的条目实例转换为本类对象。
 */
public class SnapshotEntry extends Entry {

    public SnapshotEntry(String key, String value, long timestamp) {
        super(key, value, timestamp);
    }

    /**
     * 将公共模块产出的条目实例转换为本类实例。
     * @param source 公共模块返回的条目实例，为 null 时返回 null
     * @return 本类实例，或 null
     */
    public static SnapshotEntry copyOf(Entry source) {
        if (source == null) return null;
        // Only key, value and timestamp are copied. A source already of this type still yields a
        // new instance.
        return new SnapshotEntry(source.getKey(), source.getValue(), source.getTimestamp());
    }

}
