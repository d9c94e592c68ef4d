/*
 * Queued operation that turns the client's mock mode on or off and reports success.
 */
package app.location.ops;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class SetMockModeOp extends StatusApiCall {

    public final boolean enabled;

    public SetMockModeOp(LocationServiceApi api, GoogleApiClient googleApiClient, boolean enabled) {
        super(googleApiClient);
        this.enabled = enabled;
    }

    /**
     * As with the mock location op, success is set only when the client call returns without
     * throwing.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).setMockMode(enabled);
        setResult(Status.RESULT_SUCCESS);
    }
}
