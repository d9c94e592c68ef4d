/*
 * Sends a JSONObject's serialized text as an application/json body with no file name.
 */
package app.net.body;

import net.NetUtils;

import org.json.JSONObject;

public class JsonRequestBody extends BytesRequestBody {
    public JsonRequestBody(JSONObject json) {
        super("application/json; charset=UTF-8", NetUtils.toBytes(json.toString()), null);
    }
}
