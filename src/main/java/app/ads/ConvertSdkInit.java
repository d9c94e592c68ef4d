/*
 * Configures device-identifier collection for a conversion-tracking SDK and starts it through
 * Companion.init. The method enables IMEI, Android ID and OAID collection, turns MAC collection on
 * only when AppConfig.debugEnabled is true, and attaches two callbacks the SDK can query later for
 * the OAID and Android ID. It then passes the options, context and activity to
 * ConvertSdk.ConvertSdkClient.init and logs success under the JuLiangUtils tag.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.convert.ConvertSdk;
import app.deviceid.DeviceIdOptions;
import app.log.Logger;

import config.AppConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;
import com.pelvivia.WlbInfoUtils;
import com.pelvivia.util.WlbOAIDUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 巨量引擎转化SDK初始化类
 * 
 * 该类负责初始化巨量引擎的转化跟踪SDK，包括设备ID配置和回调设置
 */
public final class ConvertSdkInit {
    /**
     * Single shared instance; Java callers reach the entry point as
     * ConvertSdkInit.Companion.init(context, activity).
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * 伴生对象，包含SDK初始化相关方法
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * 初始化巨量引擎转化SDK
         * 
         * @param context 应用上下文
         * @param activity 当前活动页面
         */
        public final void init(@NotNull Context context, @NotNull Activity activity) {
            // These checks sit outside the try block, so a null context or activity throws to the
            // caller instead of being logged.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Catching Throwable means any failure while building the options or starting the SDK,
            // including Errors, ends as one error log line and init returns normally.
            try {
                // 创建设备ID配置选项
                DeviceIdOptions deviceIdOptions = new DeviceIdOptions();
                
                // 启用IMEI采集
                deviceIdOptions.setImeiEnabled(true);
                // 根据调试模式设置MAC地址采集
                deviceIdOptions.setMacEnabled(AppConfig.debugEnabled);
                // 启用AndroidID采集
                deviceIdOptions.setAndroidIdEnabled(true);
                // 启用OAID采集
                deviceIdOptions.setOaidEnabled(true);
                // 设置OAID回调
                deviceIdOptions.setOaidCallback(new OaidCallback());
                // 设置AndroidID回调
                deviceIdOptions.setAndroidIdCallback(new AndroidIdCallback(context));
                
                // 启动转化SDK
                ConvertSdk.ConvertSdkClient.init(context, deviceIdOptions, activity);
                
                // 记录初始化完成的日志
                Logger.i("JuLiangUtils", "init: 巨量引擎转化SDK 初始化完成");
            } catch (Throwable e) {
                // 捕获并记录初始化过程中的异常
                Logger.e("JuLiangUtils", "init error: " + e);
            }
        }

        /**
         * OAID回调实现类
         * 
         * 用于获取设备的OAID
         */
        public static final class OaidCallback implements CustomOaidCallback {
            /**
             * 获取OAID
             * 
             * @return 设备OAID，如果无法获取则返回空字符串
             */
            @Override
            @NotNull
            public String get() {
                // A null OAID is mapped to an empty string so the callback keeps its non-null
                // return contract.
                String oaid = WlbOAIDUtils.getOaid();
                return oaid == null ? "" : oaid;
            }
        }

        /**
         * AndroidID回调实现类
         * 
         * 用于获取设备的AndroidID
         */
        public static final class AndroidIdCallback implements CustomAndroidIDCallback {
            /**
             * Held so the Android ID is read from this context each time the SDK calls get().
             */
            public final Context context;

            public AndroidIdCallback(Context context) {
                this.context = context;
            }

            /**
             * 获取AndroidID
             * 
             * @return 设备AndroidID
             */
            @Override
            @NotNull
            public String get() {
                // 使用WlbInfoUtils工具类获取AndroidID
                String androidID = WlbInfoUtils.getAndroidID(context, "");
                // Throws NullPointerException if the lookup returns null, rather than handing null
                // to the SDK.
                Intrinsics.checkNotNullExpressionValue(androidID, "getAndroidID(...)");
                return androidID;
            }
        }
    }
}
