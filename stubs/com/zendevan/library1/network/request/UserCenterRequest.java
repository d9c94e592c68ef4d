// Stand-in for the 2345 user-center SDK (a sign-in service, not served): one request to the sign-in server (standin.server, POST /uc/<action>), sent on a background
// thread; the answer comes to the callback on the main thread.
package com.zendevan.library1.network.request;

import android.os.Handler;
import android.os.Looper;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.network.callback.JsonCallback;
import java.io.IOException;
import java.util.function.Function;
import org.json.JSONObject;
import standin.StandInHttp;

public class UserCenterRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String action;
    private final JSONObject body;
    private final Function<JSONObject, ?> data;

    public UserCenterRequest(String action, JSONObject body, Function<JSONObject, ?> data) {
        this.action = action;
        this.body = body;
        this.data = data;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(JsonCallback callback) {
        callback.onBeforeRequest(new okhttp3.Request.Builder().url(System.getProperty("standin.server", "http://localhost") + "/uc/" + action).build());
        new Thread(() -> {
            try {
                String text = StandInHttp.post("/uc/" + action, body.toString());
                if (text == null) throw new IOException("no sign-in server");
                JSONObject json = new JSONObject(text);
                CommonV4Response response = new CommonV4Response();
                response.code = json.optInt("code");
                response.message = json.optString("message");
                JSONObject payload = json.optJSONObject("data");
                response.data = payload == null || data == null ? null : data.apply(payload);
                MAIN.post(() -> {
                    callback.onAfterRequest();
                    callback.onResponse(response);
                });
            } catch (Exception e) {
                MAIN.post(() -> {
                    callback.onAfterRequest();
                    callback.onError(e);
                });
            }
        }).start();
    }
}
