/*
 * Reports whether the app may draw over other apps, and routes overlay permission requests through
 * a shared special-permission framework. isEnabled needs both the system overlay setting and a
 * live test that briefly shows an overlay-typed dialog, and it logs each check and its outcome
 * through PermissionStore. requestAccess answers a callback from that same check. startRequest
 * hands the callback to an OverlayPermissionRequest, which opens the settings screen.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import permission2.SpecialPermissionChecker;

import permission.callback.PermissionCallback;

import permissionutil.OverlayFailureHandler;
import permissionutil.PermissionStore;

public class OverlayPermissionChecker
        extends SpecialPermissionChecker<OverlayPermissionRequest> {

    public OverlayPermissionChecker(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        PermissionStore.recordOverlayCheck(context);
        // && short-circuits here: when the system setting is off, the dialog test is skipped, so
        // no window is created and OverlayFailureHandler is not called.
        final boolean enabled = canDrawOverlays(context)
                && canShowOverlayDialog(context);
        if (enabled) {
            PermissionStore.recordOverlayEnabled(context);
        } else {
            PermissionStore.recordOverlayDisabled(context);
        }
        return enabled;
    }

    @Override
    public void requestAccess(PermissionCallback callback) {
        // A null callback returns before isEnabled runs, so nothing is recorded in PermissionStore
        // for that call.
        if (callback == null) {
            return;
        }
        if (isEnabled()) {
            // If recording the grant throws, the caller gets onDenied instead of onGranted and the
            // method returns before onGranted.
            try {
                PermissionStore.recordOverlayGranted(context);
            } catch (Exception e) {
                callback.onDenied();
                return;
            }
            callback.onGranted();
        } else {
            PermissionStore.recordOverlayDenied(context);
            callback.onDenied();
        }
    }

    /**
     * Checks whether an overlay dialog can actually be shown.
     */
    public final boolean canShowOverlayDialog(Context context) {
        if (context == null) {
            return false;
        }

        Dialog window = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window1 = window.getWindow();
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The dialog gets the overlay window type before show(), so the show itself tests whether
        // the system lets this app add an overlay window; a refusal arrives as the exception
        // caught below.
        window1.setType(type);
        try {
            window.show();
        } catch (Exception e) {
            OverlayFailureHandler.onDialogShowFailed(context);
            return false;
        } finally {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
        return true;
    }

    @Override
    public void openSettingsForResult(Activity activity, int requestCode) {
        OverlaySettings.openForResult(activity, requestCode);
    }

    /**
     * NewApi is suppressed because Settings.canDrawOverlays exists only from API level 23.
     */
    @SuppressLint("NewApi")
    public final boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    @Override
    public OverlayPermissionRequest startRequest(PermissionCallback callback) {
        final OverlayPermissionRequest task = new OverlayPermissionRequest(this);
        task.setCallback(callback);
        task.start();
        return task;
    }

}
