/*
 * Remote call that passes a stored long and a PendingIntent to the client's
 * requestActivityUpdates, then completes the task with null.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class RemoveUpdatesCall implements RemoteCall {
    public final long clientId;
    public final PendingIntent pendingIntent;

    public RemoveUpdatesCall(long clientId, PendingIntent pendingIntent) {
        this.clientId = clientId;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        long clientId = this.clientId;
        PendingIntent pendingIntent = this.pendingIntent;
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        // If this throws RemoteException, setResult is never reached and the exception leaves
        // accept, so this method does not complete the task.
        locationClient.requestActivityUpdates(clientId, pendingIntent);
        taskSource2.setResult(null);
    }
}
