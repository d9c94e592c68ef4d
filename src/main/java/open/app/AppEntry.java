/*
 * Wraps an AppConfig with a Context to tell whether a target app is installed, whether it can
 * handle a numbered ability, and which activity to launch for it. getAppsByStrategy turns an
 * invoke strategy into an ordered list of entries drawn from the DouyinConfig singleton. Callers
 * then use canOpenAbility, which combines the open flags, minimum API values, activity lookups
 * and, for authorization, a signature check. resolveLiteActivity stores the first exported share
 * activity it finds, and getActivityFor prefers that stored name for ability 2, so results depend
 * on whether resolution has already run.
 */
package open.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.CommonConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.utils.AppUtils;
import app.utils.PackageSignatureUtils;

public class AppEntry {

    public final AppConfig config;
    public final Context context;

    public AppEntry(Context context, AppConfig config) {
        this.config = config;
        this.context = context;
    }

    /**
     * Suffixes that buildActivityName appends to the base package name.
     */
    public static String authorizeActivity = ".openauthorize.AwemeAuthorizedActivity";
    public static String contactsActivity = ".openshare.ShareToContactsActivity";
    public static String systemShareActivity = ".share.SystemShareActivity";
    public static String abilityActivity = ".openability.CommonAbilityActivity";
    public static String cameraActivity = ".opensdk.OpenCameraActivity";

    /**
     * Candidate share activities that resolveLiteActivity tries in this order.
     */
    public static final String[] SYSTEM_SHARE_ACTIVITIES = new String[] {
            "com.ss.android.ugc.aweme.share.SystemShareActivity",
            "com.ss.android.ugc.aweme.opensdk.share.SystemShareActivity"
    };

    /**
     * Stays null until resolveLiteActivity succeeds; once set, getActivityFor returns it for
     * ability 2 on every later call.
     */
    public String resolvedLiteActivity = null;

    /**
     * Returns an empty list for a null context and treats a null strategy as AUTO. A findConfig
     * lookup with no matching supportName adds null, and the loop below skips it.
     */
    public static ArrayList<AppEntry> getAppsByStrategy(Context context, CommonConstants.InvokeStrategy strategy) {
        if (context == null) {
            return new ArrayList<>();
        }
        if (strategy == null) {
            strategy = CommonConstants.InvokeStrategy.AUTO;
        }
        DouyinConfig douyinConfig = DouyinConfig.getInstance();
        ArrayList<AppConfig> configs = new ArrayList<>();
        switch (strategy) {
            case DOUYIN_ONLY:
                configs.add(DouyinConfig.findConfig("douyin"));
                break;
            case LITE_ONLY:
                configs.add(DouyinConfig.findConfig("douyinLite"));
                break;
            case HOTSOON_ONLY:
                configs.add(DouyinConfig.findConfig("dyhts"));
                break;
            case DOUYIN_AND_LITE:
                configs.add(DouyinConfig.findConfig("douyin"));
                configs.add(DouyinConfig.findConfig("douyinLite"));
                break;
            case DOUYIN_AND_HOTSOON:
                configs.add(DouyinConfig.findConfig("douyin"));
                configs.add(DouyinConfig.findConfig("dyhts"));
                break;
            case LITE_AND_HOTSOON:
                configs.add(DouyinConfig.findConfig("douyinLite"));
                configs.add(DouyinConfig.findConfig("dyhts"));
                break;
            case SEARCH_ONLY:
                configs.add(DouyinConfig.findConfig("douyinSearch"));
                break;
            case SELECT_ONLY:
                configs.add(DouyinConfig.findConfig("douyinSelect"));
                break;
            case AUTO:
                // Sorts a copy so the singleton's own list keeps its order; with the built-in
                // defaults the result is douyin (1), lite (2), then hotsoon (3).
                ArrayList<AppConfig> appConfigs = new ArrayList(douyinConfig.appConfigs);
                Collections.sort(appConfigs, new Comparator<AppConfig>() {
                    @Override
                    public int compare(AppConfig lhs, AppConfig rhs) {
                        return lhs.autoPriority - rhs.autoPriority;
                    }
                });
                configs.addAll(appConfigs);
                break;
            default:
                break;
        }
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (AppConfig config : configs) {
            if (config != null) {
                AppEntry entry = new AppEntry(context, config);
                apps.add(entry);
            }
        }

        return apps;
    }

    public boolean isInstalled() {
        return AppUtils.isPackageInstalled(this.context, this.config.packageName);
    }

    public String getPackageName() {
        return this.config.packageName;
    }

    /**
     * Both the app-level flag and the ability's flag must be exactly 1; an ability with no entry
     * counts as unsupported.
     */
    public boolean isAbilitySupported(int ability) {
        if (this.config.openFlag != 1) {
            return false;
        }
        AppConfig.AbilityConfig ac = this.config.getAbility(ability);
        return (ac != null && ac.openFlag == 1);
    }

    public boolean canOpenAbility(int ability, int api) {
        if (!isAbilitySupported(ability)) {
            return false;
        }
        // getAbility cannot be null here because isAbilitySupported passed. The caller's api
        // raises the bar but never lowers it, e.g. api 3 with a configured minimum of 10 gives 10.
        int minApi = this.config.getAbility(ability).minRequiredApi;
        minApi = Math.max(api, minApi);
        // abilities: 1 authorize, 2 system share, 3 share to contacts, 4 camera, 5 common ability
        switch (ability) {
            case 2:
                // For these three api values the share activity is checked against the configured
                // minimum rather than minApi. tmpAvailable is computed before resolveLiteActivity
                // runs, so it uses whatever activity getActivityFor returned at that moment.
                if (api == 10003 || api == 10007 || api == 10008) {
                    boolean tmpAvailable = AppUtils.isActivityAvailable(this.context, this.getPackageName(),
                            this.getActivityFor(ability), this.config.getAbility(ability).minRequiredApi);

                    // For the lite app at 10003, a configured minimum of 1 means only lite
                    // resolution decides the result; otherwise both checks must pass. Either way
                    // resolveLiteActivity may set resolvedLiteActivity as a side effect.
                    if (api == 10003 && TextUtils.equals(this.getSupportName(), "douyinLite")) {
                        if (this.config.getAbility(ability).minRequiredApi == 1) {
                            return this.resolveLiteActivity();
                        } else {
                            tmpAvailable = this.resolveLiteActivity() && tmpAvailable;
                            return tmpAvailable;
                        }
                    } else {
                        // The authorize activity must also be present at api minus 10000, e.g. 7
                        // for 10007.
                        boolean availableV2 = AppUtils.isActivityAvailable(this.context,
                                this.getPackageName(),
                                this.getActivityFor(1),
                                api - 10000);
                        boolean ret = availableV2 && tmpAvailable;
                        return ret;
                    }
                }
                return AppUtils.isActivityAvailable(this.context, this.getPackageName(),
                        this.getActivityFor(ability), minApi);
            case 1:
                // Authorization also requires the installed package's signature to match
                // getSignatureKey.
                return AppUtils.isActivityAvailable(this.context, this.getPackageName(),
                        this.getActivityFor(ability), minApi) && this.isSignatureValid();
            case 3:
            case 4:
            case 5:
                return AppUtils.isActivityAvailable(this.context, this.getPackageName(), this.getActivityFor(ability), minApi);
            default:
                return false;
        }
    }

    /**
     * Unknown ability numbers give an empty string.
     */
    public static String buildActivityName(int ability) {
        switch (ability) {
            case 1:
                return "com.ss.android.ugc.aweme" + authorizeActivity;
            case 2:
                return "com.ss.android.ugc.aweme" + systemShareActivity;
            case 3:
                return "com.ss.android.ugc.aweme" + contactsActivity;
            case 5:
                return "com.ss.android.ugc.aweme" + abilityActivity;
            case 4:
                return "com.ss.android.ugc.aweme" + cameraActivity;
            default:
                return "";
        }
    }

    /**
     * Lookup order: the resolved lite activity (ability 2 only), then the configured
     * remoteActivity, then the built default name.
     */
    public String getActivityFor(int ability) {
        if (ability == 2 && !TextUtils.isEmpty(resolvedLiteActivity)) {
            return resolvedLiteActivity;
        }
        AppConfig.AbilityConfig ac = this.config.getAbility(ability);
        if (ac != null && !TextUtils.isEmpty(ac.remoteActivity)) {
            return ac.remoteActivity;
        }
        return buildActivityName(ability);
    }

    public String getSupportName() {
        return this.config.supportName;
    }

    /**
     * Probes the lite package name directly, not config.packageName, and accepts only an activity
     * that resolves and is exported. Returns false without touching resolvedLiteActivity when the
     * app is not installed or no candidate qualifies.
     */
    public final boolean resolveLiteActivity() {
        if (!isInstalled()) {
            return false;
        }
        for (String activityName : SYSTEM_SHARE_ACTIVITIES) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ss.android.ugc.aweme.lite", activityName));
            ActivityInfo activityInfo =
                intent.resolveActivityInfo(this.context.getPackageManager(), 0x00010000);
            if (activityInfo != null && activityInfo.exported) {
                this.resolvedLiteActivity = activityName;
                return true;
            }
        }
        return false;
    }

    public final boolean isSignatureValid() {
        return PackageSignatureUtils.checkSignature(this.context, this.getPackageName(), this.getSignatureKey());
    }

    public final String getSignatureKey() {
        return "aea615ab910015038f73c47e45d21466";
    }

}
