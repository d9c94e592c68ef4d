package tracker.event;

public final class PlatformNames {

    /**
     * Returns the upper-case code of the given platform, or "null" for an unknown one.
     * @param platform The source platform.
     */
    public static String getPlatformCode(int platform) {
        // Codes 1 to 5 map to the same platforms as getPlatformName, so keep the two methods in
        // step.
        String ret;
        if (platform == 1) {
            ret = "NATIVE";
        } else if (platform == 2) {
            ret = "RN";
        } else if (platform == 3) {
            ret = "H5";
        } else if (platform == 4) {
            ret = "MP";
        } else if (platform == 5) {
            ret = "FLUTTER";
        } else {
            // An unknown code such as 0 or 6 yields the text "null", so toString callers never
            // fail here.
            ret = "null";
        }
        return ret;
    }

    /**
     * Returns the lower-case name of the given platform; throws for an unknown one.
     * @param platform The source platform.
     */
    public static String getPlatformName(int platform) {
        String ret;
        if (platform == 1) {
            ret = "native";
        } else if (platform == 2) {
            ret = "rn";
        } else if (platform == 3) {
            ret = "h5";
        } else if (platform == 4) {
            ret = "mp";
        } else if (platform == 5) {
            ret = "flutter";
        } else {
            // Any value outside 1 to 5 causes a NullPointerException through "throw null".
            throw null;
        }
        return ret;
    }

}
