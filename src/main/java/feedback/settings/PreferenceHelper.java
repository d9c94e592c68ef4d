/*
 * Offers static get and put helpers for string, int and boolean preferences; each helper goes
 * through getStore(1) and so uses the "shared_preferences_feedback" file. Stores are cached per
 * type in a static map, and each store opens its SharedPreferences once, from the first non-null
 * Context it receives. getValue picks the typed read from the runtime type of the default value,
 * and putValue picks the typed write from the value's type and commits synchronously. A null
 * context, an empty key, a missing file handle or an exception makes getValue return null, and the
 * typed getters turn that null into the caller's default.
 */
package feedback.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashMap;

public class PreferenceHelper {

  /**
   * Maps each store type to its single store; only getStore touches the map, under the class lock.
   */
  @SuppressLint("UseSparseArrays") public static final HashMap<Integer, PreferenceStore>
      instances;

  static {
    instances = new HashMap<>();
  }

  /**
   * Returns defaultValue when the context is null, the key is empty or the key is absent.
   */
  public static int getInt(Context context, String key, int defaultValue) {
    return getStore(1).getInt(context, key, defaultValue);
  }

  public static String getString(Context context, String key, String defaultValue) {
    return getStore(1).getString(context, key, defaultValue);
  }

  // Store type 1 uses the feedback preferences file, any other type the default preferences.
  public static synchronized PreferenceStore getStore(int storeType) {
    // Each store type gets one instance, created on first request and reused afterwards. Every
    // lookup runs under the class lock so that no thread reads the map while another changes it,
    // and the store for a type is created only once.
    PreferenceStore instance = instances.get(storeType);
    if (instance == null) {
      synchronized (PreferenceHelper.class) {
        instance = instances.get(storeType);
        if (instance == null) {
          if (storeType == 1) {
            instance = new FeedbackPreferences();
          } else {
            instance = new DefaultPreferences();
          }
          instances.put(storeType, instance);
        }
      }
    }
    return instance;
  }

  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return getStore(1).getBoolean(context, key, defaultValue);
  }

  public static void putString(Context context, String key, String value) {
    getStore(1).putString(context, key, value);
  }

  public static void putInt(Context context, String key, int value) {
    getStore(1).putInt(context, key, value);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    getStore(1).putBoolean(context, key, value);
  }

  public static class DefaultPreferences extends PreferenceStore {
    @Override public SharedPreferences createPreferences(Context context) {
      // A null result makes getValue return null and putValue do nothing.
      if (context == null) {
        return null;
      }
      return PreferenceManager.getDefaultSharedPreferences(context);
    }
  }

  public static class FeedbackPreferences extends PreferenceStore {
    @Override public SharedPreferences createPreferences(Context context) {
      if (context == null) {
        return null;
      }
      // Mode 0 is Context.MODE_PRIVATE.
      return context.getSharedPreferences("shared_preferences_feedback", 0);
    }
  }

  public static abstract class PreferenceStore {
    /**
     * Cached after the first creation; contexts passed in later calls do not replace it.
     */
    public SharedPreferences preferences;

    public PreferenceStore() {
    }

    public final Object getValue(Context context, String key, Object defaultValue) {
      if (context == null || TextUtils.isEmpty(key)) {
        return null;
      }
      try {
        SharedPreferences preferences = this.getPreferences(context);
        if (preferences == null) {
          return null;
        }
        // A null default is treated as a String lookup whose default is null.
        if (defaultValue == null) {
          return preferences.getString(key, null);
        }
        if (defaultValue instanceof String) {
          return preferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
          // If the key holds a value of another type, for example the String "5", getInt throws
          // ClassCastException; the catch block logs it and null is returned, so getInt on the
          // store yields its default.
          return preferences.getInt(key, (int) ((Integer) defaultValue));
        }
        if (defaultValue instanceof Boolean) {
          return preferences.getBoolean(key, (boolean) ((Boolean) defaultValue));
        }
        if (defaultValue instanceof Float) {
          return preferences.getFloat(key, (float) ((Float) defaultValue));
        }
        if (defaultValue instanceof Long) {
          return preferences.getLong(key, (long) ((Long) defaultValue));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Reached after an exception or when the default has an unsupported type such as Double.
      return null;
    }

    public final void putValue(Context context, String key, Object value) {
      // A null value is ignored, so a key cannot be removed through this method.
      if (context == null || TextUtils.isEmpty(key) || value == null) {
        return;
      }
      try {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
          return;
        }
        if (value instanceof String) {
          editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
          editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
          editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
          editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
          editor.putLong(key, (Long) value);
        }
        // commit writes synchronously; its boolean result is discarded.
        editor.commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public final SharedPreferences getPreferences(Context context) {
      if (context == null) {
        return null;
      }
      if (preferences == null) {
        // Locks on PreferenceHelper.class, the same lock getStore holds, and checks again so the
        // file is opened only once.
        synchronized (PreferenceHelper.class) {
          if (preferences == null) {
            preferences = createPreferences(context);
          }
        }
      }
      return preferences;
    }

    public final SharedPreferences.Editor getEditor(Context context) {
      SharedPreferences preferences = this.getPreferences(context);
      // Each call returns a new Editor, so every putValue commits its own single change.
      return preferences != null ? preferences.edit() : null;
    }

    public abstract SharedPreferences createPreferences(Context context);

    public void putString(Context context, String key, String value) {
      putValue(context, key, value);
    }

    public int getInt(Context context, String key, int defaultValue) {
      Object value = this.getValue(context, key, defaultValue);
      // For an Integer default, getValue returns an Integer or null, so the cast matches; null
      // falls back to defaultValue.
      return value != null ? (int) ((Integer) value) : defaultValue;
    }

    public String getString(Context context, String key, String defaultValue) {
      Object value = this.getValue(context, key, defaultValue);
      return value != null ? (String) value : defaultValue;
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
      Object value = this.getValue(context, key, defaultValue);
      // A non-null result is the Boolean read by getBoolean and is unboxed here.
      return value != null ? (Boolean) value : defaultValue;
    }

    public void putInt(Context context, String key, int value) {
      // Autoboxing yields an Integer, so putValue takes its putInt branch.
      putValue(context, key, value);
    }

    public void putBoolean(Context context, String key, boolean value) {
      putValue(context, key, value);
    }
  }
}
