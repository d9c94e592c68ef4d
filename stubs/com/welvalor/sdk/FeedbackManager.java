// Stand-in for the feedback SDK (not served): its start and its entry to the feedback screen.
package com.welvalor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.welvalor.sdk.activity.FeedbackMainActivity;
import com.welvalor.sdk.callback.FeedbackCallback;

public class FeedbackManager {
    public static FeedbackCallback mCallback;
    public static boolean DEBUG;

    public static void setDebugMode(boolean debug) {
        DEBUG = debug;
    }

    public static void setAllowedGetDeviceInfo(boolean allowed) {
    }

    public static void initFeedbackManager(Application app, boolean enable) {
    }

    public static void enterFeedbackActivity(Context context, String from, String memo, String extend, String extendTwo) {
        context.startActivity(new Intent(context, FeedbackMainActivity.class).putExtra("extra_from", from)
                .putExtra("extra_memo", memo).putExtra("extra_extend", extend).putExtra("extra_extend_two", extendTwo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
