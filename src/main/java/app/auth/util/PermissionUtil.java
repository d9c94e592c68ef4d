/*
 * Reports whether the calling app currently holds the given permission, via
 * Context.checkSelfPermission.
 */
package app.auth.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
