/*
 * Offers static accessors that forward each call with the given Context to the matching static
 * method of DeviceInfo. Session, account and profile entries are rewrapped as SnapshotEntry
 * through copyOf, which returns null for a null source. getToken and getAccount are both static
 * synchronized, so they share the DeviceInfoFacade class lock and never run at the same time.
 */
package app.util;

import android.content.Context;

import common.DeviceInfo;

/**
 * 静态调用门面，委托给公共模块 {@link DeviceInfo}。
 */
public class DeviceInfoFacade extends DeviceInfo {

    // ---- 设备标识 ----

    /** 获取设备 ID */
    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    /** 清除缓存字段 */
    public static void clearCache(Context context) {
        DeviceInfo.clearCache(context);
    }

    // ---- 客户端指纹 ----

    /** 获取 User-Agent */
    public static String getUserAgent(Context context) {
        return DeviceInfo.getUserAgent(context);
    }

    /** 获取渠道标识 */
    public static String getChannel(Context context) {
        return DeviceInfo.getChannel(context);
    }

    // ---- 登录凭证 ----

    /** 获取登录令牌，线程安全 */
    public static synchronized String getToken(Context context) {
        return DeviceInfo.getToken(context);
    }

    /** 获取所属区域 */
    public static String getRegion(Context context) {
        return DeviceInfo.getRegion(context);
    }

    // ---- 会话快照 ----

    /** 获取会话快照 */
    public static SnapshotEntry getSession(Context context) {
        // copyOf builds a new SnapshotEntry from the loaded entry's key, value and timestamp.
        return SnapshotEntry.copyOf(DeviceInfo.loadSession(context));
    }

    // ---- 偏好开关 ----

    /** 查询主开关状态 */
    public static boolean isEnabled(Context context) throws Exception {
        // Any exception from DeviceInfo.isEnabled propagates unchanged, as the throws clause
        // allows.
        return DeviceInfo.isEnabled(context);
    }

    // ---- 账号信息 ----

    /** 获取账号信息，线程安全 */
    public static synchronized SnapshotEntry getAccount(Context context) {
        // Loading and copying the account happen under the same class lock as getToken.
        return SnapshotEntry.copyOf(DeviceInfo.loadAccount(context));
    }

    // ---- 用户档案 ----

    /** 获取用户档案 */
    public static SnapshotEntry getProfile(Context context) {
        return SnapshotEntry.copyOf(DeviceInfo.loadProfile(context));
    }

}
