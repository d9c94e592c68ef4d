/*
 * Base for geofencing operations run through GoogleApiClient.execute. Subclasses implement
 * doExecute, and this class makes a failure produce a Status, matching the PendingResult<Status>
 * callers receive.
 */
package app.location.ops;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.location.LocationServicesApiCall;

public abstract class GeofencingOperation extends LocationServicesApiCall {
  public GeofencingOperation(GoogleApiClient googleApiClient) {
    super(googleApiClient);
  }

  // The failure status itself serves as the result.
  @Override
  public final Result createFailedResult(Status status) {
    return status;
  }
}
