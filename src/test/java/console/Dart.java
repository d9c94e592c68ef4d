package console;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.JSONUtil;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Plays the Dart side: calls a channel as Flutter's codec would hand the arguments to Java, and reads replies and events. */
public final class Dart {
    private Dart() {
    }

    /** A reply to one call; filled when native code answers, which may be later than the call. */
    public static final class Reply implements MethodChannel.Result {
        public volatile String kind;
        public Object value;
        public String code;
        public String message;

        @Override
        public void success(Object result) {
            value = result;
            kind = "success";
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            code = errorCode;
            message = errorMessage;
            kind = "error";
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }

        /** Lets the main looper and background work run until the reply comes, for at most five seconds. */
        public Reply await() {
            for (int i = 0; i < 100 && kind == null; i++) {
                settle(50);
            }
            return this;
        }

        @Override
        public String toString() {
            if (kind == null) return "no reply";
            if (kind.equals("success")) return "success " + toJson(value);
            if (kind.equals("error")) return "error " + code + " " + message;
            return kind;
        }
    }

    public static Reply call(FlutterFragmentActivity activity, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor().send(channel, method, arguments, reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    public static List<Map.Entry<String, MethodCall>> events(FlutterFragmentActivity activity) {
        return activity.getFlutterEngine().getDartExecutor().sentToDart;
    }

    /** The last event of that name sent to Dart, or null. */
    public static MethodCall event(FlutterFragmentActivity activity, String method) {
        MethodCall found = null;
        for (Map.Entry<String, MethodCall> e : events(activity)) {
            if (e.getValue().method.equals(method)) found = e.getValue();
        }
        return found;
    }

    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JSON text to the values Flutter's codec gives Java: HashMap, ArrayList, Integer or Long, Double, String, Boolean. */
    public static Object fromJson(String json) throws Exception {
        return codec(new JSONTokener(json).nextValue());
    }

    private static Object codec(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, codec(((JSONObject) v).get(k)));
            }
            return map;
        } else if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(codec(((JSONArray) v).get(i)));
            return list;
        } else if (v instanceof Number && !(v instanceof Double)) {
            long n = ((Number) v).longValue();
            return n == (int) n ? (Object) (int) n : (Object) n;
        }
        return v == JSONObject.NULL ? null : v;
    }

    public static String toJson(Object value) {
        Object wrapped = JSONUtil.wrap(value);
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    }
}
