/*
 * Defines the base for runtime permission checkers that hold a context and report through
 * PermissionResultListener. startRequest returns a request object of type T, handleResult receives
 * grant results, and openSettingsForResult launches a settings screen.
 */
package permission2;

import android.app.Activity;
import android.content.Context;

import permission.callback.PermissionResultListener;

public abstract class PermissionChecker<T> {

    public Context context;


    public PermissionChecker(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract T startRequest(PermissionResultListener listener);

    public abstract void request(PermissionResultListener listener);

    public abstract void handleResult(int[] grantResults, PermissionResultListener listener);

    public abstract void openSettingsForResult(Activity activity, int requestCode);
}
