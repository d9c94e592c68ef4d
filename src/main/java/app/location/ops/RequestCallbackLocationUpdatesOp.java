/*
 * Queued operation that registers a LocationCallback for location updates on a chosen looper and
 * reports a Status.
 */
package app.location.ops;

import android.os.Looper;
import android.os.RemoteException;

import app.location.LocationCallback;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.LocationRequest;

public final class RequestCallbackLocationUpdatesOp extends StatusApiCall {

    public final LocationRequest request;
    public final LocationCallback callback;
    public final Looper looper;

    public RequestCallbackLocationUpdatesOp(LocationServiceApi api, GoogleApiClient googleApiClient, LocationRequest request, LocationCallback callback, Looper looper) {
        super(googleApiClient);
        this.request = request;
        this.callback = callback;
        this.looper = looper;
    }

    /**
     * The request is first wrapped by zzba.OooO00o with a null first argument. The callback goes
     * into a ListenerHolder on the looper from LooperUtils.resolveLooper, tagged with
     * LocationCallback's simple name so RemoveCallbackUpdatesOp can build a matching key.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).requestLocationCallbackUpdates(zzba.OooO00o(null, request), ListenerHolders.createListenerHolder(callback, LooperUtils.resolveLooper(looper), LocationCallback.class.getSimpleName()), new StatusResultCallback(this));
    }
}
