// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the token a checked code gives for the next step.
package com.zendevan.library1.model;

import org.json.JSONObject;

public class TokenModel {
    public String token;

    public static TokenModel from(JSONObject json) {
        TokenModel model = new TokenModel();
        model.token = json.optString("token");
        return model;
    }
}
