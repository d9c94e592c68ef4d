/*
 * Task-based client for activity and sleep updates. Each public method wraps a RemoteCall in a
 * TaskApiCall with its own method key and hands it to GoogleApi, which runs it against the
 * connected service and returns a Task. Both constructors bind to LocationServices.API with no
 * options and default settings. Every call goes through doWrite except the sleep segment request,
 * which uses doRead and also declares a required feature.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.SleepSegmentRequest;

import app.tasks.Task;

public class ActivityRecognitionClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final int RESULT_OK = 0;

    public ActivityRecognitionClient(@NonNull Activity activity)
    {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);

    }

    public ActivityRecognitionClient(@NonNull Context context)
    {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);

    }

    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    public Task<Void> removeActivityTransitionUpdates(@NonNull PendingIntent pendingIntent) {
        return doWrite(TaskApiCall.builder()
                .run(new PendingIntentRemovalCall(pendingIntent))
                .setMethodKey(2406)
                .build());
    }

    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    public Task<Void> requestActivityUpdates(@NonNull PendingIntent callbackIntent) {
        return doWrite(TaskApiCall.builder()
                .run(new RemovePendingIntentCall(callbackIntent))
                .setMethodKey(2402)
                .build());
    }

    @NonNull
    public Task<Void> flushActivityTransitionUpdates(
                                                     @NonNull PendingIntent callbackIntent) {
        return doWrite(TaskApiCall.builder()
                .run(new PendingIntentRemovalAltCall(callbackIntent))
                .setMethodKey(2411)
                .build());
    }

    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    public Task<Void> requestActivityTransitionUpdates(
            @NonNull ActivityTransitionRequest activityTransitionRequest,
            @NonNull PendingIntent callbackIntent) {
        // Passes the client's context attribution tag to the request's OooO0O0 before the call is
        // built; that same request object is then handed to ActivityTransitionCall.
        activityTransitionRequest.OooO0O0(getContextAttributionTag());
        return doWrite(TaskApiCall.builder()
                .run(new ActivityTransitionCall(activityTransitionRequest, callbackIntent))
                .setMethodKey(2405)
                .build());
    }

    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    public Task<Void> requestSleepSegmentUpdates(
            @NonNull PendingIntent pendingIntent, @NonNull SleepSegmentRequest request) {
        // A null intent fails here with a NullPointerException carrying this message, before any
        // call is scheduled; the request itself is not checked.
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        // Unlike the other methods, this one goes through doRead and lists
        // LocationFeatures.SLEEP_SEGMENT_REQUEST, which ties the call to that feature; it also
        // passes this client into SleepSegmentRequestCall.
        return doRead(TaskApiCall.builder()
                .run(new SleepSegmentRequestCall(this, pendingIntent, request))
                .setFeatures(LocationFeatures.SLEEP_SEGMENT_REQUEST)
                .setMethodKey(2410)
                .build());
    }

    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    public Task<Void> requestActivityUpdatesAtInterval(
            long detectionIntervalMillis, @NonNull PendingIntent callbackIntent) {
        // detectionIntervalMillis goes unchanged into RemoveUpdatesCall together with the intent;
        // no range check is made here.
        return doWrite(TaskApiCall.builder()
                .run(new RemoveUpdatesCall(detectionIntervalMillis, callbackIntent))
                .setMethodKey(2401)
                .build());
    }
}
