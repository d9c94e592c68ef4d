/*
 * Queued operation that registers a LocationListener for location updates without a caller-chosen
 * looper and reports a Status.
 */
package app.location.ops;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestListenerLocationUpdatesOp extends StatusApiCall {

    public final LocationRequest request;
    public final LocationListener listener;

    public RequestListenerLocationUpdatesOp(LocationServiceApi api, GoogleApiClient googleApiClient, LocationRequest request, LocationListener listener) {
        super(googleApiClient);
        this.request = request;
        this.listener = listener;
    }

    /**
     * No looper is given, so the holder uses LooperUtils.defaultLooper(). The tag matches the one
     * RemoveListenerUpdatesOp uses to build its key.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).requestLocationUpdates(request, ListenerHolders.createListenerHolder(listener, LooperUtils.defaultLooper(), LocationListener.class.getSimpleName()), new StatusResultCallback(this));
    }
}
