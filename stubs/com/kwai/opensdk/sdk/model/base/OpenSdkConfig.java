// Stand-in for the Kuaishou open SDK (not served): how requests start Kuaishou.
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    public boolean newTask;
    public boolean clearTask;

    public static class Builder {
        private final OpenSdkConfig config = new OpenSdkConfig();

        /**
         * This stub drops these market and loading flags; the Kuaishou SDK's config keeps them.
         */
        public Builder setGoToMargetAppNotInstall(boolean go) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean go) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean set) {
            config.newTask = set;
            return this;
        }

        public Builder setSetClearTaskFlag(boolean set) {
            config.clearTask = set;
            return this;
        }

        public Builder setShowDefaultLoading(boolean show) {
            return this;
        }

        public OpenSdkConfig build() {
            return config;
        }
    }
}
