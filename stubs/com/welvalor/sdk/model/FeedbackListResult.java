// Stand-in for the feedback SDK (not served): a page of the user's feedback; nextPage 0 means there is no more.
package com.welvalor.sdk.model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackListResult extends ApiResult {
    private final List<FeedbackItem> items = new ArrayList<>();
    private int nextPage;

    public static FeedbackListResult parse(String text) {
        ApiResult api = ApiResult.parse(text);
        if (api == null) return null;
        FeedbackListResult result = new FeedbackListResult();
        result.code = api.code;
        result.message = api.message;
        JSONObject data = api.json.optJSONObject("data");
        if (data != null) {
            JSONArray items = data.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) result.items.add(FeedbackItem.from(items.optJSONObject(i)));
            result.nextPage = data.optInt("nextPage");
        }
        return result;
    }

    public List<FeedbackItem> getItems() {
        return items;
    }

    public int getNextPage() {
        return nextPage;
    }
}
