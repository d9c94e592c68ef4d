/*
 * Defines the callback a special-permission request reports to, with an interceptRequest hook
 * whose default false lets the request go ahead.
 */
package permission.callback;

import android.content.Context;

import com.galdetix.epermission.callback.PermissionExecutor;

public abstract class PermissionCallback {

    /**
     * 权限已开启
     */
    public abstract void onGranted();

    /**
     * 权限被拒
     */
    public abstract void onDenied();

    public boolean interceptRequest(Context context, PermissionExecutor resumption) {
        return false;
    }
}
