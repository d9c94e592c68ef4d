// Stand-in for the feedback SDK (not served): one feedback the user sent, with the server's reply.
package com.welvalor.sdk.model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackItem {
    public String content;
    public String reply;
    public long time;
    public String typeName;
    public List<String> images = new ArrayList<>();

    static FeedbackItem from(JSONObject json) {
        FeedbackItem item = new FeedbackItem();
        item.content = json.optString("feedback_content");
        item.reply = json.optString("reply");
        item.time = json.optLong("time");
        item.typeName = json.optString("typeName");
        String images = json.optString("feedback_images");
        for (String url : images.split(",")) if (!url.isEmpty()) item.images.add(url);
        return item;
    }
}
