package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;

import app.location.ops.LocationClientImpl;

import app.tasks.TaskCompletionSource;

public abstract class EnabledCall
		implements RemoteCall<LocationClientImpl, TaskCompletionSource<Boolean>> {
	/**
	 * Starts true; disable is the only method here that changes it, and only to false.
	 */
	public boolean enabled = true;

	public final boolean isEnabled() {
		return enabled;
	}

	// The argument is ignored; the call always clears the flag.
	public final void disable(boolean enabled) {
		this.enabled=false;
	}
}
