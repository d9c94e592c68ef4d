// Stand-in for the feedback SDK (not served): the feedback server's answer, {"code":200|4xx,"message":...,"data":...}.
package com.welvalor.sdk.model;

import org.json.JSONObject;

public class ApiResult {
    public int code;
    public String message;
    public JSONObject json;

    public static ApiResult parse(String text) {
        try {
            ApiResult result = new ApiResult();
            result.json = new JSONObject(text);
            result.code = result.json.optInt("code");
            result.message = result.json.optString("message");
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }
}
