/*
 * Task-based client for geofences, bound to LocationServices.API with no options and default
 * settings. Each method wraps a RemoteCall in a TaskApiCall with a method key and schedules it
 * with doWrite; every RemoteCall used here completes the returned Task through a
 * ResultHolderAdapter.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

import app.tasks.Task;

public class GeofencingClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final int RESULT_OK = 0;
    public GeofencingClient(@NonNull Activity activity)
    {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public GeofencingClient(@NonNull Context context)
    {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);

    }

    @NonNull
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public Task<Void> addGeofences(
            @NonNull GeofencingRequest request, @NonNull PendingIntent pendingIntent) {
        // The request passed in is not sent as is: OooO0OO is given the context attribution tag,
        // and the GeofencingRequest it returns is what AddGeofencesCall receives.
        GeofencingRequest request2 = request.OooO0OO(getContextAttributionTag());
        return doWrite(TaskApiCall.builder()
                .run(new AddGeofencesCall(request2, pendingIntent))
                .setMethodKey(2424)
                .build());
    }

    /** Removes geofences specified by the given pending intent. */
    @NonNull
    public Task<Void> removeGeofences(@NonNull PendingIntent pendingIntent) {
        // Both removeGeofences overloads use key 2425; only the RemoteCall differs, selecting by
        // intent here and by a list of request ids below.
        return doWrite(TaskApiCall.builder()
                .run(new RemoveGeofencesByIntentCall(pendingIntent))
                .setMethodKey(2425)
                .build());
    }

    /** Removes geofences specified by the given request ids. */
    @NonNull
    public Task<Void> removeGeofences(@NonNull List<String> requestIds) {
        // The list goes into RemoveGeofencesByIdsCall without any null or empty check here.
        return doWrite(TaskApiCall.builder()
                .run(new RemoveGeofencesByIdsCall(requestIds))
                .setMethodKey(2425)
                .build());
    }
}
