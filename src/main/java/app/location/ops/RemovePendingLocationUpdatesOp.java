/*
 * Queued operation that stops location updates delivered to a PendingIntent and reports the
 * outcome as a Status.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class RemovePendingLocationUpdatesOp extends StatusApiCall {

    public final PendingIntent pendingIntent;

    public RemovePendingLocationUpdatesOp(LocationServiceApi api, GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
    }

    /**
     * This op does not set its own result. The StatusResultCallback wrapping it receives the
     * outcome of the client call.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).removeLocationUpdates(pendingIntent, new StatusResultCallback(this));
    }
}
