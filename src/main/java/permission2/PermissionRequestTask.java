/*
 * Drives one special-permission request. start checks the checker first, then reports granted,
 * launches the permission activity, or lets the callback intercept. dispatchResult re-checks
 * through the checker, and every callback is posted to the main thread.
 */
package permission2;

import permission.callback.PermissionCallback;
import permission.util.MainThreadRunner;

public abstract class PermissionRequestTask<T extends SpecialPermissionChecker> extends PermissionRequestBase {

    public T checker;

    public PermissionCallback callback;

    public PermissionRequestTask(T checker) {
        super(checker.getContext());
        this.checker = checker;
    }

    @Override
    public void start(){
        if (checker.isEnabled()){
            notifyGranted();
        } else {
            // When the callback intercepts by returning true, only a later execute or cancel on
            // this task, passed in as the executor, moves it on; cancel ends in onDenied.
            if (callback == null) execute();
            else{
                boolean rtn = callback.interceptRequest(context, this);
                if (!rtn) execute();
            }
        }
    }

    @Override
    public void onDenied(){
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onDenied();
            }
        });
    }

    public void notifyGranted(){
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onGranted();
            }
        });
    }

    public PermissionRequestTask setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The arrays are not read; the result comes from running the checker's requestAccess again
     * with the same callback.
     */
    @Override
    public void dispatchResult(String[] permissions, int[] grantResults) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                checker.requestAccess(callback);
            }
        });
    }
}
