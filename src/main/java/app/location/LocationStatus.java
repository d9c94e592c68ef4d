/*
 * Deprecated helpers that normalize location status codes and map them onto a Status.
 */
package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

@Deprecated
public final class LocationStatus {
    public static final int RESULT_NONE = 0;
    public static final int RESULT_ERROR = 1;
    public static final int CODE_FIRST_ERROR = 1000;
    public static final int CODE_SECOND_ERROR = 1001;
    public static final int CODE_THIRD_ERROR = 1002;

    public static int normalizeStatusCode(int statusCode) {
        // Keeps 0, 1 and 1000 to 1005, and turns every other code into 1. For example, 2, -1 and
        // 1006 all become 1, while 1003 stays 1003.
        if ((statusCode < 0 || statusCode > 1) && (statusCode < 1000 || statusCode >= 1006))
            statusCode = 1;
        return statusCode;
    }

    // Code 1 becomes status 13; any other code is passed through unchanged.
    @NonNull
    public static Status toStatus(int statusCode) {
        if(statusCode==1)
            statusCode = 13;
        Status status = new Status(statusCode);
        return status;
    }
}
