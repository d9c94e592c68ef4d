/*
 * Every method goes through the singleton of push.client.PushManager, either handing the call to
 * its current IPushClient or setting state on the manager directly. The static initialized and
 * debug flags are shared by all callers, and debug decides whether log writes anything. Listener,
 * pass id and debug settings go to the underlying manager with no client check. The registration
 * id is the exception to both paths: it is read from JPushInterface instead.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.interfaces.IPushClient;
import com.galdetix.push.common.interfaces.IPushMessageListener;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static facade over push.client.PushManager. Most calls fetch the current push client each time and
 * silently do nothing while it is null, so calls made before a client exists are dropped rather
 * than queued.
 */
public final class PushManager {
    /**
     * Static, so the accessors and direct field writes all change the same value. init sets it
     * only after init4 returns, so if init4 throws the flag stays false and a later init tries
     * again.
     */
    public static boolean initialized = false;
    /**
     * Gates log. It is false by default, so nothing is written to Logcat until setDebug(true).
     */
    public static boolean debug = false;
    @NotNull
    public static final PushManager INSTANCE = new PushManager();

    public final boolean isInitialized() {
        return initialized;
    }

    public final void setInitialized(boolean z) {
        initialized = z;
    }

    public final boolean isDebugEnabled() {
        return debug;
    }

    public final void setDebug(boolean debug) {
        // The field is static, so this write is seen through every reference. The log call comes
        // after the assignment, so setDebug(true) logs its own line while setDebug(false) stays
        // silent.
        this.debug = debug;
        log("setDebug: " + debug);
        push.client.PushManager.getInstance().setDebug2(debug);
    }

    public final void init(@NotNull Application application) {
        // Logged before the guard, so with debug on the first call writes "init: false" and repeat
        // calls write "init: true" and then return.
        log("init: " + initialized);
        if (initialized) {
            return;
        }
        push.client.PushManager.getInstance().init4(application);
        initialized = true;
    }

    public final void sendFeedbackMessage(@NotNull Context context, @NotNull String taskId, @NotNull String messageId, int i) {
        log("sendFeedbackMessage: " + taskId + ", " + messageId + ", " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.sendFeedbackMessage(context, taskId, messageId, i);
        }
    }

    public final boolean isPushStopped(@NotNull Context context, @NotNull PushClientType pushClientType) {
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        // With no client the result is null, and the return below maps null to true, so a missing
        // client reads as stopped. For example, while getPushClient returns null, the answer is
        // true for any client type.
        Boolean isPushStopped = iPushClient != null ? iPushClient.isPushStopped(context, pushClientType) : null;
        log("isPushStopped: " + isPushStopped);
        return isPushStopped != null ? isPushStopped.booleanValue() : true;
    }

    public final void stopPush(@NotNull Context context) {
        log("stopPush");
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.stopPush(context);
        }
    }

    public final void startPush(@NotNull Context context) {
        log("startPush");
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.startPush(context);
        }
    }

    public final void registerListener(@NotNull IPushMessageListener iPushMessageListener) {
        log("registerListener");
        // The listener is set on the underlying manager rather than on the client, so this call
        // has no null-client check and is not dropped when no client exists.
        push.client.PushManager.getInstance().setMessageListener(iPushMessageListener);
    }

    public final void unregisterListener() {
        log("unregisterListener");
        push.client.PushManager.getInstance().clearMessageListener();
    }

    public final void setChannel(@NotNull Context context, @Nullable String str) {
        log("setChannel: " + str);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.setChannel(context, str);
        }
    }

    public final void setPassId(@NotNull String passId) {
        log("setPassId: " + passId);
        // Like the listener, the pass id goes straight to the underlying manager with no client
        // check.
        push.client.PushManager.getInstance().setPassId(passId);
    }

    @NotNull
    public final String getRegistrationId(@NotNull Context context) {
        log("getJPushRegistrationID");
        // Read from JPushInterface rather than from the current client, so it does not depend on
        // getPushClient. A null id becomes an empty string to keep the @NotNull return.
        String registrationID = JPushInterface.getRegistrationID(context);
        return registrationID == null ? "" : registrationID;
    }

    public final void setAlias(@NotNull Context context, int i, @Nullable String str) {
        log("setAlias: " + i + ", " + str);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.setAlias(context, i, str);
        }
    }

    public final void deleteAlias(@NotNull Context context, int i, @Nullable String str) {
        log("deleteAlias: " + i + ", " + str);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            // The client's deleteAlias takes the alias before the sequence number, the reverse of
            // this method's parameter order.
            iPushClient.deleteAlias(context, str, i);
        }
    }

    public final void getAlias(@NotNull Context context, int i) {
        log("getAlias: " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.getAlias(context, i);
        }
    }

    public final void setTags(@NotNull Context context, int i, @Nullable Set<String> set) {
        log("setTags: " + i + ", " + set);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            // setTags, addTags and deleteTags pass the set through as given, null included; this
            // class neither checks nor copies it.
            iPushClient.setTags(context, i, set);
        }
    }

    public final void addTags(@NotNull Context context, int i, @Nullable Set<String> set) {
        log("addTags: " + i + ", " + set);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.addTags(context, i, set);
        }
    }

    public final void deleteTags(@NotNull Context context, int i, @Nullable Set<String> set) {
        log("deleteTags: " + i + ", " + set);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.deleteTags(context, i, set);
        }
    }

    public final void getAllTags(@NotNull Context context, int i) {
        log("getAllTags: " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.getAllTags(context, i);
        }
    }

    public final void cleanTags(@NotNull Context context, int i) {
        log("cleanTags: " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.cleanTags(context, i);
        }
    }

    public final void checkTagBindState(@NotNull Context context, int i, @NotNull String tag) {
        log("checkTagBindState: " + i + ", " + tag);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.checkTagBindState(context, i, tag);
        }
    }

    public final void setBadgeNumber(@NotNull Context context, int i) {
        log("setBadgeNumber: " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            // The badge value goes to the client unchecked; this method enforces no range.
            iPushClient.setBadgeNumber(context, i);
        }
    }

    public final void setLatestNotificationNumber(@NotNull Context context, int i) {
        log("setLatestNotificationNumber: " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.setLatestNotificationNumber(context, i);
        }
    }

    public final void clearAllNotifications(@NotNull Context context) {
        log("clearAllNotifications");
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.clearAllNotifications(context);
        }
    }

    public final void clearNotificationById(@NotNull Context context, int i) {
        log("clearNotificationById: " + i);
        IPushClient iPushClient = push.client.PushManager.getInstance().getPushClient();
        if (iPushClient != null) {
            iPushClient.clearNotificationById(context, i);
        }
    }

    public final void log(@NotNull String str) {
        // Writes at debug level under the tag "PushUtils" only while the static debug flag is on.
        // The message string is still built by the caller either way.
        if (debug) {
            Log.d("PushUtils", str);
        }
    }
}
