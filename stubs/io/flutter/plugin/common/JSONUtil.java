// Stand-in for Flutter's JSONUtil: wraps Java values into org.json values.
package io.flutter.plugin.common;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class JSONUtil {
    private JSONUtil() {
    }

    public static Object wrap(Object o) {
        if (o == null) {
            return JSONObject.NULL;
        }
        if (o instanceof JSONArray || o instanceof JSONObject || o.equals(JSONObject.NULL)) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                JSONArray result = new JSONArray();
                for (Object e : (Collection<?>) o) {
                    result.put(wrap(e));
                }
                return result;
            } else if (o.getClass().isArray()) {
                JSONArray result = new JSONArray();
                for (int i = 0; i < Array.getLength(o); i++) {
                    result.put(wrap(Array.get(o, i)));
                }
                return result;
            } else if (o instanceof Map) {
                JSONObject result = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    result.put((String) entry.getKey(), wrap(entry.getValue()));
                }
                return result;
            } else if (o instanceof Boolean || o instanceof Number || o instanceof String || o instanceof Character) {
                return o;
            }
        } catch (Exception ignored) {
        }
        // Other java.* objects also end here as null, whereas Flutter's wrap returns their
        // toString().
        return null;
    }
}
