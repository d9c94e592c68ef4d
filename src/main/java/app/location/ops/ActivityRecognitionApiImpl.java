/*
 * Implements the activity recognition API by wrapping each request in an operation object and
 * queuing it on the caller's GoogleApiClient. The client then returns the PendingResult that the
 * caller waits on for the Status.
 */
package app.location.ops;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognitionApi;

public final class ActivityRecognitionApiImpl implements ActivityRecognitionApi {

    @Override
    public final PendingResult<Status> requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis, PendingIntent callbackIntent) {
        return client.execute(new RequestActivityUpdatesOp(this, client, detectionIntervalMillis, callbackIntent));
    }

    @Override
    public final PendingResult<Status> removeActivityUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
        // Removal needs only the callback intent, so no detection interval is passed to the
        // operation.
        return client.execute(new RemoveGeofencesByIntentOp(this, client, callbackIntent));
    }
}
