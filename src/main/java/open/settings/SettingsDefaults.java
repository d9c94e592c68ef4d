/*
 * Stub settings source: reports disabled and returns null for every key.
 */
package open.settings;

public class SettingsDefaults {

    public static boolean isEnabled() {
        return false;
    }

    public static Object getValue(String key) {
        return null;
    }
}
