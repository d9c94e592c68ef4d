// Stand-in for the 2345 user-center SDK (a sign-in service, not served): how an account can be logged off: by "pwd", "phone" or "noway" (only through the service).
package com.zendevan.library1.model;

import java.io.Serializable;
import org.json.JSONObject;

public class LoginGuideModel implements Serializable {
    public String logoffWay;
    public String logoffType;
    public String regTime;

    public static LoginGuideModel from(JSONObject json) {
        LoginGuideModel model = new LoginGuideModel();
        model.logoffWay = json.optString("logoffWay");
        model.regTime = json.optString("regTime");
        return model;
    }
}
