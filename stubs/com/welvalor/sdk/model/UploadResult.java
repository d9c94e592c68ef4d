// Stand-in for the feedback SDK (not served): the answer to a picture upload; its data is the picture's address.
package com.welvalor.sdk.model;

public class UploadResult extends ApiResult {
    private Object data;

    public static UploadResult parse(String text) {
        ApiResult api = ApiResult.parse(text);
        if (api == null) return null;
        UploadResult result = new UploadResult();
        result.code = api.code;
        result.message = api.message;
        result.data = api.json.opt("data");
        return result;
    }

    public Object getData() {
        return data;
    }
}
