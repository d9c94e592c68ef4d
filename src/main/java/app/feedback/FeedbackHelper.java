/*
 * Wraps setup of the feedback SDK behind one shared instance. A static debug flag, set through
 * either setter, turns on extra logging and is passed to the SDK manager. initFeedback then sets
 * up the manager and the config applier in one call.
 */
package app.feedback;

import android.app.Application;
import android.content.Context;

import com.welvalor.sdk.FeedbackConfigApplier;
import com.welvalor.sdk.FeedbackManager;

import app.log.DebugLogger;

import org.jetbrains.annotations.NotNull;

public final class FeedbackHelper {

    /**
     * Static, so both setters and every caller share one value, which initFeedback reads when it
     * runs.
     */
    public static boolean debugMode;
    @NotNull
    public static final FeedbackHelper INSTANCE = new FeedbackHelper();

    public final boolean isDebugMode() {
        return debugMode;
    }


    public final void setDebugMode(boolean debugMode) {
        FeedbackHelper.debugMode = debugMode;
    }

    /***
     * 给反馈SDK配置 秘钥等。
     * @param application Application
     * @param secretKey String
     * @param projectionID String
     * @param passId String
     */
    public final void initFeedback(@NotNull Context application, @NotNull String secretKey, @NotNull String projectionID, @NotNull String passId) {
        if (debugMode) {
            DebugLogger.log("configFeedback", projectionID);
            DebugLogger.log("configFeedback", passId);
        }
        FeedbackManager.setDebugMode(debugMode);
        FeedbackManager.setAllowedGetDeviceInfo(true);
        // The context is cast to Application here, so callers must pass an Application or this
        // throws ClassCastException.
        FeedbackManager.initFeedbackManager((Application) application, true);
        // Chains the SDK settings: project ID with secret key, pass ID, a content hint, a minimum
        // feedback length of 3 characters, and permission requests turned on.
        FeedbackConfigApplier.APPLIER().provideAppKey(projectionID, secretKey).providePassId(passId).provideFeedbackContentHint("您宝贵的建议，是我们不断进步的动力！请详细描述遇到的问题，注意字数要大于3个字哦！").provideFeedbackContentMinInputLength(3).provideRequestPermission(true);
    }

    public final void setDebugFlag(boolean enabled) {
        debugMode = enabled;
    }

    // Falls back to an empty passId when bit 8 of the mask is set
    public static void initFeedbackWithDefaults(FeedbackHelper helper, Context application, String secretKey, String projectionID, String passId, int mask, Object marker) {
        // For example, mask 9 gives 9 & 8 = 8, so passId becomes empty, while mask 7 gives 0 and
        // keeps it.
        if ((mask & 8) != 0) {
            passId = "";
        }

        helper.initFeedback(application, secretKey, projectionID, passId);
    }
}
