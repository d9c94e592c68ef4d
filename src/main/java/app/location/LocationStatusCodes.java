/*
 * Adds the code 8502 to the codes inherited from CommonStatusCodes.
 */
package app.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LocationStatusCodes extends CommonStatusCodes {
    public static final int STATUS_CODE_EXTRA = 8502;
}
