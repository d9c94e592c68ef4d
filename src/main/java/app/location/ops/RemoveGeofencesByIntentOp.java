/*
 * Activity-recognition operation that, once connected, asks the location client to remove the
 * activity updates registered with the stored PendingIntent. It then reports RESULT_SUCCESS
 * itself.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class RemoveGeofencesByIntentOp extends IntentOperation {
  public final PendingIntent intent;

  public RemoveGeofencesByIntentOp(ActivityRecognitionApiImpl activityRecognitionApiImpl,
      GoogleApiClient googleApiClient, PendingIntent intent) {
    super(googleApiClient);
    this.intent = intent;
  }

  @Override
  public final void doExecute(Api.AnyClient client) throws RemoteException {
    ((LocationClientImpl) client).removeActivityUpdatesIntent(this.intent);
    // Success is set only after the removal call returns, so a RemoteException skips it.
    setResult(Status.RESULT_SUCCESS);
  }
}
