/*
 * Reads vendor-specific permission switches on a few device models, returning one boolean per
 * requested permission in request order, or null when no answer is available. checkPermissions
 * picks a source from Build.MODEL and DeviceUtils. On some models of one vendor it calls a hidden
 * static method by reflection, and on one model of another it queries a content provider for rows
 * keyed by this app's package name. Both sources report empty permission names as true, and a null
 * result tells the caller there is no vendor answer.
 */
package permission;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import util.DeviceUtils;

public class PermissionChecker {

    // Reads the per-app permission switches from the vendor provider; permissions it does not list count as granted.
    public static boolean[] queryProviderPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return null;
            } else {
                // Maps each permission name to whether its status column equals 1; a later row for
                // the same permission overwrites an earlier one.
                Map<String, Boolean> cache = new HashMap<>();
                Cursor cursor = null;

                try {
                    // Rows are filtered to this app's package name; no projection or sort order is
                    // given, so all columns come back.
                    cursor = contentResolver.query(Uri.parse("content://com.lenovo.lsf.bwprovider/app_permissions_user_settings"), null, "package=?", new String[]{context.getPackageName()}, null);
                    if (cursor == null) {
                        // A null cursor is reported as null rather than treated as all granted.
                        return null;
                    }

                    if (cursor.getCount() > 0) {
                        while(cursor.moveToNext()) {
                            String permission = cursor.getString(cursor.getColumnIndexOrThrow("permission"));
                            int permissionState = cursor.getInt(cursor.getColumnIndexOrThrow("permission_status"));
                            cache.put(permission, permissionState == 1);
                        }
                    }

                    // The cursor is closed once its rows are read; the finally block closes it
                    // only if still open, so it is not closed twice.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }

                    boolean[] result = new boolean[permissions.length];

                    for(int index = 0; index < permissions.length; ++index) {
                        String permissionx = permissions[index];
                        if (TextUtils.isEmpty(permissionx)) {
                            result[index] = true;
                        } else {
                            // Example: rows {A: 1, B: 0} and request [A, B, C, ""] give [true,
                            // false, true, true].
                            result[index] = cache.containsKey(permissionx) ? cache.get(permissionx) : true;
                        }
                    }

                    return result;
                } catch (Exception e) {
                    // Any exception, including a missing column from getColumnIndexOrThrow, is
                    // printed and leads to null after the finally block closes the cursor.
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    public static boolean[] checkVivoPermissions(String... permissions) {
        boolean[] result = null;

        try {
            Class<?> clazz = Class.forName("com.vivo.services.security.client.VivoPermissionManager");
            // The method is looked up once, then invoked with a null receiver, as a static method,
            // for each permission.
            Method method = clazz.getDeclaredMethod("checkCallingVivoPermission", String.class);
            method.setAccessible(true);
            result = new boolean[permissions.length];

            for(int i = 0; i < permissions.length; ++i) {
                if (TextUtils.isEmpty(permissions[i])) {
                    result[i] = true;
                } else {
                    // The cast unboxes the result; a null or non-Boolean return throws and is
                    // caught below, which discards every answer gathered so far.
                    result[i] = (Boolean)method.invoke(null, permissions[i]);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable, such as a missing class or method or a null permissions array, turns
            // the whole result into null.
            result = null;
        }

        return result;
    }

    // Vendor-specific permission state for a few device models; null on all others.
    public static boolean[] checkPermissions(Context context, String... permissions) {
        String currentDeviceModel = android.os.Build.MODEL;
        // An empty model skips both vendor checks; the reflection path is tested first, so a
        // device matching both would use it.
        if (!TextUtils.isEmpty(currentDeviceModel)) {
            if (DeviceUtils.isVivo() && isLegacyVivoModel(currentDeviceModel)) {
                return checkVivoPermissions(permissions);
            }

            if (DeviceUtils.isLenovo() && isK50Model(currentDeviceModel)) {
                return queryProviderPermissions(context, permissions);
            }
        }

        return null;
    }

    public static boolean isK50Model(String model) {
        // Lowercasing first makes this a case-insensitive substring match, so the token may appear
        // anywhere in the model string.
        return !TextUtils.isEmpty(model) && model.toLowerCase().contains("k50-t5");
    }

    public static boolean isLegacyVivoModel(String model) {
        // True if any one of four lowercased substrings occurs; the model is lowercased again for
        // each test.
        return !TextUtils.isEmpty(model) && (model.toLowerCase().contains("xplay5a") || model.toLowerCase().contains("x6s a") || model.toLowerCase().contains("y67l") || model.toLowerCase().contains("y66"));
    }
}
