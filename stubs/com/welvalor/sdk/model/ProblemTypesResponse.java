// Stand-in for the feedback SDK (not served): the problem types the server holds.
package com.welvalor.sdk.model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProblemTypesResponse extends ApiResult {
    private final List<ProblemType> types = new ArrayList<>();

    public static ProblemTypesResponse parse(String text) {
        ApiResult api = text == null ? null : ApiResult.parse(text);
        if (api == null) return null;
        ProblemTypesResponse result = new ProblemTypesResponse();
        result.code = api.code;
        result.message = api.message;
        JSONArray types = api.json.optJSONArray("data");
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject json = types.optJSONObject(i);
            ProblemType type = new ProblemType();
            type.setId(json.optInt("id"));
            type.setName(json.optString("name"));
            result.types.add(type);
        }
        return result;
    }

    public List<ProblemType> getTypes() {
        return types;
    }
}
