/*
 * Implements SettingsApi by enqueuing a SettingsPendingResult for the request on the given client.
 * The check runs once the client can execute it, and the caller receives a PendingResult for the
 * LocationSettingsResult.
 */
package app.location.ops;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

public final class SettingsApiImpl implements SettingsApi {

    @Override
    public final PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient googleApiClient, LocationSettingsRequest locationSettingsRequest) {
        return googleApiClient.enqueue(new SettingsPendingResult(this, googleApiClient, locationSettingsRequest, null));
    }
}
