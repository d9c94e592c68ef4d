/*
 * Checks and requests notification listener access for this app. isEnabled scans the system's
 * enabled-listener setting for a component of this package, and requestAccess turns that check
 * into a callback. startRequest hands the callback to a NotificationListenerPermissionRequest,
 * which opens the listener settings screen when access is off. Each check and result is also
 * reported to PermissionStore.
 */
package permission.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import permission.callback.PermissionCallback;

import permission2.SpecialPermissionChecker;

import permission.util.PermissionStore;

/**
 * 检查通知使用权
 */
public class NotificationListenerPermission extends SpecialPermissionChecker<NotificationListenerPermissionRequest> {

    public NotificationListenerPermission(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        // Without a context the check is skipped and reported as granted
        boolean isGranted = true;
        if (context != null) {
            PermissionStore.onListenerCheckStart(context);
            String pkgName = context.getPackageName();
            // The setting holds flattened component names joined by colons. In "a.b/.S:our.pkg/.L"
            // the second entry's package matches, so access counts as granted.
            String flat = Settings.Secure.getString(context.getContentResolver(),
                    "enabled_notification_listeners");
            isGranted = false;
            // An empty or missing setting leaves isGranted false, and entries that fail to parse
            // are skipped.
            if (!TextUtils.isEmpty(flat)) {
                String[] names = flat.split(":");
                for (String name : names) {
                    ComponentName cn = ComponentName.unflattenFromString(name);
                    if (cn != null) {
                        if (TextUtils.equals(pkgName, cn.getPackageName())) {
                            isGranted = true;
                            break;
                        }
                    }
                }
            }
            if (isGranted) {
                PermissionStore.onListenerCheckGranted(context);
            } else {
                PermissionStore.onListenerCheckDenied(context);
            }
        }
        return isGranted;
    }

    @Override
    public void requestAccess(PermissionCallback callback) {
        // A null callback returns before any check or store event.
        if (callback == null) return;
        if (isEnabled()) {
            // If onGranted throws, the callback also gets onDenied, after the granted result was
            // already recorded.
            try {
                PermissionStore.onListenerResultGranted(context);
                callback.onGranted();
            } catch (Exception e) {
                callback.onDenied();
            }
        } else {
            PermissionStore.onListenerResultDenied(context);
            callback.onDenied();
        }
    }


    @Override
    public NotificationListenerPermissionRequest startRequest(PermissionCallback callback) {
        NotificationListenerPermissionRequest request = new NotificationListenerPermissionRequest(this);
        request.setCallback(callback);
        request.start();
        return request;
    }

    @Override
    public void openSettingsForResult(Activity activity, int requestCode) {
        // A null activity or a negative request code does nothing, and launch failures are
        // swallowed.
        if (activity == null || requestCode < 0) return;
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // ignored
        }
    }

}
