/*
 * Checks and requests permission to post notifications. isEnabled asks NotificationManager whether
 * notifications are enabled, and requestAccess maps that to the callback. startRequest runs a
 * NotificationPermissionRequest that opens this app's notification settings when they are off.
 * Checks and results are recorded in PermissionStore.
 */
package permission.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import permission.callback.PermissionCallback;

import permission2.SpecialPermissionChecker;

import permission.util.PermissionStore;

/**
 * 检查通知是否开启
 */
public class NotificationPermission extends SpecialPermissionChecker<NotificationPermissionRequest> {

    public NotificationPermission(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        // Unlike the listener check, a null context still records the start and then counts as
        // denied, because no manager is obtained.
        PermissionStore.onNotificationCheckStart(context);
        NotificationManager mgr = context != null ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        boolean isGranted = mgr != null && mgr.areNotificationsEnabled();
        if(isGranted){
            PermissionStore.onNotificationCheckGranted(context);
        } else {
            PermissionStore.onNotificationCheckDenied(context);
        }
        return isGranted;
    }

    @Override
    public void requestAccess(PermissionCallback callback) {
        if (callback == null) return;
        if (isEnabled()) {
            // A throwing onGranted is followed by onDenied, with the granted result already
            // recorded.
            try {
                PermissionStore.onNotificationResultGranted(context);
                callback.onGranted();
            } catch (Exception e) {
                callback.onDenied();
            }
        } else {
            PermissionStore.onNotificationResultDenied(context);
            callback.onDenied();
        }
    }

    @Override
    public NotificationPermissionRequest startRequest(PermissionCallback result) {
        NotificationPermissionRequest request = new NotificationPermissionRequest(this);
        request.setCallback(result);
        request.start();
        return request;
    }

    @Override
    public void openSettingsForResult(Activity activity, int requestCode) {
        if (activity == null || requestCode < 0) return;
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package extra points the settings screen at this app, and any exception from
            // building or launching the intent is swallowed.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // ignored
        }
    }

}
