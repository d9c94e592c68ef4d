/*
 * Client builder used by LocationServices: buildClient returns a new LocationClientImpl from the
 * given context, looper, connection callbacks, failure listener and settings, under the fixed name
 * "locationServices". The options must be NoOptions, or the cast throws.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import app.location.ops.LocationClientImpl;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        com.google.android.gms.common.api.Api.ApiOptions.NoOptions noOptions = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions)options;
        return new LocationClientImpl(context, looper, callbacks, listener, "locationServices", settings);
    }
}
