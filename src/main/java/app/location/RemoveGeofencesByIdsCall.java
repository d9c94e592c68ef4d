/*
 * Remote step that removes geofences by request id: accept hands the stored list to the connected
 * LocationClientImpl, along with a ResultHolderAdapter that completes the task.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import java.util.List;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class RemoveGeofencesByIdsCall implements RemoteCall {
	public final List requestIds;

	public RemoveGeofencesByIdsCall(List requestIds) {
		this.requestIds=requestIds;
	}

	@Override
	public final void accept(Object some, Object ano) throws RemoteException {
		List requestIds=this.requestIds;
		// Raw types leave these casts unchecked until run time; wrong argument types throw
		// ClassCastException.
		LocationClientImpl locationClientImpl=(LocationClientImpl)some;
		TaskCompletionSource taskSource=(TaskCompletionSource)ano;
		ResultHolderAdapter adapter=new ResultHolderAdapter(taskSource);
		locationClientImpl.removeGeofencesByIds(requestIds,adapter);
	}
}
