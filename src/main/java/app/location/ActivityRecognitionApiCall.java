/*
 * Base for pending-result calls made through a GoogleApiClient; it ties each call to
 * ActivityRecognition.API, so the call runs against that client's LocationClientImpl.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import app.location.ops.LocationClientImpl;

public abstract class ActivityRecognitionApiCall<R extends Result>
		extends BaseImplementation.ApiMethodImpl<R, LocationClientImpl> {
	public ActivityRecognitionApiCall(GoogleApiClient apiClient) {
		super(ActivityRecognition.API, apiClient);
	}
}
