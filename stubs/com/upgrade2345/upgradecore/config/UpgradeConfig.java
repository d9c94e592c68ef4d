// Stand-in for the 2345 upgrade SDK (not served): the app's upgrade settings.
package com.upgrade2345.upgradecore.config;

import com.upgrade2345.upgradeui.widget.dialog.DefaultUpgradeDialogMaker;

public class UpgradeConfig {
    public String appkey;
    public String channel;
    public boolean needReportIgnoreTime;
    public DefaultUpgradeDialogMaker dialogMaker;
    public int intervalRequestTime;

    public static class UpgradeConfigBuilder {
        private final UpgradeConfig config = new UpgradeConfig();

        public UpgradeConfigBuilder setAppkey(String appkey) {
            config.appkey = appkey;
            return this;
        }

        public UpgradeConfigBuilder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public UpgradeConfigBuilder setNeedReportIgnoreTime(boolean need) {
            config.needReportIgnoreTime = need;
            return this;
        }

        public UpgradeConfigBuilder setUpgradeDialogMaker(DefaultUpgradeDialogMaker maker) {
            config.dialogMaker = maker;
            return this;
        }

        /** Least time between two automatic checks, in ms. */
        public UpgradeConfigBuilder setIntervalRequestTim(int ms) {
            config.intervalRequestTime = ms;
            return this;
        }

        public UpgradeConfig build() {
            return config;
        }
    }
}
