/*
 * Starts a WeChat OAuth login for the user-center library. The constructor creates the WeChat API
 * for the configured app id. login reports onStart, checks the activity and that WeChat is
 * installed, then sends an authorization request and registers the callback with
 * WxLoginRespHandler, which answers it from the later reply. removeCallBack detaches the callback
 * from both places, and logout unregisters the app.
 */
package wechat.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.thirdpart.IThirdPartCallback;
import com.zendevan.library1.thirdpart.ThirdPartLoginInterface;
import com.zendevan.library1.util.ContextUtils;
import com.zendevan.library1.util.UcLog;

public class WxThirdPartLogin implements ThirdPartLoginInterface {
    public static final String TAG = "ThirdPartLoginWX";
    public IWXAPI api;
    public IThirdPartCallback callback;

    public WxThirdPartLogin(Context context, IThirdPartCallback iThirdPartCallback) {
        // A null context leaves both api and callback unset, so later login calls report nothing.
        if (context == null) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), UserCenterConfig.WECHAT_APP_ID, true);
        this.callback = iThirdPartCallback;
    }


    @Override
    public void login(Activity activity) {
        if (callback != null) {
            UcLog.d(TAG, "WX登录 onStart");
            callback.onStart();
        }
        // A failed context check or a missing api skips to onFailed(-1, true) at the end, logged
        // with the same install message.
        if (ContextUtils.checkContext(activity) && api != null) {
            if (!api.isWXAppInstalled()) {
                Toast.makeText(activity.getApplicationContext(), "请安装微信", Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    UcLog.e(TAG, "WX登录 请安装微信");
                    // The not-installed case passes false as the second flag, unlike the other
                    // failure paths here.
                    callback.onFailed(-1, false);
                }
                return;
            }
            api.registerApp(UserCenterConfig.WECHAT_APP_ID);
            // send oauth request
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Same value as WxLoginRespHandler.STATE.
            req.state = "2345_uc_wx_login_resp_state";
            api.sendReq(req);
            UcLog.d(TAG, "WX登录 api.sendReq");
            // Registering resets the consumed flag, so the reply to this request can reach this
            // callback.
            WxLoginRespHandler.setPendingCallback(callback);
            return;
        }

        if (callback != null) {
            UcLog.e(TAG, "WX登录 请安装微信");
            callback.onFailed(-1, true);
        }
    }


    @Override
    public void logout(Context context) {
        if (api != null) {
            UcLog.d(TAG, "WX登录 logout");
            api.unregisterApp();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void removeCallBack() {
        // Clearing the handler's pending callback as well makes any late WeChat reply get dropped.
        this.callback = null;
        WxLoginRespHandler.setPendingCallback(null);
    }


}
