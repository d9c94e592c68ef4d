/*
 * Continues a notification listener request when access is off. It records the settings-opened
 * event, then has the checker open the listener settings screen with REQUEST_CODE 1 from
 * PermissionRequestBase.
 */
package permission.notification;

import android.app.Activity;

import permission.util.PermissionStore;

import permission2.PermissionRequestTask;

public class NotificationListenerPermissionRequest extends PermissionRequestTask<NotificationListenerPermission> {

    public NotificationListenerPermissionRequest(NotificationListenerPermission checker) {
        super(checker);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionStore.onListenerSettingsOpened(context);
        checker.openSettingsForResult(activity, REQUEST_CODE);
    }

}
