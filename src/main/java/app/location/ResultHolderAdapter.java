/*
 * Turns a ResultHolder reply into the completion of a Void task.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;

import app.tasks.TaskCompletionSource;

public final class ResultHolderAdapter implements BaseImplementation.ResultHolder {
	public final TaskCompletionSource<Void> taskSource;

	public ResultHolderAdapter(TaskCompletionSource<Void> taskSource) {
		this.taskSource=taskSource;
	}

	@Override
	public final void setFailedResult(Status status) {
		// A failed result always fails the task with an ApiException that wraps the status.
		taskSource.setException(new ApiException(status));
	}

	@Override
	public final void setResult(Object result) {
		// The result must be a Status. A success status completes the task with null, and any
		// other status fails it with an ApiException.
		TaskUtil.setResultOrApiException((Status) result, null, this.taskSource);
	}
}
