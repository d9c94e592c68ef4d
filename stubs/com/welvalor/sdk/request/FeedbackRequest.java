// Stand-in for the feedback SDK (not served): its requests to the feedback server (standin.server, POST /feedback/<action>), sent on a
// background thread with the app key and passId; answers come back on the main thread.
package com.welvalor.sdk.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.welvalor.sdk.FeedbackSdk;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.json.JSONObject;
import standin.StandInHttp;

public class FeedbackRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Bundle buildParams(String content, String contact, String type, String extend, String extendTwo, String images, String device) {
        Bundle b = new Bundle();
        b.putString("feedback_content", content);
        b.putString("feedback_contact", contact);
        b.putString("feedback_extend", extend);
        b.putString("feedback_extend_two", extendTwo);
        b.putString("feedback_images", images);
        return b;
    }

    public static void submitFeedback(Context context, long id, Bundle params, FeedbackCallback2 cb) {
        post("submit", id, json(params).toString(), cb);
    }

    public static void send(Context context, long id, int problemTypeId, Bundle params, FeedbackCallback2 cb) {
        try {
            post("submit", id, json(params).put("type", problemTypeId).toString(), cb);
        } catch (Exception e) {
            cb.onFailure(id, e);
        }
    }

    public static void loadFeedbackList(Context context, int page, int count, long id, FeedbackCallback2 cb) {
        list("feedback", page, count, id, cb);
    }

    public static void requestFeedbackList(Context context, int page, int count, long id, FeedbackCallback2 cb) {
        list("problem", page, count, id, cb);
    }

    public static void requestProblemTypes(Context context, long id, FeedbackCallback2 cb) {
        post("types", id, "{}", cb);
    }

    public static void uploadImage(Context context, String path, boolean problemMode, long id, FeedbackCallback2 cb) {
        new Thread(() -> {
            try {
                String data = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
                String body = new JSONObject().put("name", new File(path).getName()).put("data", data).toString();
                answer("upload", id, body, cb);
            } catch (Exception e) {
                MAIN.post(() -> cb.onFailure(id, e));
            }
        }).start();
    }

    private static void list(String kind, int page, int count, long id, FeedbackCallback2 cb) {
        try {
            post("list", id, new JSONObject().put("kind", kind).put("page", page).put("count", count).toString(), cb);
        } catch (Exception e) {
            cb.onFailure(id, e);
        }
    }

    private static JSONObject json(Bundle params) {
        JSONObject json = new JSONObject();
        try {
            for (String key : params.keySet()) json.put(key, params.get(key));
        } catch (Exception ignored) {
        }
        return json;
    }

    private static void post(String action, long id, String body, FeedbackCallback2 cb) {
        new Thread(() -> answer(action, id, body, cb)).start();
    }

    private static void answer(String action, long id, String body, FeedbackCallback2 cb) {
        try {
            JSONObject json = new JSONObject(body).put("appKey", FeedbackSdk.getInstance().appKey)
                    .put("passId", FeedbackSdk.getInstance().passId);
            String text = StandInHttp.post("/feedback/" + action, json.toString());
            if (text == null) throw new IOException("no feedback server");
            MAIN.post(() -> cb.onSuccess(id, text));
        } catch (Exception e) {
            MAIN.post(() -> cb.onFailure(id, e));
        }
    }
}
