/*
 * Provides null-safe emptiness checks, in which every method treats a null list, map, set or array
 * the same as an empty one.
 */
package app.media.check;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {


    public static boolean isListEmpty(List<?> list){
        return list == null || list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?,?> map){
        return map == null || map.isEmpty();
    }

    public static boolean isSetEmpty(Set<?> set){
        return set == null || set.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array){
        return array == null || array.length == 0;
    }

}
