/*
 * Queued operation that asks the connected location client to flush locations and reports a
 * Status.
 */
package app.location.ops;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class FlushLocationsOp extends StatusApiCall {

    public FlushLocationsOp(LocationServiceApi locationServiceApi, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * The client must be a LocationClientImpl or the cast throws. The result is left to the
     * StatusResultCallback wrapping this op.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).flushLocations(new StatusResultCallback(this));
    }
}
