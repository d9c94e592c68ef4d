/*
 * Defines the base for permissions read with isEnabled and changed on a settings screen.
 * startRequest creates and starts a request task of type T, and requestAccess reports the current
 * state to a callback.
 */
package permission2;

import android.app.Activity;
import android.content.Context;

import permission.callback.PermissionCallback;

public abstract class SpecialPermissionChecker<T> {

    public Context context;

    public SpecialPermissionChecker(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract T startRequest(PermissionCallback callback);

    public abstract void requestAccess(PermissionCallback callback);

    public abstract boolean isEnabled();

    public abstract void openSettingsForResult(Activity activity, int requestCode);

}
