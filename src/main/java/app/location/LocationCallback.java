/*
 * Base callback whose two hooks do nothing by default, so a subclass overrides only the events it
 * handles.
 */
package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {
    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
    }
    public void onLocationResult(@NonNull LocationResult locationResult) {
    }
}
