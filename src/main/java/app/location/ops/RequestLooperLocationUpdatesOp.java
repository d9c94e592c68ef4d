/*
 * Queued operation that registers a LocationListener for location updates on a caller-supplied
 * looper and reports a Status.
 */
package app.location.ops;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestLooperLocationUpdatesOp extends StatusApiCall {

    public final LocationRequest request;
    public final LocationListener listener;
    public final Looper looper;

    public RequestLooperLocationUpdatesOp(LocationServiceApi locationServiceApi, GoogleApiClient googleApiClient, LocationRequest request, LocationListener listener, Looper looper) {
        super(googleApiClient);
        this.request = request;
        this.listener = listener;
        this.looper = looper;
    }

    /**
     * The looper passes through LooperUtils.resolveLooper before the holder is built, and
     * notifications are posted on that looper. The LocationListener tag lets
     * RemoveListenerUpdatesOp find this registration.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).requestLocationUpdates(request, ListenerHolders.createListenerHolder(listener, LooperUtils.resolveLooper(looper), LocationListener.class.getSimpleName()), new StatusResultCallback(this));
    }
}
