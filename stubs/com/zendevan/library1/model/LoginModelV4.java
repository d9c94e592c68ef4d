// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a session the sign-in server opened.
package com.zendevan.library1.model;

import java.io.Serializable;
import org.json.JSONObject;

public class LoginModelV4 implements Serializable {
    public String cookie;
    public String fp;
    public String syncCode;
    public String ticket;
    public int userType;
    public User user;
    public ProcessDataV4Model processData = new ProcessDataV4Model();

    public static LoginModelV4 from(JSONObject json) {
        LoginModelV4 model = new LoginModelV4();
        model.cookie = json.optString("cookie");
        model.fp = json.optString("token");
        model.syncCode = json.optString("syncCode");
        model.ticket = json.optString("ticket");
        model.userType = json.optInt("userType");
        model.user = User.from(json.optJSONObject("user") == null ? new JSONObject() : json.optJSONObject("user"));
        return model;
    }
}
