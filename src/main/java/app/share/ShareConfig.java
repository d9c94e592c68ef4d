package app.share;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Custom UI config, built by {@link ShareConfigBuilder}.
 */
public class ShareConfig {

    /**
     * customized text color
     */
    public String textColor;

    /**
     * customized corner radius
     */
    public float cornerRadius;

    /**
     * customized icon
     */
    public Drawable icon;

    /**
     * customized background image
     */
    public Drawable backgroundImage;

    /**
     * customized title view
     */
    public View titleView;

    /**
     * Copies each value from the builder once, at construction. Later builder changes do not reach
     * this config, but its public fields can still be reassigned directly. A null builder throws
     * NullPointerException inside the first peek call.
     */
    public ShareConfig(ShareConfigBuilder builder) {
        this.icon = ShareConfigBuilder.peekIcon(builder);
        this.backgroundImage = ShareConfigBuilder.peekBackgroundImage(builder);
        this.titleView = ShareConfigBuilder.peekTitleView(builder);
        this.textColor = ShareConfigBuilder.peekTextColor(builder);
        this.cornerRadius = ShareConfigBuilder.peekCornerRadius(builder);
    }

    /**
     * Get text color
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * Get corner radius
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Get icon
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Get title view
     */
    public View getTitleView() {
        return titleView;
    }

    /**
     * Get background image
     */
    public Drawable getBackgroundImage() {
        return backgroundImage;

    }

    /**
     * Builder for {@link ShareConfig}
     */
    public static class ShareConfigBuilder {
        /**
         * Default text color. It is kept as a raw string and never parsed or validated here, so
         * any format set later passes through unchanged.
         */
        public String textColor = "#000000";

        /**
         * Default corner radius, used when setCornerRadius is never called.
         */
        public float cornerRadius = 8.0f;

        /**
         * Icon, background image and title view default to null when not set, and build() passes
         * them through as null.
         */
        public Drawable icon;

        public Drawable backgroundImage;

        public View titleView;

        /**
         * Static accessor that lets ShareConfig read builder state. The other peek methods follow
         * the same pattern.
         */
        public static String peekTextColor(ShareConfigBuilder builder) {
            return builder.textColor;
        }

        public static float peekCornerRadius(ShareConfigBuilder builder) {
            return builder.cornerRadius;
        }

        public static Drawable peekIcon(ShareConfigBuilder builder) {
            return builder.icon;
        }

        public static Drawable peekBackgroundImage(ShareConfigBuilder builder) {
            return builder.backgroundImage;
        }

        public static View peekTitleView(ShareConfigBuilder builder) {
            return builder.titleView;
        }

        /**
         * Customize text color
         *
         * @param color Text color
         */
        public ShareConfigBuilder setTextColor(String color) {
            // No validation is done, so null or an empty string is stored as given.
            textColor = color;
            // Returns the same builder so calls can be chained.
            return this;
        }

        /**
         * Customize corner radius
         *
         * @param radius Corner radius
         */
        public ShareConfigBuilder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        /**
         * Customize icon
         *
         * @param icon Icon
         */
        public ShareConfigBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Customize background image
         *
         * @param backgroundImage Background image
         */
        public ShareConfigBuilder setBackgroundImage(Drawable backgroundImage) {
            this.backgroundImage = backgroundImage;
            return this;
        }

        /**
         * Customize title view
         *
         * @param titleView Title view
         */
        public ShareConfigBuilder setTitleView(View titleView) {
            this.titleView = titleView;
            return this;
        }

        /**
         * Build object
         */
        public ShareConfig build() {
            // Each call makes a new, independent snapshot. The builder can be reused or changed
            // afterwards.
            return new ShareConfig(this);
        }
    }

}
