/*
 * Flattens push entity objects into Map<String, Object> form, with one static method per entity
 * type. Each method builds a fresh ArrayMap and returns it empty for a null input. Otherwise it
 * copies each listed field under a fixed key: strings with null replaced by "", numeric fields
 * boxed as Integer and flags as Boolean. The methods share no state and may be called in any
 * order. ArrayMap keeps entries sorted by key hash, so iterating a result does not follow the put
 * order.
 */
package app.push;

import android.util.ArrayMap;

import com.galdetix.push.common.entity.MCmdMessage;
import com.galdetix.push.common.entity.MCustomMessage;
import com.galdetix.push.common.entity.MNotificationMessage;
import com.galdetix.push.common.entity.MPushMessage;

import java.util.Map;
import java.util.Set;

import collect.EmptySets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PushMessageMapper {
    @NotNull
    public static final Map<String, Object> notificationMessageToMap(@Nullable MNotificationMessage mNotificationMessage) {
        // A raw ArrayMap is returned as Map<String, Object>. The unchecked conversion compiles,
        // and the values put below are Strings and Integers.
        ArrayMap arrayMap = new ArrayMap();
        // A null message yields an empty map, never null. A non-null one always gets every key
        // below, so an empty result means the input was null.
        if (mNotificationMessage == null) {
            return arrayMap;
        }
        // Each string field is read once, replaced by "" when null, then stored. For example, a
        // message with msgId null and taskId "t1" maps msgId to "" and taskId to "t1".
        String appkey = mNotificationMessage.appkey;
        if (appkey == null) {
            appkey = "";
        }
        arrayMap.put("appkey", appkey);
        String msgId = mNotificationMessage.msgId;
        if (msgId == null) {
            msgId = "";
        }
        arrayMap.put("msgId", msgId);
        String notificationContent = mNotificationMessage.notificationContent;
        if (notificationContent == null) {
            notificationContent = "";
        }
        arrayMap.put("notificationContent", notificationContent);
        // Primitive int fields cannot be null, so they are boxed with Integer.valueOf and stored
        // without any default. An alert type of 0 is stored as Integer 0, the same as any other
        // value.
        arrayMap.put("notificationAlertType", Integer.valueOf(mNotificationMessage.notificationAlertType));
        String notificationTitle = mNotificationMessage.notificationTitle;
        if (notificationTitle == null) {
            notificationTitle = "";
        }
        arrayMap.put("notificationTitle", notificationTitle);
        String notificationSmallIcon = mNotificationMessage.notificationSmallIcon;
        if (notificationSmallIcon == null) {
            notificationSmallIcon = "";
        }
        arrayMap.put("notificationSmallIcon", notificationSmallIcon);
        String notificationLargeIcon = mNotificationMessage.notificationLargeIcon;
        if (notificationLargeIcon == null) {
            notificationLargeIcon = "";
        }
        arrayMap.put("notificationLargeIcon", notificationLargeIcon);
        String notificationExtras = mNotificationMessage.notificationExtras;
        if (notificationExtras == null) {
            notificationExtras = "";
        }
        arrayMap.put("notificationExtras", notificationExtras);
        arrayMap.put("notificationStyle", Integer.valueOf(mNotificationMessage.notificationStyle));
        arrayMap.put("notificationBuilderId", Integer.valueOf(mNotificationMessage.notificationBuilderId));
        String notificationBigText = mNotificationMessage.notificationBigText;
        if (notificationBigText == null) {
            notificationBigText = "";
        }
        arrayMap.put("notificationBigText", notificationBigText);
        String notificationBigPicPath = mNotificationMessage.notificationBigPicPath;
        if (notificationBigPicPath == null) {
            notificationBigPicPath = "";
        }
        arrayMap.put("notificationBigPicPath", notificationBigPicPath);
        String notificationInbox = mNotificationMessage.notificationInbox;
        if (notificationInbox == null) {
            notificationInbox = "";
        }
        arrayMap.put("notificationInbox", notificationInbox);
        arrayMap.put("notificationPriority", Integer.valueOf(mNotificationMessage.notificationPriority));
        String notificationCategory = mNotificationMessage.notificationCategory;
        if (notificationCategory == null) {
            notificationCategory = "";
        }
        arrayMap.put("notificationCategory", notificationCategory);
        arrayMap.put("notificationId", Integer.valueOf(mNotificationMessage.notificationId));
        String developerArg0 = mNotificationMessage.developerArg0;
        if (developerArg0 == null) {
            developerArg0 = "";
        }
        arrayMap.put("developerArg0", developerArg0);
        arrayMap.put("platform", Integer.valueOf(mNotificationMessage.platform));
        String appId = mNotificationMessage.appId;
        if (appId == null) {
            appId = "";
        }
        arrayMap.put("appId", appId);
        arrayMap.put("notificationType", Integer.valueOf(mNotificationMessage.notificationType));
        String notificationChannelId = mNotificationMessage.notificationChannelId;
        if (notificationChannelId == null) {
            notificationChannelId = "";
        }
        arrayMap.put("notificationChannelId", notificationChannelId);
        String taskId = mNotificationMessage.taskId;
        if (taskId == null) {
            taskId = "";
        }
        arrayMap.put("taskId", taskId);
        String pushChannel = mNotificationMessage.pushChannel;
        if (pushChannel == null) {
            pushChannel = "";
        }
        arrayMap.put("pushChannel", pushChannel);
        String regId = mNotificationMessage.regId;
        if (regId == null) {
            regId = "";
        }
        arrayMap.put("regId", regId);
        String notificationUrl = mNotificationMessage.notificationUrl;
        if (notificationUrl == null) {
            notificationUrl = "";
        }
        arrayMap.put("notificationUrl", notificationUrl);
        String openActivity = mNotificationMessage.openActivity;
        if (openActivity == null) {
            openActivity = "";
        }
        arrayMap.put("openActivity", openActivity);
        // custom is the last key added; after it the map is returned as built, with no further
        // validation.
        String custom = mNotificationMessage.custom;
        if (custom == null) {
            custom = "";
        }
        arrayMap.put("custom", custom);
        return arrayMap;
    }

    @NotNull
    public static final Map<String, Object> cmdMessageToMap(@Nullable MCmdMessage mCmdMessage) {
        // The same empty-map rule applies to a null command message.
        ArrayMap arrayMap = new ArrayMap();
        if (mCmdMessage == null) {
            return arrayMap;
        }
        arrayMap.put("cmd", Integer.valueOf(mCmdMessage.cmd));
        arrayMap.put("errorCode", Integer.valueOf(mCmdMessage.errorCode));
        // msg is stored as read, with no "" default. Unlike the string fields in the other
        // methods, this value can therefore be null in the result.
        arrayMap.put("msg", mCmdMessage.msg);
        return arrayMap;
    }

    @NotNull
    public static final Map<String, Object> customMessageToMap(@Nullable MCustomMessage mCustomMessage) {
        // Same pattern as above: an empty map for null input, and every key present otherwise.
        ArrayMap arrayMap = new ArrayMap();
        if (mCustomMessage == null) {
            return arrayMap;
        }
        // The nine string fields are each defaulted to "". The last one, payloadId, uses an inline
        // conditional with the same effect.
        String str = mCustomMessage.messageId;
        if (str == null) {
            str = "";
        }
        arrayMap.put("messageId", str);
        String str2 = mCustomMessage.extra;
        if (str2 == null) {
            str2 = "";
        }
        arrayMap.put("extra", str2);
        String str3 = mCustomMessage.message;
        if (str3 == null) {
            str3 = "";
        }
        arrayMap.put("message", str3);
        String str4 = mCustomMessage.contentType;
        if (str4 == null) {
            str4 = "";
        }
        arrayMap.put("contentType", str4);
        String str5 = mCustomMessage.title;
        if (str5 == null) {
            str5 = "";
        }
        arrayMap.put("title", str5);
        String str6 = mCustomMessage.senderId;
        if (str6 == null) {
            str6 = "";
        }
        arrayMap.put("senderId", str6);
        String str7 = mCustomMessage.appId;
        if (str7 == null) {
            str7 = "";
        }
        arrayMap.put("appId", str7);
        String str8 = mCustomMessage.taskId;
        if (str8 == null) {
            str8 = "";
        }
        arrayMap.put("taskId", str8);
        String str9 = mCustomMessage.payloadId;
        arrayMap.put("payloadId", str9 != null ? str9 : "");
        return arrayMap;
    }

    @NotNull
    public static final Map<String, Object> pushMessageToMap(@Nullable MPushMessage mPushMessage) {
        ArrayMap arrayMap = new ArrayMap();
        if (mPushMessage == null) {
            return arrayMap;
        }
        // Unlike the other methods, this one reads the entity through getters rather than public
        // fields.
        String alias = mPushMessage.getAlias();
        if (alias == null) {
            alias = "";
        }
        arrayMap.put("alias", alias);
        // A null tag set is replaced by the set from EmptySets.emptySet(), so the tags value is
        // never null for a non-null message.
        Set<String> tags = mPushMessage.getTags();
        if (tags == null) {
            tags = EmptySets.emptySet();
        }
        arrayMap.put("tags", tags);
        String checkTag = mPushMessage.getCheckTag();
        if (checkTag == null) {
            checkTag = "";
        }
        arrayMap.put("checkTag", checkTag);
        // errorCode and sequence are boxed as Integer and the two flags as Boolean, so callers
        // reading these keys get wrapper objects, never null.
        arrayMap.put("errorCode", Integer.valueOf(mPushMessage.getErrorCode()));
        arrayMap.put("tagCheckStateResult", Boolean.valueOf(mPushMessage.isTagCheckStateResult()));
        arrayMap.put("isTagCheckOperator", Boolean.valueOf(mPushMessage.isTagCheckOperator()));
        arrayMap.put("sequence", Integer.valueOf(mPushMessage.getSequence()));
        String mobileNumber = mPushMessage.getMobileNumber();
        if (mobileNumber == null) {
            mobileNumber = "";
        }
        arrayMap.put("mobileNumber", mobileNumber);
        String actionId = mPushMessage.getActionId();
        if (actionId == null) {
            actionId = "";
        }
        arrayMap.put("actionId", actionId);
        String taskId = mPushMessage.getTaskId();
        if (taskId == null) {
            taskId = "";
        }
        arrayMap.put("taskId", taskId);
        // result is the last field. Like payloadId above, it uses an inline conditional for the ""
        // default.
        String result = mPushMessage.getResult();
        arrayMap.put("result", result != null ? result : "");
        return arrayMap;
    }

}
