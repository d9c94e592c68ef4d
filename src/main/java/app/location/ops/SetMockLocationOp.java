/*
 * Queued operation that hands a mock Location to the location client and reports success.
 */
package app.location.ops;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class SetMockLocationOp extends StatusApiCall {

    public final Location location;

    public SetMockLocationOp(LocationServiceApi api, GoogleApiClient googleApiClient, Location location) {
        super(googleApiClient);
        this.location = location;
    }

    /**
     * Success is set only after setMockLocation returns. A RemoteException skips setResult and
     * propagates out of doExecute.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).setMockLocation(location);
        setResult(Status.RESULT_SUCCESS);
    }
}
