/*
 * Returns the id kept under one key in the named private preference file, creating it on the first
 * read from a random UUID with its four dashes removed, which leaves 32 hex characters. Being
 * synchronized, concurrent first reads in one process get the same id.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps one random device id per preference file, made on the first read.
 */
public final class SecretStore {
    public static final String KEY_DEVICE_ID = "device_id";

    public static synchronized String readDeviceId(Context context, String prefName) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
