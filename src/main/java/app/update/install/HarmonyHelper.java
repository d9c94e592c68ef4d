/*
 * Detects a HarmonyOS environment through reflection and reads settings tied to it. getOsBrand
 * calls a vendor BuildEx.getOsBrand and returns an empty string on any failure. isHarmony and
 * getHarmonyOsName both build on that brand string, and getPureModeState reads the secure setting
 * only when isHarmony holds. getHarmonyVersion reads a system property through getSystemProperty,
 * which calls SystemProperties.get by reflection.
 */
package app.update.install;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class HarmonyHelper {
    public final static String TAG = "HarmonyHelper";
    public final static String HARMONY_BRAND = "harmony";

    public static int getPureModeState(Context context) {
        // Off HarmonyOS the result is always 1. On it, a missing setting gives 0, while a null
        // context or a failed read keeps 1.
        if (!isHarmony()) {
            return 1;
        }

        int pureModeState = 1;

        if (context != null) {
            try {
                pureModeState = Settings.Secure.getInt(context.getContentResolver(), "pure_mode_state", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return pureModeState;
    }

    public static String getHarmonyOsName() {
        // contains is looser than the exact equals in isHarmony, so a brand such as "harmonyos"
        // passes here but not there.
        if (getOsBrand().contains(HARMONY_BRAND)) {
            return "HarmonyOS";
        }

        return "";
    }

    public static String getSystemProperty(String property, String defaultValue) {
        try {
            Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Method get = systemPropertyClazz.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored. A null or empty value
            // falls back to defaultValue, as does any Throwable.
            String value = (String) get.invoke(systemPropertyClazz, property);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static String getOsBrand() {
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            return (String) getOsBrand.invoke(buildExClass);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isHarmony() {
        String brand = getOsBrand();
        return brand.equals(HARMONY_BRAND);
    }


    public static String getHarmonyVersion() {
        String version = getSystemProperty("hw_sc.build.platform.version", "");
        return version;
    }
}
