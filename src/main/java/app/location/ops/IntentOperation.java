/*
 * Base for activity-recognition operations. Subclasses implement doExecute, and a failure Status
 * is returned unchanged as the Result.
 */
package app.location.ops;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.location.ActivityRecognitionApiCall;

public abstract class IntentOperation extends ActivityRecognitionApiCall {
  public IntentOperation(GoogleApiClient googleApiClient) {
    super(googleApiClient);
  }

  @Override
  public final Result createFailedResult(Status status) {
    return status;
  }
}
