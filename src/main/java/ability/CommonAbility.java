/*
 * Launches another app's entry Activity with an ability request. share checks its inputs,
 * serializes the request into a Bundle, adds the caller's client key, package and SDK identity,
 * and starts the target for a result. Any failed check or launch error makes it return false.
 */
package ability;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import log.SdkLog;
import report.AbilityReporter;

public class CommonAbility {

    public static final String TAG = "CommonAbilityImpl";
    /**
     * Used only for its package name, which identifies the caller to the target app.
     */
    public final Context context;
    public final String clientKey;

    public CommonAbility(Context context, String clientKey) {
        this.context = context;
        this.clientKey = clientKey;
    }

    /**
     * @param activity             发起跳转的Activity
     * @param fromEntryPrefix      调用方入口名，拼接在调用方包名之后
     * @param remotePackageName    目标应用包名
     * @param entryActivity        目标应用的入口Activity
     * @param request              请求
     * @param callerOpenSdkName    调用者使用的OpenSDK类型
     * @param callerOpenSdkVersion 调用者使用的OpenSDK版本
     * @return 是否成功启动目标Activity
     */
    public boolean share(Activity activity, String fromEntryPrefix, String remotePackageName, String entryActivity,
                         AbilityConstants.AbilityStateRequest request
            , String callerOpenSdkName, String callerOpenSdkVersion) {
        // Checks run in order and stop at the first failure, each logging a warning and returning
        // false before any Bundle is built.
        if (activity == null) {
            SdkLog.warn(TAG, "share: activity is null");
            return false;
        }
        if (TextUtils.isEmpty(remotePackageName)) {
            SdkLog.warn(TAG, "share: remotePackageName is " + remotePackageName);
            return false;
        }

        if (request == null) {
            SdkLog.warn(TAG, "share: request is null");
            return false;
        }
        if (!request.checkArgs()) {
            SdkLog.warn(TAG, "share: checkArgs fail");
            return false;
        }

        Bundle data = new Bundle();
        // The request's own keys go in first, so the caller keys below overwrite any request key
        // of the same name.
        request.toBundle(data);

        // 调用方包名
        data.putString("_aweme_open_sdk_params_ability_client_key", clientKey);
        data.putString("_aweme_open_sdk_params_ability_caller_package", context.getPackageName());
        data.putString("_aweme_open_sdk_params__ability_caller_sdk_version", "1");
        data.putString("_aweme_params_caller_open_sdk_name", callerOpenSdkName);
        data.putString("_aweme_params_caller_open_sdk_version", callerOpenSdkVersion);

        // 未设置callerLocalEntry时，以调用方包名拼接入口名作为回调入口
        if (TextUtils.isEmpty(request.callerLocalEntry)) {
            // Example: package "com.example.app" with prefix "ability.Entry" yields
            // "com.example.app.ability.Entry".
            data.putString("_bytedance_params_from_entry", context.getPackageName() + "." + fromEntryPrefix);
        }


        Intent intent = new Intent();
        // Built outside the try block, so an exception raised while building the component is not
        // caught here.
        ComponentName componentName = new ComponentName(remotePackageName, entryActivity);
        intent.setComponent(componentName);
        intent.putExtras(data);
        try {
            // Request code 104 is the value the calling Activity sees in its result callback.
            activity.startActivityForResult(intent, 104);
            // Reported only after the launch call returns without throwing.
            AbilityReporter.report(remotePackageName, "common");
            return true;
        } catch (Exception e) {
            SdkLog.error(TAG, "fail to startActivity", e);
        }
        return false;
    }
}
