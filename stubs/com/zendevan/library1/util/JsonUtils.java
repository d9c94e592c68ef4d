// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its JSON text of a value.
package com.zendevan.library1.util;

import org.json.JSONObject;

public final class JsonUtils {
    public static String toJson(Object value) {
        return String.valueOf(JSONObject.wrap(value));
    }
}
