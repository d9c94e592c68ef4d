/*
 * A plain mutable holder of four identifier flags and two optional callbacks; every field is
 * public, and each getter or setter reads or writes its field directly with no checks or
 * synchronization, so setting a field or calling its setter has the same effect.
 */
package app.deviceid;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

import org.jetbrains.annotations.Nullable;

/**
 * 自定义获取参数选项
 * imeiEnabled:是否获取IMEI(默认开启)
 * macEnabled:是否获取macAddress(默认不开启)
 * androidIdEnabled:是否获取androidId(默认开启)
 * androidIdCallback:自定义获取androidId的回调
 * oaidEnabled:是否获取oaid(默认开启)
 * oaidCallback:自定义获取oaid的回调
 */
public final class DeviceIdOptions {
    public boolean imeiEnabled = true;

    /**
     * Stays null until a callback is set; the nullable contract means readers must handle its
     * absence.
     */
    @Nullable
    public CustomAndroidIDCallback androidIdCallback;

    @Nullable
    public CustomOaidCallback oaidCallback;

    /**
     * Has no initializer, so it starts false, while the other three flags start true.
     */
    public boolean macEnabled;

    public boolean androidIdEnabled = true;

    public boolean oaidEnabled = true;

    /**
     * A value assigned straight to the public field is returned here unchanged.
     */
    public final boolean isImeiEnabled() {
        return imeiEnabled;
    }

    public final void setImeiEnabled(boolean enabled) {
        this.imeiEnabled = enabled;
    }

    @Nullable
    public final CustomAndroidIDCallback getAndroidIdCallback() {
        return androidIdCallback;
    }

    public final void setAndroidIdCallback(@Nullable CustomAndroidIDCallback callback) {
        this.androidIdCallback = callback;
    }

    @Nullable
    public final CustomOaidCallback getOaidCallback() {
        return oaidCallback;
    }

    public final void setOaidCallback(@Nullable CustomOaidCallback callback) {
        this.oaidCallback = callback;
    }

    public final boolean isMacEnabled() {
        return macEnabled;
    }

    public final void setMacEnabled(boolean enabled) {
        this.macEnabled = enabled;
    }

    public final boolean isAndroidIdEnabled() {
        return androidIdEnabled;
    }

    public final void setAndroidIdEnabled(boolean enabled) {
        this.androidIdEnabled = enabled;
    }

    public final boolean isOaidEnabled() {
        return oaidEnabled;
    }

    public final void setOaidEnabled(boolean enabled) {
        this.oaidEnabled = enabled;
    }
}
