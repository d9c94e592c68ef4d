/*
 * Request task for the overlay checker: requestPermission records the request in PermissionStore,
 * then opens the overlay settings screen from the given activity with request code 1.
 */
package app.overlay;

import android.app.Activity;

import permission2.PermissionRequestTask;

import permissionutil.PermissionStore;

public class OverlayPermissionRequest extends PermissionRequestTask<OverlayPermissionChecker> {

    public OverlayPermissionRequest(OverlayPermissionChecker checker) {
        super(checker);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionStore.recordOverlayRequest(context);
        checker.openSettingsForResult(activity, 1);
    }
}
