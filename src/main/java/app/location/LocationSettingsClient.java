/*
 * Client for the location services API that sends a location settings request as a read task and
 * returns the task for its response. Both constructors bind the same API with no options and
 * default settings; they differ only in taking an Activity or a Context.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.LocationSettingsRequest;

import app.tasks.Task;

public class LocationSettingsClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final int REQUEST_CODE = 0;

    public LocationSettingsClient(@NonNull Activity activity) {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public LocationSettingsClient(@NonNull Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Issues a read call that checks the given location settings request.
     */
    @NonNull
    public Task<LocationSettingsResponse> checkLocationSettings(
            @NonNull LocationSettingsRequest request) {
        // The LocationSettingsCall runs against the connected client, and the method key is
        // attached to this call as given.
        return doRead(
                TaskApiCall.builder()
                        .run(new LocationSettingsCall(request))
                        .setMethodKey(2426)
                        .build());
    }
}
