/*
 * Builds the client that the Google API client framework connects when this API is requested,
 * returning a LocationClientImpl tagged with the name "activity_recognition".
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import app.location.ops.LocationClientImpl;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)apiOptions;
		// The clientSettings argument is not passed on; default settings are created from the
		// context instead.
		return new LocationClientImpl(context, looper, connectionCallbacks, connectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
	}
}
