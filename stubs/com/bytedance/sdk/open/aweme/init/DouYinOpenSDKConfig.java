// Stand-in for the Douyin open SDK (not served): the host's configuration.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;
import com.bytedance.sdk.open.aweme.core.OpenHostInfoService;

public class DouYinOpenSDKConfig {
    public final Context context;
    public final String clientKey;
    public final OpenHostInfoService hostInfoService;

    DouYinOpenSDKConfig(Context context, String clientKey, OpenHostInfoService hostInfoService) {
        this.context = context;
        this.clientKey = clientKey;
        this.hostInfoService = hostInfoService;
    }

    public static class Builder {
        private Context context;
        private String clientKey;
        private OpenHostInfoService hostInfoService;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder hostInfoService(OpenHostInfoService service) {
            hostInfoService = service;
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return new DouYinOpenSDKConfig(context, clientKey, hostInfoService);
        }
    }
}
