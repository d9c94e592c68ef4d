/*
 * Remote call that hands a stored Location to the client's setMockLocation and completes the task
 * with null once that call returns.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class SetLocationCall implements RemoteCall {
    public final Location location;

    public SetLocationCall(Location location) {
        this.location = location;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        Location location = this.location;
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        // The Location is passed exactly as stored; a RemoteException here leaves the task
        // uncompleted by this method.
        locationClient.setMockLocation(location);
        taskSource2.setResult(null);
    }
}
