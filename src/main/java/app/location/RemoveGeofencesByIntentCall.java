/*
 * Remote step that removes the geofences registered with a pending intent: accept hands the stored
 * intent to the connected LocationClientImpl, along with a ResultHolderAdapter that completes the
 * task.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class RemoveGeofencesByIntentCall implements RemoteCall {
	public final PendingIntent pendingIntent;

	public RemoveGeofencesByIntentCall(PendingIntent pendingIntent) {
		this.pendingIntent=pendingIntent;
	}

	@Override
	public final void accept(Object some, Object ano) throws RemoteException {
		PendingIntent intent=this.pendingIntent;
		// Raw types leave these casts unchecked until run time; wrong argument types throw
		// ClassCastException.
		LocationClientImpl locationClientImpl=(LocationClientImpl)some;
		TaskCompletionSource taskSource=(TaskCompletionSource)ano;
		ResultHolderAdapter adapter=new ResultHolderAdapter(taskSource);
		locationClientImpl.removeGeofencesByIntent(intent,adapter);
	}
}
