/*
 * Remote step for adding geofences: it holds a request and a pending intent, and when accept is
 * called it forwards both to the connected LocationClientImpl, along with a ResultHolderAdapter
 * that completes the task.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.GeofencingRequest;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class AddGeofencesCall implements RemoteCall {
	public final GeofencingRequest request;
	public final PendingIntent intent;

	public AddGeofencesCall(GeofencingRequest request, PendingIntent intent) {
		this.request = request;
		this.intent = intent;
	}

	@Override
	public final void accept(Object some, Object ano) throws RemoteException {
		GeofencingRequest request=this.request;
		PendingIntent intent=this.intent;
		// Because RemoteCall is used as a raw type, these casts are checked only at run time; any
		// other argument types throw ClassCastException.
		LocationClientImpl locationClientImpl=(LocationClientImpl)some;
		TaskCompletionSource taskSource=(TaskCompletionSource)ano;
		ResultHolderAdapter adapter=new ResultHolderAdapter(taskSource);
		locationClientImpl.addGeofences(request, intent,adapter);
	}
}
