// Stand-in for the feedback SDK's server, served by StandInServer under /feedback/. It keeps what users send
// (feedback and problem reports, by passId), refuses an empty submission, answers the list pages newest first
// (page is the offset of the first item; nextPage 0 means no more), keeps uploaded pictures (GET
// /feedback/file/<n> gives one back) and holds the problem types (POST /feedback/addType {"name":...} adds one).
package standin;

import android.util.Base64;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackServer {
    private final List<JSONObject> submitted = new ArrayList<>();
    private final List<JSONObject> types = new ArrayList<>();
    final List<byte[]> files = new ArrayList<>();

    synchronized JSONObject handle(String action, JSONObject in, String base) throws JSONException {
        switch (action) {
            case "submit": {
                if (in.optString("feedback_content").trim().isEmpty()) return answer(400, "content is empty", null);
                JSONObject item = new JSONObject(in.toString()).put("time", System.currentTimeMillis())
                        .put("kind", in.has("type") ? "problem" : "feedback");
                for (JSONObject type : types) {
                    if (type.getInt("id") == in.optInt("type", -1)) item.put("typeName", type.getString("name"));
                }
                submitted.add(item);
                return answer(200, "success", null);
            }
            case "list": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject item : submitted) {
                    if (item.optString("kind").equals(in.optString("kind")) && item.optString("passId").equals(in.optString("passId"))) {
                        mine.add(0, item);
                    }
                }
                int from = Math.max(0, in.optInt("page")), to = Math.min(mine.size(), from + Math.max(1, in.optInt("count", 10)));
                JSONArray items = new JSONArray();
                for (int i = from; i < to; i++) items.put(mine.get(i));
                return answer(200, "success", new JSONObject().put("items", items).put("nextPage", to < mine.size() ? to : 0));
            }
            case "types":
                return answer(200, "success", new JSONArray(types.toString()));
            case "addType": {
                if (in.optString("name").isEmpty()) return answer(400, "no name", null);
                JSONObject type = new JSONObject().put("id", types.size() + 1).put("name", in.getString("name"));
                types.add(type);
                return answer(200, "success", type);
            }
            case "upload": {
                byte[] data = Base64.decode(in.optString("data"), Base64.DEFAULT);
                if (data.length == 0) return answer(400, "empty picture", null);
                files.add(data);
                return answer(200, "success", base + "/feedback/file/" + (files.size() - 1));
            }
            default:
                return answer(404, "unknown action " + action, null);
        }
    }

    private static JSONObject answer(int code, String message, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("message", message).put("data", data == null ? JSONObject.NULL : data);
    }
}
