/*
 * Holds one target app's settings, filled by Gson from the JSON keys in the annotations, plus a
 * list of per-ability settings. getAbility scans that list in order and returns the first entry
 * whose ability number matches, or null when none does.
 */
package open.app;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppConfig {

    @SerializedName("name")
    public String appName; // 抖音
    @SerializedName("open")
    public int openFlag; // 0关，1开
    @SerializedName("support_name")
    public String supportName = ""; // douyin
    @SerializedName("auto_priority")
    public int autoPriority = 2147483647;
    @SerializedName("package")
    public String packageName = "";
    @SerializedName("ability_list")
    public ArrayList<AbilityConfig> abilityList = new ArrayList<>();

    public static class AbilityConfig {
        @SerializedName("ability_name")
        public String abilityName;
        @SerializedName("open")
        public int openFlag = 1;
        @SerializedName("ability")
        public int ability = -1;
        @SerializedName("schema_prefix")
        public String schemaPrefix;
        @SerializedName("min_required_api")
        public int minRequiredApi = 1;
        @SerializedName("remote_activity")
        public String remoteActivity;
    }
    public AbilityConfig getAbility(int ability) {
        for (AbilityConfig config : abilityList) {
            if (config.ability == ability) {
                return config;
            }
        }
        return null;
    }
}
