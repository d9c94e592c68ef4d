/*
 * Completes a Void task from a zzaa reply. zzb passes the reply's status to TaskUtil, which
 * completes the task on success and fails it with an ApiException otherwise; zzc does nothing.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;

import app.tasks.TaskCompletionSource;

public class VoidResultCallback extends zzah {
	public final TaskCompletionSource<Void> taskSource;

	public VoidResultCallback(TaskCompletionSource<Void> taskSource) {
		this.taskSource=taskSource;
	}

	@Override
	public final void zzb(zzaa result) {
		TaskUtil.setResultOrApiException(result.getStatus(), this.taskSource);
	}

	@Override
	public void zzc() {}
}
