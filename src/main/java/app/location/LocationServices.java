/*
 * Entry point for location features. It defines the client key, builder and Api that
 * GeofencingClient and ActivityRecognitionClient bind to, and holds deprecated fused provider,
 * geofencing and settings API instances. Its factories build a new fused provider, geofencing or
 * settings client on each call. getLocationServicesClient gives GoogleApiClient-based code the
 * LocationClientImpl that the connection holds for this Api.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.SettingsApi;

import app.location.ops.GeofencingApiImpl;
import app.location.ops.LocationClientImpl;
import app.location.ops.LocationServiceApi;
import app.location.ops.SettingsApiImpl;

public class LocationServices {
    public static final Api.ClientKey<LocationClientImpl> CLIENT_KEY =
            new Api.ClientKey<LocationClientImpl>();
    public static final Api.AbstractClientBuilder<LocationClientImpl, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new LocationClientBuilder();

    /**
     * API is built from CLIENT_BUILDER and CLIENT_KEY, and static initialization order requires
     * both to be declared above it.
     */
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("LocationServices.API", CLIENT_BUILDER, CLIENT_KEY);

    @Deprecated
    @NonNull
    public static final FusedLocationProviderApi FUSED_LOCATION_PROVIDER_API = new LocationServiceApi();
    @Deprecated
    @NonNull
    public static final GeofencingApi GEOFENCING_API = new GeofencingApiImpl();
    @Deprecated
    @NonNull
    public static final SettingsApi SETTINGS_API = new SettingsApiImpl();

    /**
     * Each factory call builds a new client; nothing is cached.
     */
    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Activity activity)
    {
        return new FusedLocationProviderClient(activity);
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context)
    {
        return new FusedLocationProviderClient(context);
    }


    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Activity activity)
    {
        return new GeofencingClient(activity);
    }

    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Context context)
    {
        return new GeofencingClient(context);
    }

    @NonNull
    public static LocationSettingsClient getSettingsClient(@NonNull Context context)
    {
        return new LocationSettingsClient(context);
    }

    @NonNull
    public static LocationSettingsClient getSettingsClient(@NonNull Activity activity)
    {
        return new LocationSettingsClient(activity);
    }

    public static LocationClientImpl getLocationServicesClient(GoogleApiClient apiClient)
    {
        // A null apiClient fails with IllegalArgumentException before any lookup is made.
        Preconditions.checkArgument(apiClient != null, "GoogleApiClient parameter is required.");
        // The lookup uses CLIENT_KEY, so it finds a client only if API was added when the
        // GoogleApiClient was built.
        LocationClientImpl client = apiClient.getClient(CLIENT_KEY);
        // A missing client fails with IllegalStateException, so this method never returns null.
        Preconditions.checkState(client != null,
                "GoogleApiClient is not configured to use the LocationServices.API Api. Pass this"
                        + "into GoogleApiClient.Builder#addApi() to use this feature.");
        return client;
    }
}
