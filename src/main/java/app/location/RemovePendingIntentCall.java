/*
 * Remote call that removes activity updates tied to a PendingIntent on the client, then finishes
 * the task with a null result.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class RemovePendingIntentCall implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemovePendingIntentCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        locationClient.removeActivityUpdatesIntent(pendingIntent);
        // The null result is set only after the client call returns; a RemoteException from that
        // call skips this line and propagates out of accept.
        taskSource2.setResult(null);
    }
}
