/*
 * Supplies the host app's identity to the SDK as an OpenHostInfoService, returning the six values
 * fixed at construction. Install id and update version code are always empty strings, and
 * extraInfo builds a fresh empty SparseArray on each call. The constructor does no null checks, so
 * keeping the @NotNull getter contract depends on callers passing non-null strings.
 */
package app.share2;

import android.util.SparseArray;

import com.bytedance.sdk.open.aweme.core.OpenHostInfoService;

import org.jetbrains.annotations.NotNull;

public final class ShareHostInfo implements OpenHostInfoService {
    public final String deviceId;
    public final String channel;
    public final String appId;
    public final String appName;
    public final String versionCode;
    public final String versionName;

    /**
     * Arguments are positional and all are strings, so swapping two, such as deviceId and channel,
     * compiles silently and reports the wrong values to the SDK.
     */
    public ShareHostInfo(
            String deviceId, String channel, String appId, String appName, String versionCode, String versionName
    ) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.appId = appId;
        this.appName = appName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @NotNull
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @NotNull
    @Override
    public String getChannel() {
        return channel;
    }

    @NotNull
    @Override
    public String getInstallId() {
        return "";
    }

    @NotNull
    @Override
    public String getAppId() {
        return appId;
    }

    @NotNull
    @Override
    public String getAppName() {
        return appName;
    }

    @NotNull
    @Override
    public String getUpdateVersionCode() {
        return "";
    }

    @NotNull
    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @NotNull
    @Override
    public String getVersionName() {
        return versionName;
    }

    @NotNull
    @Override
    public SparseArray<String> extraInfo() {
        return new SparseArray<>();
    }
}
