/*
 * Queued operation that asks the location client to deliver activity updates to a PendingIntent at
 * the given detection interval.
 */
package app.location.ops;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class RequestActivityUpdatesOp extends IntentOperation {

    public final long detectionIntervalMillis;
    public final PendingIntent pendingIntent;

    public RequestActivityUpdatesOp(ActivityRecognitionApiImpl client, GoogleApiClient googleApiClient, long detectionIntervalMillis, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.detectionIntervalMillis = detectionIntervalMillis;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Success is set as soon as the client call returns. A RemoteException skips setResult and
     * propagates out of doExecute.
     */
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((LocationClientImpl) client).requestActivityUpdates(detectionIntervalMillis, pendingIntent);
        setResult(Status.RESULT_SUCCESS);
    }
}
