/*
 * Holds the static wiring for activity recognition: a client key, a client builder and an Api
 * built from both. It also holds a deprecated ActivityRecognitionApi instance and two factories,
 * each of which creates a new ActivityRecognitionClient on every call.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.ActivityRecognitionApi;

import app.location.ops.ActivityRecognitionApiImpl;
import app.location.ops.LocationClientImpl;

public class ActivityRecognition {
    @NonNull
    public static final String SERVICE_NAME = "activity_recognition";
    public static final Api.ClientKey<LocationClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<LocationClientImpl, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new ActivityRecognitionClientBuilder();
    /**
     * Static finals initialize in source order, so CLIENT_KEY and CLIENT_BUILDER must stay above
     * API; if they were moved below it, API would be built with nulls.
     */
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("ActivityRecognition.API", CLIENT_BUILDER, CLIENT_KEY);
    @Deprecated @NonNull public static final ActivityRecognitionApi ACTIVITY_RECOGNITION_API=new ActivityRecognitionApiImpl();

    @NonNull
    public static ActivityRecognitionClient getClient(@NonNull Activity activity) {
        return new ActivityRecognitionClient(activity);
    }

    @NonNull
    public static ActivityRecognitionClient getClient(@NonNull Context context) {
        return new ActivityRecognitionClient(context);
    }
}
