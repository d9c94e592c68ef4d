/*
 * Location callback that completes a task with a value taken from a location result and then
 * passes itself to the stored OooO00o_2 object's OooO0o.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.OooO00o_2;

import app.tasks.TaskCompletionSource;

public final class LocationUpdateCallback extends LocationCallback {
    public final OooO00o_2 client;
    public final TaskCompletionSource taskSource;

    public LocationUpdateCallback(OooO00o_2 client, TaskCompletionSource taskSource) {
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        this.taskSource.trySetResult(locationResult.OooO0OO());
        this.client.OooO0o(this);
    }
}
