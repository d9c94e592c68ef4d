/*
 * Builds analytics events for purchases, registrations and caller-named events, each a LaunchEvent
 * whose params hold a JSONObject. All three static methods reject null reference arguments, set
 * extra to null, attach params and call send with a label prefixed "Convert:". They share no
 * state, so they can be called in any order.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;
import app.launch.LaunchEvent;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConvertTracker {

    /**
     * Singleton instance; the class declares no fields, so it carries no state and the static
     * methods never go through it.
     */
    public static final ConvertTracker INSTANCE = new ConvertTracker();

    @JvmStatic
    public static final void trackPurchase(@NotNull String contentType,
                                           @NotNull String contentName,
                                           @NotNull String contentId,
                                           int contentNum,
                                           @NotNull String paymentChannel,
                                           @NotNull String currency,
                                           boolean isSuccess,
                                           int currencyAmount
    ) throws JSONException {

        // Kotlin's checkNotNullParameter throws naming the parameter before any JSON is built;
        // contentNum and currencyAmount are primitives, so they are not checked.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(contentName, "contentName");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(paymentChannel, "paymentChannel");
        Intrinsics.checkNotNullParameter(currency, "currency");

        JSONObject params = new JSONObject();
        params.put("content_type", contentType);
        params.put("content_name", contentName);
        params.put("content_id", contentId);
        params.put("content_num", contentNum);
        params.put("payment_channel", paymentChannel);
        params.put("currency", currency);
        // Success is sent as the string "yes" or "no" here, so true becomes "yes", whereas
        // trackRegister puts a JSON boolean under the same key.
        params.put("is_success", isSuccess ? "yes" : "no");
        params.put("currency_amount", currencyAmount);

        LaunchEvent event = new LaunchEvent("purchase");
        event.extra = null;
        event.params = params;
        event.send("Convert:Purchase");
    }

    @JvmStatic
    public static final void trackRegister(@NotNull String registerMethod, boolean isSuccess) throws JSONException {
        Intrinsics.checkNotNullParameter(registerMethod, "registerMethod");

        JSONObject params = new JSONObject();
        params.put("method", registerMethod);
        params.put("is_success", isSuccess);

        LaunchEvent event = new LaunchEvent("register");
        event.extra = null;
        event.params = params;
        event.send("Convert:Register");
    }

    @JvmStatic
    public static final void trackEvent( @NotNull String eventName, @NotNull JSONObject extraParams) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(extraParams, "extraParams");

        // extraParams is assigned by reference as the event's params, with no keys added or
        // copied.
        LaunchEvent event = new LaunchEvent(eventName);
        event.extra = null;
        event.params = extraParams;
        // The label is derived from the event name, so "login" gives "Convert:login".
        event.send("Convert:" + eventName);
    }
}
