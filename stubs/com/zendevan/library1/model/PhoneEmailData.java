// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the account found for a password recovery, with its masked phone and email.
package com.zendevan.library1.model;

import org.json.JSONObject;

public class PhoneEmailData {
    private String username;
    private String phone;
    private String email;

    public static PhoneEmailData from(JSONObject json) {
        PhoneEmailData data = new PhoneEmailData();
        data.username = json.optString("username");
        data.phone = json.optString("phone");
        data.email = json.optString("email");
        return data;
    }

    public String getUsername() { return username; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
}
