/*
 * Builds the certConf URL by asking EnvSwitcher2, through reflection, for this project's
 * environment name. An environment reported as not online selects a test host built from that
 * name. Any other case, including an empty name or a reflection failure, selects the production
 * host.
 */
package com.galdetix.business.library.oneid.utils;

import android.text.TextUtils;

import env.switcher.EnvSwitcher2;

import java.lang.reflect.Method;

public class OneIdEnvSwitcherUtils {


    public static String getCertConfUrl() {
        StringBuilder confUrl = new StringBuilder();

        String projectEnv = "";
        try {
            // Looked up by reflection, so any exception leaves projectEnv empty and falls through
            // to the production host.
            Method methodEnv = EnvSwitcher2.class.getMethod("getEnvByProject", String.class);
            projectEnv = (String) methodEnv.invoke(null, "oneid_project_name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String host;
        if (!TextUtils.isEmpty(projectEnv)) {
            boolean isOnline = true;
            try {
                Method methodOnline = EnvSwitcher2.class.getMethod("isOnline", String.class);
                isOnline = (boolean) methodOnline.invoke(null, projectEnv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isOnline) {
                host = "http://app-service." + projectEnv + ".test.example";
            } else {
                host = "https://app.service.example";
            }
        } else {
            host = "https://app.service.example";
        }
        confUrl.append(host)
                .append("/index.php?action=certConf");

        return confUrl.toString();
    }
}
