// Stand-in for the JPush Android SDK (not served): the client API. The registration id, tags, alias and settings
// live in the app's preferences; every operation answers through JPushCloud with the sequence it was given.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushCloud;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static volatile Context pendingInit;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    /**
     * Does nothing in this stub, whereas JPush's setDebugMode switches its debug logging on or
     * off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers once consent is given (JCollectionAuth), then reports the id and the connection. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (!JCollectionAuth.isAuth()) {
            pendingInit = app;
            return;
        }
        String regId = getRegistrationID(app);
        if (regId.isEmpty()) {
            // This stub makes the id up as a random hex string kept in preferences, whereas JPush
            // gets the registration id from its server.
            regId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(app).edit().putString("registration_id", regId).commit();
        }
        JPushCloud.deliver(app, "register", regId);
        JPushCloud.deliver(app, "connected", !isPushStopped(app));
    }

    public static void runPendingInit() {
        Context app = pendingInit;
        pendingInit = null;
        if (app != null) {
            init(app);
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).commit();
        JPushCloud.deliver(context, "connected", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).commit();
        JPushCloud.deliver(context, "connected", true);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setChannel(Context context, String channel) {
        prefs(context).edit().putString("channel", channel).commit();
    }

    /**
     * Only stored in this stub; JPush sets the launcher's badge count on devices that support it.
     */
    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).commit();
    }

    public static void setLatestNotificationNumber(Context context, int number) {
        prefs(context).edit().putInt("latest_notification_number", number).commit();
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).commit();
        aliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").commit();
        aliasResult(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        aliasResult(context, sequence, prefs(context).getString("alias", null));
    }

    /**
     * Each alias and tag result here carries error code 0; JPush reports a failed operation
     * through a non-zero error code in the same callback.
     */
    private static void aliasResult(Context context, int sequence, String alias) {
        JPushMessage message = new JPushMessage();
        message.sequence = sequence;
        message.alias = alias;
        JPushCloud.deliver(context, "alias", message);
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
    }

    private static void saveTags(Context context, int sequence, Set<String> saved, Set<String> answered) {
        prefs(context).edit().putStringSet("tags", saved).commit();
        JPushMessage message = new JPushMessage();
        message.sequence = sequence;
        message.tags = answered;
        JPushCloud.deliver(context, "tag", message);
    }

    private static Set<String> copy(Set<String> tags) {
        return tags == null ? new HashSet<>() : new HashSet<>(tags);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, sequence, copy(tags), copy(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> saved = tags(context);
        saved.addAll(copy(tags));
        saveTags(context, sequence, saved, copy(tags));
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> saved = tags(context);
        saved.removeAll(copy(tags));
        saveTags(context, sequence, saved, copy(tags));
    }

    public static void cleanTags(Context context, int sequence) {
        saveTags(context, sequence, new HashSet<>(), new HashSet<>());
    }

    public static void getAllTags(Context context, int sequence) {
        Set<String> saved = tags(context);
        saveTags(context, sequence, saved, saved);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        JPushMessage message = new JPushMessage();
        message.sequence = sequence;
        message.checkTag = tag;
        message.isTagCheckOperator = true;
        message.tagCheckStateResult = tags(context).contains(tag);
        JPushCloud.deliver(context, "checkTag", message);
    }
}
