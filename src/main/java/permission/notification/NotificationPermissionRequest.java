/*
 * Continues a notification request when notifications are off: it records the settings-opened
 * event and opens this app's notification settings with REQUEST_CODE 1.
 */
package permission.notification;

import android.app.Activity;

import permission.util.PermissionStore;

import permission2.PermissionRequestTask;

public class NotificationPermissionRequest extends PermissionRequestTask<NotificationPermission> {

    public NotificationPermissionRequest(NotificationPermission checker) {
        super(checker);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionStore.onNotificationSettingsOpened(context);
        checker.openSettingsForResult(activity, REQUEST_CODE);
    }

}
