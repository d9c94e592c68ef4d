/*
 * Requests a list of runtime permissions in two stages and records the outcomes in
 * PermissionStore. start() first asks the ListPermissionChecker handler which permissions to
 * request; its onResult stores the two lists in pendingPermissions and skippedPermissions, then
 * lets the callback intercept before execute(). requestPermission(Activity) marks the pending list
 * as requested and asks only for those. dispatchResult maps the system's answer back onto the full
 * permissions array, lets the handler classify it, marks pending entries granted or denied, and
 * forwards the result to the callback.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Activity;

import java.util.List;

import permission2.PermissionBuilder;
import permission.callback.PermissionResultListener;
import util.MainThreadRunner;
import util.PermissionStore;

public class PermissionListRequest extends PermissionBuilder<ListPermissionChecker>{

    /**
     * The first list from the handler's onResult in start(); these are the only permissions
     * requested from the system and written to PermissionStore, and the field stays null until
     * that answer arrives.
     */
    public List<String> pendingPermissions;

    /**
     * The second list from the same onResult, used only as the second list that onDenied() passes
     * back.
     */
    public List<String> skippedPermissions;

    public PermissionListRequest(ListPermissionChecker listPermissionChecker) {
        super(listPermissionChecker);
    }

    @Override
    public void onDenied() {
        // Reports the stored lists as the result, so both are null if onDenied runs before
        // start()'s listener has set them.
        MainThreadRunner.post((new Runnable() {


            public void run() {
                if (callback != null)
                    callback.onResult(pendingPermissions, skippedPermissions);
            }
        }));
    }

    public void start() {
        if (permissions != null && permissions.length != 0 && handler != null) {
            ((ListPermissionChecker) handler).request(new PermissionResultListener() {
                public void onResult(List<String> grantPermissions, List<String> denyPermissions) {
                    PermissionListRequest.this.pendingPermissions = grantPermissions;
                    PermissionListRequest.this.skippedPermissions = denyPermissions;
                    // Interception sees only the pending list, not the skipped one; when the
                    // callback is absent or returns false, execute() continues the request.
                    if (PermissionListRequest.this.callback == null || !PermissionListRequest.this.callback.interceptRequest(PermissionListRequest.this.context, grantPermissions, PermissionListRequest.this))
                        PermissionListRequest.this.execute();
                }

                public void onDenied(List<String> deniedPermissions) {
                    if (PermissionListRequest.this.callback != null) {
                        PermissionListRequest.this.callback.onDenied(deniedPermissions);
                    }

                }
            });
        } else {
            if (callback != null) {
                // A null or empty array, or a missing handler, ends in onDenied(null) without
                // consulting the handler.
                callback.onDenied(null);
            }

        }
    }

    public void dispatchResult(String[] permissions, int[] grantResults) {
        MainThreadRunner.post((new Runnable() {

            public void run() {
                // Slots with no matching name in the system arrays keep the int default 0.
                int[] results = new int[PermissionListRequest.this.permissions.length];
                int i;
                int l;
                // Map grant results back to the order of the requested permissions.
                if (permissions != null && grantResults != null) {
                    // Matching is by name, so the system's order does not matter; only the first
                    // equal entry in the system array is used.
                    for(l = 0; l < PermissionListRequest.this.permissions.length; ++l) {
                        for(i = 0; i < permissions.length; ++i) {
                            if (PermissionListRequest.this.permissions[l].equals(permissions[i])) {
                                results[l] = grantResults[i];
                                break;
                            }
                        }
                    }
                }

                ((ListPermissionChecker) PermissionListRequest.this.handler).handleResult(results, new PermissionResultListener() {
                    public void onResult(List<String> grantPermissions, List<String> deniedPermissions) {
                        int l;
                        // PermissionStore is written only for names in pendingPermissions, so
                        // skipped permissions the handler reports reach the callback but are not
                        // recorded.
                        if (PermissionListRequest.this.pendingPermissions != null) {
                            for(l = 0; l < grantPermissions.size(); ++l) {
                                String permission = grantPermissions.get(l);
                                if (PermissionListRequest.this.pendingPermissions.contains(permission)) {
                                    PermissionStore.markGranted(PermissionListRequest.this.context, permission);
                                }
                            }

                            // The same filter applies to the denied list; e.g. with pending [A],
                            // granted [A, B] and denied [C], only A is marked granted and nothing
                            // is marked denied.
                            for(l = 0; l < deniedPermissions.size(); ++l) {
                                String permissionx = deniedPermissions.get(l);
                                if (PermissionListRequest.this.pendingPermissions.contains(permissionx)) {
                                    PermissionStore.markDenied(PermissionListRequest.this.context, permissionx);
                                }
                            }
                        }

                        if (PermissionListRequest.this.callback != null) {
                            PermissionListRequest.this.callback.onResult(grantPermissions, deniedPermissions);
                        }

                    }

                    public void onDenied(List<String> deniedPermissions) {
                        if (PermissionListRequest.this.pendingPermissions != null) {
                            // On a handler denial, every pending permission is marked denied, not
                            // only those listed in deniedPermissions.
                            PermissionStore.markAllDenied(PermissionListRequest.this.context, PermissionListRequest.this.pendingPermissions);
                        }

                        if (PermissionListRequest.this.callback != null) {
                            PermissionListRequest.this.callback.onDenied(deniedPermissions);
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
                // With no pending list, the method does nothing and no callback fires.
                if (pendingPermissions != null) {
                    // The permissions are marked requested before the system call, so the mark
                    // stays even if requestPermissions throws and the exception is swallowed
                    // below.
                    PermissionStore.markRequested(context, this.pendingPermissions);
                    // toArray(new String[0]) yields a correctly typed String array; request code 1
                    // matches PermissionArrayRequest.
                    activity.requestPermissions(pendingPermissions.toArray(new String[0]), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
