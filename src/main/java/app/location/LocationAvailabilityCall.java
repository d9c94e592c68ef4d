/*
 * Remote call that reads the client's current location availability and completes the task with
 * it; it holds no state, so the single INSTANCE can be reused.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class LocationAvailabilityCall implements RemoteCall {
    public static final RemoteCall INSTANCE = new LocationAvailabilityCall();

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        taskSource2.setResult(locationClient.getLocationAvailability());
    }
}
