/*
 * Base for location operations whose result type is Status, so a failure needs no separate result
 * object.
 */
package app.location.ops;

import app.location.LocationServicesApiCall;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusApiCall extends LocationServicesApiCall {

    public StatusApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * The failure Status is returned unchanged as the result, which works because Status
     * implements Result.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
