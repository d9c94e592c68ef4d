package app.media.check;

/**
 * Density-independent pixels to pixels of the app's display.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * AppUtils.getContext().getResources().getDisplayMetrics().density);
    }
}
