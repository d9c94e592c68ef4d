/*
 * Remote call that switches the client's mock mode on or off according to the stored flag, then
 * completes the task with null.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class SetMockModeCall implements RemoteCall {
    public final boolean enabled;

    public SetMockModeCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        boolean enabled = this.enabled;
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        // The flag is fixed at construction, so turning mock mode on and then off takes two
        // separate call objects.
        locationClient.setMockMode(enabled);
        taskSource2.setResult(null);
    }
}
