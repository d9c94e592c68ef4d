/*
 * Queued operation that unregisters a LocationListener from location updates and reports the
 * outcome as a Status.
 */
package app.location.ops;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationListener;

public final class RemoveListenerUpdatesOp extends StatusApiCall {

    public final LocationListener listener;

    public RemoveListenerUpdatesOp(LocationServiceApi api, GoogleApiClient googleApiClient, LocationListener listener) {
        super(googleApiClient);
        this.listener = listener;
    }

    /**
     * The key combines the listener instance with LocationListener's simple name, the tag that
     * both listener request ops use. The same listener object must be passed to match a
     * registration.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).removeLocationListener(ListenerHolders.createListenerKey(listener, LocationListener.class.getSimpleName()), new StatusResultCallback(this));
    }
}
