/*
 * Remote call that asks the client to remove location updates tied to a PendingIntent, passing a
 * VoidResultCallback built from the task source.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class RequestUpdatesCall implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RequestUpdatesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        // Nothing is set on the task source here; completion depends on the VoidResultCallback
        // that the client receives.
        locationClient.removeLocationUpdates(pendingIntent, new VoidResultCallback(taskSource2));
    }
}
