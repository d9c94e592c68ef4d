/*
 * Builds push client implementations as IPushApi by reflection on their no-argument constructors,
 * returning null rather than throwing when a class can't be loaded or constructed.
 * createPushClient picks the builder from a PushClientType. Two of the builders also turn off a
 * PushManager flag on failure, so their outcome changes later behaviour of that singleton.
 */
package push.client;

import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.interfaces.IPushApi;
import com.galdetix.push.thirdjguang.client.JGPushClient;

import java.lang.reflect.Constructor;

import pushutil.ThreadUtils;

public class PushClientFactory {

    public static final String TAG = "PushClientFactory";

    /**
     * 创建通讯客户端
     */
    public static IPushApi createPushClient(PushClientType type) {
        if (type == null) {
            return null;
        }
        // Only JPUSH is told apart; every other non-null type, whatever its value, is served by
        // createGtPushClient.
        if (type == PushClientType.JPUSH) {
            return createJPushClient();
        } else {
            return createGtPushClient();
        }
    }

    /**
     * 创建通讯客户端
     */
    public static IPushApi createUmPushClient() {
        try {
            // Loading by name means the class need not be on the classpath; if it is absent, the
            // ClassNotFoundException lands in the catch below and null is returned.
            Class<?> localClass = Class.forName("com.galdetix.push.thirdumeng.client.UMPushClient");
            ThreadUtils.debug(TAG + ", localClass: " + localClass);
            Constructor<?> localConstructor = localClass.getConstructor();
            localConstructor.setAccessible(true);
            ThreadUtils.debug(TAG + ", localConstructor : " + localConstructor);
            ThreadUtils.debug(TAG + ", createPushClient type is GTPush");
            return (IPushApi) localConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.debug(TAG + ", createUMPushClient UMPush fail");
        }
        return null;
    }

    /**
     * 创建通讯客户端
     */
    public static IPushApi createGtPushClient() {
        try {
            Class<?> localClass = Class.forName("com.galdetix.push.thirdgetui.client.GTPushClient");
            ThreadUtils.debug(TAG + ", localClass: " + localClass);
            Constructor<?> localConstructor = localClass.getConstructor();
            localConstructor.setAccessible(true);
            ThreadUtils.debug(TAG + ", localConstructor : " + localConstructor);
            ThreadUtils.debug(TAG + ", createPushClient type is GTPush");
            return (IPushApi) localConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed build here switches alarms off on the PushManager singleton, and they stay
            // off until something sets the flag again.
            PushManager.getInstance().setAlarmEnabled(false);
            ThreadUtils.debug(TAG + ", createPushClient GTPush fail");
        }
        return null;
    }

    /**
     * 创建通讯客户端
     */
    public static IPushApi createJPushClient() {
        try {
            // Unlike the other builders, this class is referenced directly, so it must be present
            // at compile time; only the constructor lookup and call can fail here.
            Class<?> localClass = JGPushClient.class;
            ThreadUtils.debug(TAG + ", localClass: " + localClass);
            Constructor<?> localConstructor = localClass.getConstructor();
            localConstructor.setAccessible(true);
            ThreadUtils.debug(TAG + ", localConstructor : " + localConstructor);
            ThreadUtils.debug(TAG + ", createPushClient type is JPush");
            return (IPushApi) localConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Failure here disables statistics on PushManager instead of alarms.
            PushManager.getInstance().setStatisticEnabled(false);
            ThreadUtils.debug(TAG + ", createPushClient JPush fail");
        }
        return null;
    }

}
