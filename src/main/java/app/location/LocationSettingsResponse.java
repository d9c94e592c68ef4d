/*
 * Response wrapper around a LocationSettingsResult, whose states are read through the result's
 * OooO00o.
 */
package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResponse extends Response<LocationSettingsResult> {
    public LocationSettingsResponse()
    {
        super();
    }
    public LocationSettingsResponse(@NonNull LocationSettingsResult result)
    {
        super(result);
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates()
    {
        // This needs a result to be held, as the one-argument constructor provides; the
        // no-argument constructor supplies none.
        return getResult().OooO00o();
    }
}
