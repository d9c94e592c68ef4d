/*
 * Carries an activity transition request and its PendingIntent into a remote call that asks the
 * connected client to register transition updates once the framework supplies the client and a
 * task source.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.ActivityTransitionRequest;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class ActivityTransitionCall implements RemoteCall {
    public final ActivityTransitionRequest request;
    public final PendingIntent pendingIntent;

    public ActivityTransitionCall(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ActivityTransitionRequest request = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        // No result is set here; completing the task is left to the VoidResultHolder handed to the
        // client.
        locationClient.requestActivityTransitionUpdates(request, pendingIntent, new VoidResultHolder(taskSource2));
    }
}
