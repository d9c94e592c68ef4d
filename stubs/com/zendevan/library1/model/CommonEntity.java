// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to an email step: the token that lets the next step change the email.
package com.zendevan.library1.model;

import org.json.JSONObject;

public class CommonEntity {
    public String token;

    public static CommonEntity from(JSONObject json) {
        CommonEntity entity = new CommonEntity();
        entity.token = json.optString("token");
        return entity;
    }
}
