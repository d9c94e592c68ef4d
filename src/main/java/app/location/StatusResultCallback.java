/*
 * Binder status callback that settles a task source from the Status the service sends back.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;

import app.location.OooOO0O_2;

import app.tasks.o0oO0Ooo_2;

public final class StatusResultCallback extends IStatusCallback.Stub {
    public final o0oO0Ooo_2 taskSource;

    public StatusResultCallback(OooOO0O_2 owner, o0oO0Ooo_2 source) {
        this.taskSource = source;
    }

    @Override
    public final void onResult(Status status) {
        // TaskUtil completes the task with a null result when the status succeeds and fails it
        // with an ApiException otherwise.
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }
}
