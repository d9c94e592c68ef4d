// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the ways into a logoff. All accounts and the union of apps go through
// AllAccountActivity; this app's account alone asks the server how it can be logged off and opens that screen.
package com.zendevan;

import android.app.Activity;
import android.content.Intent;
import com.zendevan.activity.AllAccountActivity;
import com.zendevan.activity.CancelCustomerActivity;
import com.zendevan.activity.PhoneCancelActivity;
import com.zendevan.activity.PwdCancelActivity;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.model.LoginGuideModel;
import com.zendevan.library1.util.ToastUtils;

public final class LogoffNavigator {
    public static void openSingleLogoff(Activity activity) {
        UserCenterSDKApi.get().send("logoffGuide", LoginGuideModel::from, d -> {
            LoginGuideModel guide = (LoginGuideModel) d;
            guide.logoffType = "single";
            Class<?> screen = "pwd".equals(guide.logoffWay) ? PwdCancelActivity.class
                    : "phone".equals(guide.logoffWay) ? PhoneCancelActivity.class : CancelCustomerActivity.class;
            activity.startActivityForResult(new Intent(activity, screen).putExtra("bean", guide).putExtra("regTime", guide.regTime), 5);
        }, (code, message) -> ToastUtils.showShortToast(message), "type", "single");
    }

    public static void openAllLogoff(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AllAccountActivity.class), 5);
    }

    public static void openUnionLogoff(Activity activity) {
        openAllLogoff(activity);
    }
}
