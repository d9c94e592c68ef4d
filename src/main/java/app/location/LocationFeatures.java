package app.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    /**
     * Declares named Feature constants, each at version 1, and collects all five in ALL_FEATURES.
     */
    public static final Feature ULR_PRIVATE = new Feature("name_ulr_private", 1L);
    public static final Feature SLEEP_SEGMENT_REQUEST = new Feature("name_sleep_segment_request", 1L);
    public static final Feature CONTEXT_FEATURE = new Feature("support_context_feature_id", 1L);
    public static final Feature CURRENT_LOCATION = new Feature("get_current_location", 1L);
    public static final Feature LAST_ACTIVITY = new Feature("get_last_activity_feature_id", 1L);
    /**
     * Holds the same objects as the fields above, so a feature added as a field must also be
     * listed here to appear in the array.
     */
    public static final Feature[] ALL_FEATURES = new Feature[]{ULR_PRIVATE, SLEEP_SEGMENT_REQUEST,
            CONTEXT_FEATURE, CURRENT_LOCATION, LAST_ACTIVITY};
}
