/*
 * Null- and bounds-tolerant helpers for lists, maps and arrays. Each one returns a fallback (null,
 * zero or a caller default) or does nothing, instead of throwing, when the container is null or
 * empty or the index is out of range. removeRange builds on removeAtIfValid, so every removal it
 * makes gets the same bounds check.
 */
package app.filesearch;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectionUtilsKt {
    /**
     * A negative or too-large index is ignored, so index -1 or size() leaves the list unchanged.
     */
    public static final <T> void removeAtIfValid(@Nullable List<T> list, int index) {
        if(list != null && !list.isEmpty() && index >= 0 && index < list.size()) {
            list.remove(index);
        }
    }

    public static final <T> void addAllIfNotEmpty(@Nullable List<T> list, @Nullable Collection<? extends T> collection) {
        if(list != null && collection != null && !collection.isEmpty()) {
            list.addAll(collection);
        }
    }

    @Nullable
    public static final <T> T getOrNull(@Nullable List<? extends T> list, int index) {
        return list != null && !list.isEmpty() && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * def is returned only when the map is null or empty. For a non-empty map that lacks the key,
     * map.get gives null, not def.
     */
    @Nullable
    public static final <K, T> T mapGetOrDefault(@Nullable Map<K, ? extends T> map, @NotNull K key, @NotNull T def) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        return map == null || map.isEmpty() ? def : map.get(key);
    }

    @NotNull
    public static final <T> T listGetOrDefault(@Nullable List<? extends T> list, int index, @NotNull T def) {
        Intrinsics.checkNotNullParameter(def, "def");
        return list != null && !list.isEmpty() && index >= 0 && index < list.size() ? list.get(index) : def;
    }

    @Nullable
    public static final <T> T arrayGetOrNull(@Nullable T[] array, int index) {
        return array == null || array.length == 0 || index < 0 || index >= array.length ? null : array[index];
    }

    public static final <T> int listSizeOrZero(@Nullable List<? extends T> list) {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public static final <T> int arraySizeOrZero(@Nullable T[] array) {
        return array == null || array.length == 0 ? 0 : array.length;
    }

    /**
     * Scans in array order and returns the first element strictly below limit. For [5, 2, 1] with
     * limit 3 it returns 2. It returns def when no element qualifies or the array is null or
     * empty.
     */
    public static final int findFirstLessThan(@Nullable int[] values, int limit, int def) {
        if(values != null && values.length != 0) {
            for(Number number : ArraysKt.asIterable(values)) {
                int value = number.intValue();
                if(value < limit) {
                    return value;
                }
            }
        }

        return def;
    }

    /**
     * Same scan as findFirstLessThan, but null signals that no element was found.
     */
    @Nullable
    public static final Integer firstLessThanOrNull(@Nullable int[] values, int limit) {
        if(values != null && values.length != 0) {
            for(Number number : ArraysKt.asIterable(values)) {
                int value = number.intValue();
                if(value < limit) {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * Removes indices from to - 1 down to from, with to itself excluded. For from 1 and to 4 it
     * removes 3, 2 and 1 in that order, so lower indices don't shift before their turn. Each index
     * goes through removeAtIfValid, which skips indices past the end.
     */
    public static final <T> void removeRange(@Nullable List<T> list, int from, int to) {
        if(list != null && !list.isEmpty() && from >= 0 || to >= 0 && from <= to) {
            while(from < to) {
                CollectionUtilsKt.removeAtIfValid(list, --to);
            }
        }
    }
}
