/*
 * A singleton that serves typed settings objects. It parses the JSON string that SettingsDefaults
 * gives for a key with Gson and keeps each parsed object in a HashMap by key. getConfig returns
 * null whenever SettingsDefaults reports disabled, and getSdkConfig then falls back to a new
 * SdkConfig holding its field defaults.
 */
package open.settings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import app.utils.DyLog;
import app.utils.JsonUtils2;

public class SettingsManager {

    public static volatile SettingsManager instance;

    public final Gson gson = JsonUtils2.getGson();

    public static final String LOG_TAG = "OpenSettingsManager";
    public final HashMap<String, Object> cache = new HashMap<>();

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public SdkConfig getSdkConfig() {
        try {
            SdkConfig config = getConfig("open_sdk_config", SdkConfig.class);
            if (config != null) {
                // The object is already cached under this key by getConfig; storing it again
                // leaves the map unchanged.
                cache.put("open_sdk_config", config);
                return config;
            }
        } catch (Exception e) {
        }
        return new SdkConfig();
    }

    /**
     * clz is not consulted; the cast is unchecked, so a stored object of another type is not
     * detected here.
     */
    public final <T> T getCached(String id, Class<T> clz) {
        try {
            return (T) cache.get(id);
        } catch (Exception e) {
            DyLog.error(LOG_TAG, e);
        }
        return null;
    }

    public <T> T getConfig(String id, Class<T> clz) {
        if (!SettingsDefaults.isEnabled()) {
            return null;
        }
        T ret = null;
        try {
            ret = getCached(id, clz);
            if (ret == null) {
                try {
                    // A null value from getValue makes toString throw; the exception is logged at
                    // debug and ret stays null, so nothing is cached and later calls try again.
                    String value = SettingsDefaults.getValue(id).toString();
                    ret = gson.fromJson(value, clz);
                    if (ret != null) {
                        cache.put(id, ret);
                    }
                } catch (Exception e) {
                    DyLog.debug(LOG_TAG, e);
                }
            }
        } catch (Throwable e) {
            DyLog.error(LOG_TAG, e);
        }
        return ret;
    }

    public static class SdkConfig {

        @SerializedName("init_ticket_sdk")
        public int initTicketSdk = 1;
        @SerializedName("auth_entrance")
        public int authEntrance = 3;
        @SerializedName("share_entrance")
        public int shareEntrance = 7;
    }

}
