/*
 * Base for pending-result calls made through a GoogleApiClient; it ties each call to
 * LocationServices.API, so the call runs against that client's LocationClientImpl.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import app.location.ops.LocationClientImpl;

public abstract class LocationServicesApiCall<R extends Result>
        extends BaseImplementation.ApiMethodImpl<R, LocationClientImpl> {
    public LocationServicesApiCall(GoogleApiClient apiClient) {
        super(LocationServices.API, apiClient);
    }
}
