/*
 * Remote call, gated by the inherited enabled flag, that removes a location callback found by a
 * ListenerHolder's key and reports runtime failures through the task source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.OooO00o_2;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public final class ListenerRegistrationCall extends EnabledCall {
    public final OooO00o_2 client;
    public final ListenerHolder holder;

    public ListenerRegistrationCall(OooO00o_2 taskProvider, ListenerHolder listenerHolder) {
        this.client = taskProvider;
        this.holder = listenerHolder;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        LocationClientImpl locationClient = (LocationClientImpl) client;
        TaskCompletionSource taskSource2 = (TaskCompletionSource) taskSource;
        // When disabled, the call returns without touching the task source, which stays
        // incomplete.
        if (!isEnabled()) {
            return;
        }
        LocationCallbackStub2 callbackStub = new LocationCallbackStub2(this.client, taskSource2);
        try {
            ListenerHolder.ListenerKey listenerKey = this.holder.getListenerKey();
            // A holder with a null key has nothing to remove, and the task source is again left
            // incomplete.
            if (listenerKey != null) {
                locationClient.removeLocationCallback(listenerKey, callbackStub);
            }
        } catch (RuntimeException e) {
            // Runtime errors from the client become a failed task instead of escaping accept.
            taskSource2.trySetException(e);
        }
    }
}
