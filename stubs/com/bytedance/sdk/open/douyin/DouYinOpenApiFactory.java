// Stand-in for the Douyin open SDK (not served): its start and the API it hands each screen; before init there is none.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private static DouYinOpenSDKConfig config;

    public static void init(DouYinOpenSDKConfig sdkConfig) {
        if (sdkConfig.clientKey == null || sdkConfig.clientKey.isEmpty()) throw new IllegalArgumentException("clientKey is empty");
        config = sdkConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return config == null ? null : new DouYinOpenApi(activity, config);
    }
}
