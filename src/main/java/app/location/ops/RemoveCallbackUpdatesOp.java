/*
 * Queued operation that unregisters a LocationCallback from location updates and reports the
 * outcome as a Status.
 */
package app.location.ops;

import android.os.RemoteException;

import app.location.LocationCallback;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;

public final class RemoveCallbackUpdatesOp extends StatusApiCall {

    public final LocationCallback listener;

    public RemoveCallbackUpdatesOp(LocationServiceApi locationServiceApi, GoogleApiClient googleApiClient, LocationCallback locationCallback) {
        super(googleApiClient);
        this.listener = locationCallback;
    }

    /**
     * The key combines the callback instance with LocationCallback's simple name, the same tag
     * that RequestCallbackLocationUpdatesOp gives its holder. It therefore matches the object
     * registered there.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).removeLocationCallback(ListenerHolders.createListenerKey(listener, LocationCallback.class.getSimpleName()), new StatusResultCallback(this));
    }
}
