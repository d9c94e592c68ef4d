// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the signed-in user, as the sign-in server answers it.
package com.zendevan.library1.model;

import java.io.Serializable;
import org.json.JSONObject;

public class User implements Serializable {
    public String avatar = "";
    public String email = "";
    public int email_status;
    public String extra = "";
    public int gender;
    public String gid = "";
    public String nickname = "";
    public long passid;
    public String phone = "";
    public String phone_redundancy = "";
    public String regIp = "";
    public String regTime = "";
    public long uid;
    public int userType;
    public String username = "";
    public int code;

    public static User from(JSONObject json) {
        User user = new User();
        user.avatar = json.optString("avatar");
        user.email = json.optString("email");
        user.email_status = json.optInt("email_status");
        user.extra = json.optString("extra");
        user.gender = json.optInt("gender");
        user.gid = json.optString("gid");
        user.nickname = json.optString("nickname");
        user.passid = json.optLong("passid");
        user.phone = json.optString("phone");
        user.phone_redundancy = json.optString("phone_redundancy");
        user.regIp = json.optString("regIp");
        user.regTime = json.optString("regTime");
        user.uid = json.optLong("uid");
        user.userType = json.optInt("userType");
        user.username = json.optString("username");
        user.code = json.optInt("code");
        return user;
    }

    public String getNickname() {
        return nickname;
    }
}
