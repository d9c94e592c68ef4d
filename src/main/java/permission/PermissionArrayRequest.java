/*
 * Requests a fixed array of runtime permissions and reports the outcome through the builder's
 * callback. start() checks the array and the handler, lets the callback intercept, and otherwise
 * calls execute(). requestPermission(Activity) then sends the whole array with request code 1.
 * dispatchResult reorders the system's answer into request order and passes it to the
 * ListPermissionChecker handler, whose listener forwards the outcome to the callback. Callback
 * calls from onDenied and dispatchResult are posted through MainThreadRunner, while start() calls
 * the callback directly on the calling thread.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission2.PermissionBuilder;
import permission.callback.PermissionResultListener;
import util.MainThreadRunner;

public class PermissionArrayRequest extends PermissionBuilder<ListPermissionChecker> {

    public PermissionArrayRequest(ListPermissionChecker listPermissionChecker) {
        super(listPermissionChecker);
    }

    @Override
    public void onDenied() {
        // Reports every requested permission in the first list and an empty second list;
        // permissions must be non-null here, since Arrays.asList on a null array throws inside the
        // posted Runnable.
        MainThreadRunner.post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onResult(Arrays.asList(permissions), new ArrayList<>());
                }

            }
        });
    }

    public void start() {
        if (permissions != null && permissions.length > 0 && handler != null) {
            // If interceptRequest returns true, the callback takes over and execute() is not
            // called here; the builder itself is passed along with the list.
            if (callback != null && callback.interceptRequest(context, Arrays.asList(permissions), PermissionArrayRequest.this)) {
                return;
            }

            execute();
        } else if (callback != null) {
            // A null or empty array, or a missing handler, ends in onDenied with a null list
            // rather than an empty one, so callbacks must accept null.
            callback.onDenied(null);
        }

    }

    public void dispatchResult(String[] permissions, int[] grantResults) {
        MainThreadRunner.post((new Runnable() {

            public void run() {
                // Unqualified arrays inside run are the system's. Unmatched entries stay
                // PERMISSION_DENIED, and nothing is written to PermissionStore.
                int[] results = new int[PermissionArrayRequest.this.permissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                int i;
                int l;
                // Map grant results back to the order of the requested permissions.
                if (permissions != null && grantResults != null) {
                    // The outer loop walks the requested permissions and the inner loop finds the
                    // first equal name in the system array; e.g. requested [A, B], system [B, A]
                    // with grants [0, -1] gives results [-1, 0].
                    for(l = 0; l < PermissionArrayRequest.this.permissions.length; ++l) {
                        for(i = 0; i < permissions.length; ++i) {
                            if (PermissionArrayRequest.this.permissions[l].equals(permissions[i])) {
                                results[l] = grantResults[i];
                                break;
                            }
                        }
                    }
                }

                ((ListPermissionChecker) PermissionArrayRequest.this.handler).handleResult(results, new PermissionResultListener() {
                    // The handler's outcome is relayed unchanged to the callback; with a null
                    // callback it is dropped.
                    public void onResult(List<String> grantPermissions, List<String> skipPermissions) {
                        if (PermissionArrayRequest.this.callback != null) {
                            PermissionArrayRequest.this.callback.onResult(grantPermissions, skipPermissions);
                        }

                    }

                    public void onDenied(List<String> deniedPermissions) {
                        if (PermissionArrayRequest.this.callback != null) {
                            PermissionArrayRequest.this.callback.onDenied(deniedPermissions);
                        }

                    }
                });
            }
        }));
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    @TargetApi(23)
    public void requestPermission(Activity activity) {
        if (activity != null) {
            try {
                // Request code 1 is fixed, the same one PermissionListRequest uses, and the whole
                // permissions array is sent rather than a filtered subset.
                activity.requestPermissions(permissions, 1);
            } catch (Exception e) {
                // An exception from the request is printed and swallowed, so no callback fires on
                // that path.
                e.printStackTrace();
            }

        }
    }
}
