// Stand-in for the environment-switch SDK (not served): the environments it keeps in preferences, the default one and one
// per project. Before storage is initialised nothing is kept.
package com.galdetix.env;

import android.content.Context;
import android.content.SharedPreferences;
import env.constants.EnvConstants;

public final class CoreDataStore {
    private static final CoreDataStore INSTANCE = new CoreDataStore();
    private SharedPreferences prefs;

    public static CoreDataStore getInstance() {
        return INSTANCE;
    }

    public void attach(Context context) {
        prefs = context.getSharedPreferences("env_switcher", Context.MODE_PRIVATE);
    }

    public String getDefaultEnv() {
        return prefs == null ? EnvConstants.ONLINE_ENV : prefs.getString("default", EnvConstants.ONLINE_ENV);
    }

    public void setDefaultEnv(String env) {
        prefs.edit().putString("default", env).apply();
    }

    public String getEnvByProject(String projectName) {
        return prefs == null ? getDefaultEnv() : prefs.getString("project_" + projectName, getDefaultEnv());
    }

    public void setEnv(String envContent, String projectName) {
        prefs.edit().putString("project_" + projectName, envContent).apply();
    }
}
