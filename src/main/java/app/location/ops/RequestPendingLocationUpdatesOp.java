/*
 * Queued operation that requests location updates delivered to a PendingIntent instead of a
 * listener and reports a Status.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

public final class RequestPendingLocationUpdatesOp extends StatusApiCall {

    public final LocationRequest request;
    public final PendingIntent pendingIntent;

    public RequestPendingLocationUpdatesOp(LocationServiceApi api, GoogleApiClient googleApiClient, LocationRequest request, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    /**
     * No ListenerHolder is built here because delivery goes to the intent. The outcome arrives
     * through the StatusResultCallback wrapping this op.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).requestLocationUpdatesWithIntent(request, pendingIntent, new StatusResultCallback(this));
    }
}
