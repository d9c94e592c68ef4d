/*
 * Reads typed values from an o00O000_2 and writes string pairs into it, falling back to a caller
 * default instead of throwing. The scalar and string getters share one pattern. They skip the
 * lookup when the object is null, when OooOOoo or OooOOo returns true, or when the key is empty.
 * Otherwise they require Oooo00O(key), fetch the element with OooOoo(key) and convert it. Any
 * Throwable is printed and swallowed, which leaves the default in place. The $default variants
 * serve calls that omit trailing arguments: bit 2 of mask means the default argument was left out.
 */
package app.filesearch;

import android.text.TextUtils;

import app.media.check.Gson2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt__CollectionsKt;

import o00oOoO0.o00O000_2;
import o00oOoO0.o0O0ooO_2;

import o0Oo0OOo.o00oOoo_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonPrefsKt {
    @Nullable
    public static final o00O000_2 parseJsonObject(@Nullable String s) {
        // Delegates to Gson2.fromJson with the o00O000_2 class, so the handling of null or
        // malformed text is up to Gson2.
        return Gson2.fromJson(s, o00O000_2.class);
    }

    /**
     * Copies each entry with OooOoO(key, value). If one entry throws, the loop stops, but the
     * entries already copied stay in json.
     */
    public static final void putAll(@NotNull o00O000_2 json, @Nullable Map<String, String> map) {
        o00oOoo_2.OooOOOo(json, "<this>");
        if(map != null) {
            try {
                for(Map.Entry<String, String> entry: map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    json.OooOoO(key, value);
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public static final boolean getBoolean(@Nullable o00O000_2 json, @NotNull String key, boolean def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                // def is replaced only when the key is present and the conversion succeeds. A
                // throw leaves the caller's def.
                if(json.Oooo00O(key)) {
                    def = json.OooOoo(key).OooO0Oo();
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static boolean getBoolean$default(o00O000_2 json, String s, boolean z, int mask, Object unused) {
        // When bit 2 of mask is set, the third argument was omitted and false is used instead.
        return JsonPrefsKt.getBoolean(json, s, ((mask & 2) == 0 ? z : false));
    }

    public static final double getDouble(@Nullable o00O000_2 json, @NotNull String key, double def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    def = json.OooOoo(key).OooO0oO();
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static double getDouble$default(o00O000_2 json, String s, double d, int mask, Object unused) {
        return JsonPrefsKt.getDouble(json, s, ((mask & 2) == 0 ? d : 0.0));
    }

    public static final float getFloat(@Nullable o00O000_2 json, @NotNull String key, float def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    def = json.OooOoo(key).OooO0oo();
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static float getFloat$default(o00O000_2 json, String s, float f, int mask, Object unused) {
        return JsonPrefsKt.getFloat(json, s, ((mask & 2) == 0 ? f : 0.0f));
    }

    public static final int getInt(@Nullable o00O000_2 json, @NotNull String key, int def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    def = json.OooOoo(key).OooO();
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static int getInt$default(o00O000_2 json, String s, int value, int mask, Object unused) {
        return JsonPrefsKt.getInt(json, s, ((mask & 2) == 0 ? value : 0));
    }

    /**
     * Unlike the scalar getters, the fetched element must also pass the OooOOoo and OooOOo checks
     * before OooOO0o converts it. Otherwise def is returned.
     */
    @Nullable
    public static final o00O000_2 getJsonObject(@Nullable o00O000_2 json, @NotNull String key, @Nullable o00O000_2 def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    o0O0ooO_2 element = json.OooOoo(key);
                    if(!element.OooOOoo() && !element.OooOOo()) {
                        def = element.OooOO0o();
                    }
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static o00O000_2 getJsonObject$default(o00O000_2 json, String s, o00O000_2 def, int mask, Object unused) {
        return JsonPrefsKt.getJsonObject(json, s, ((mask & 2) == 0 ? def : null));
    }

    public static final long getLong(@Nullable o00O000_2 json, @NotNull String key, long def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    def = json.OooOoo(key).OooOOO();
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static long getLong$default(o00O000_2 json, String s, long value, int mask, Object unused) {
        return JsonPrefsKt.getLong(json, s, ((mask & 2) == 0 ? value : 0L));
    }

    @Nullable
    public static final String getString(@Nullable o00O000_2 json, @NotNull String key, @Nullable String def) {
        o00oOoo_2.OooOOOo(key, "key");
        if(json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    def = json.OooOoo(key).OooOOo0();
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static String getString$default(o00O000_2 json, String s, String s1, int mask, Object unused) {
        // An omitted default becomes the empty string here, not null.
        return JsonPrefsKt.getString(json, s, ((mask & 2) == 0 ? s1 : ""));
    }

    // Each array element is stored as its JSON text.
    @Nullable
    public static final String[] getStringArray(@Nullable o00O000_2 json, @NotNull String key, @Nullable String[] def) {
        o00oOoo_2.OooOOOo(key, "key");
        // Only OooOOoo is checked on the object here, not OooOOo as in the other getters.
        if(json != null && !json.OooOOoo() && !TextUtils.isEmpty(key)) {
            try {
                if(json.Oooo00O(key)) {
                    // Elements are gathered into a fresh list that replaces def only after the
                    // whole iteration. A throw midway therefore returns the caller's default, not
                    // a partial array.
                    ArrayList<String> list = new ArrayList<>();
                    Iterable<?> iterable = json.OooOoo(key).OooOO0();
                    o00oOoo_2.OooOOOO(iterable, "get(key).asJsonArray");
                    Iterator<?> iterator = iterable.iterator();
                    int index = 0;
                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        int next = index + 1;
                        if(index < 0) {
                            CollectionsKt__CollectionsKt.OoooOoO();
                        }

                        String s = ((o0O0ooO_2)element).toString();
                        o00oOoo_2.OooOOOO(s, "je.toString()");
                        // index always equals list.size() at this point, so add(index, s) appends
                        // and keeps the source order.
                        list.add(index, s);
                        index = next;
                    }
                    def = list.toArray(new String[0]);
                }
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return def;
    }

    public static String[] getStringArray$default(o00O000_2 json, String s, String[] values, int mask, Object unused) {
        return JsonPrefsKt.getStringArray(json, s, ((mask & 2) == 0 ? values : null));
    }

    /**
     * Applies the same guards as the getters and returns true only when Oooo00O(key) confirms the
     * key. A null or empty key gives false.
     */
    public static final boolean hasKey(o00O000_2 json, String key) {
        return json != null && !json.OooOOoo() && !json.OooOOo() && !TextUtils.isEmpty(key) && json.Oooo00O(key);
    }
}
