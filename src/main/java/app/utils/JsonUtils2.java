/*
 * Converts between JSON text or trees and Java objects through a single Gson instance, created
 * lazily and kept in a static field.
 */
package app.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;

public class JsonUtils2 {
    public static Gson gson;

    public static <T> T fromJson(String text, Class<T> clazz) {
        return getGson().fromJson(text, clazz);
    }

    public static <T> T fromJsonType(String text, Type type) {
        return getGson().fromJson(text, type);
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static JsonElement toJsonElement(Object obj) {
        return getGson().toJsonTree(obj);
    }

    /**
     * Parses into an array type, then copies the result into a mutable ArrayList. A null parse
     * result, which Gson gives for null or empty text, becomes an empty list.
     */
    public static <T> List<T> fromJsonList(String str, Class<T[]> cls) {
        T[] array = getGson().fromJson(str, cls);
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }
}
