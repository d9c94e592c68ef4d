// Stand-in for the 2345 upgrade SDK (not served): a newer version the server offers.
package com.upgrade2345.commonlib.bean;

import org.json.JSONObject;

public class UpgradeResponse {
    public final int versionCode;
    public final String versionName;
    public final String url;
    public final String desc;

    public UpgradeResponse(JSONObject json) {
        versionCode = json.optInt("versionCode");
        versionName = json.optString("versionName");
        url = json.optString("url");
        desc = json.optString("desc");
    }
}
