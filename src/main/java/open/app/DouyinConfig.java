/*
 * Lazily builds one process-wide list of app configs. getInstance first asks SettingsManager for
 * the "open_douyin_config" entry; when that is missing, or its list is null or empty, it fills in
 * three built-in configs. findConfig searches the list by supportName. Each create method sets
 * fixed names, priorities and packages, then calls fillAbilities, and the lite and hotsoon
 * variants adjust ability 1 afterwards.
 */
package open.app;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import open.settings.SettingsManager;

public class DouyinConfig {

    @SerializedName("open_app_config_list")
    public ArrayList<AppConfig> appConfigs = new ArrayList<>();

    public static DouyinConfig getInstance() {
        // Double-checked locking on the volatile field; instance is assigned only after the list
        // is complete, so other threads never see a half-filled config.
        if (instance == null) {
            synchronized (DouyinConfig.class) {
                if (instance == null) {
                    DouyinConfig douyinConfig = SettingsManager.getInstance().getConfig("open_douyin_config", DouyinConfig.class);
                    if (douyinConfig == null) {
                        douyinConfig = new DouyinConfig();
                    }
                    if (douyinConfig.appConfigs == null) {
                        douyinConfig.appConfigs = new ArrayList<>();
                    }
                    // Built-in configs are used only when the list is empty. A non-empty settings
                    // list is kept as is and does not go through fillAbilities.
                    if (douyinConfig.appConfigs.size() == 0) {
                        douyinConfig.appConfigs.add(createDouyinConfig());
                        douyinConfig.appConfigs.add(createLiteConfig());
                        douyinConfig.appConfigs.add(createHotsoonConfig());
                    }
                    instance = douyinConfig;
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first config whose supportName matches, or null; TextUtils.equals also accepts a
     * null supportName.
     */
    public static AppConfig findConfig(String supportName) {
        ArrayList<AppConfig> appConfigList = DouyinConfig.getInstance().appConfigs;
        for (AppConfig config : appConfigList) {
            if (TextUtils.equals(config.supportName, supportName)) {
                return config;
            }
        }
        return null;
    }

    public static volatile DouyinConfig instance;

    public static AppConfig createDouyinConfig() {
        AppConfig config = new AppConfig();
        config.appName = "抖音";
        config.openFlag = 1;
        config.supportName = "douyin";
        config.autoPriority = 1;
        config.packageName = "com.ss.android.ugc.aweme";
        fillAbilities(config);
        return config;
    }

    public static AppConfig createHotsoonConfig() {
        AppConfig config = new AppConfig();
        config.appName = "抖火";
        config.openFlag = 1;
        config.supportName = "dyhts";
        config.autoPriority = 3;
        config.packageName = "com.ss.android.ugc.live";
        fillAbilities(config);
        // fillAbilities guarantees entry 1 exists. Setting its flag to 0 makes
        // isAbilitySupported(1) false for this app.
        AppConfig.AbilityConfig ac = config.getAbility(1);
        ac.openFlag = 0;
        return config;
    }

    public static AppConfig createLiteConfig() {
        AppConfig config = new AppConfig();
        config.appName = "抖极";
        config.openFlag = 1;
        config.supportName = "douyinLite";
        config.autoPriority = 2;
        config.packageName = "com.ss.android.ugc.aweme.lite";
        fillAbilities(config);
        AppConfig.AbilityConfig ac = config.getAbility(1);
        // Raises the lowest version accepted for authorization on this app to 10.
        ac.minRequiredApi = 10;
        return config;
    }

    /**
     * Keeps existing entries and only adds missing abilities 1 through 5. A remoteActivity is
     * filled only when null, so an empty string stays and getActivityFor falls back to
     * buildActivityName.
     */
    public static void fillAbilities(AppConfig config) {
        for (int i = 1; i <= 5; i++) {
            AppConfig.AbilityConfig ac = config.getAbility(i);
            if (ac == null) {
                ac = new AppConfig.AbilityConfig();
                ac.ability = i;
                config.abilityList.add(ac);
            }
            if (ac.remoteActivity == null) {
                ac.remoteActivity = AppEntry.buildActivityName(i);
            }
        }
    }

}
