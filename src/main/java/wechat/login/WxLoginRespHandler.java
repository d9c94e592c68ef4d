/*
 * Turns a WeChat authorization reply into a user-center auth or login result. A login attempt
 * registers its callback through setPendingCallback. dispatchIntent hands an incoming intent to
 * the WeChat API together with a handler that can pass the reply to handleResponse. handleResponse
 * delivers at most one result per registration, guarded by the shared static callbackConsumed
 * flag. It either gives the authorization code straight to an auth callback or exchanges it with
 * the user center for login data.
 */
package wechat.login;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.library1.thirdpart.IThirdPartAuthCallback;
import com.zendevan.library1.thirdpart.IThirdPartCallback;
import com.zendevan.library1.thirdpart.ThirdPartLoginCallback;
import com.zendevan.library1.util.ToastUtils;
import com.zendevan.library1.util.TouristDataUtil;
import com.zendevan.library1.util.UcLog;

public class WxLoginRespHandler {
    public static final String TAG = "WxLoginRespHandler";
    /**
     * Static and shared by every login attempt; a new registration replaces it and
     * setPendingCallback(null) clears it.
     */
    public static IThirdPartCallback pendingCallback = null;

    public static final String STATE = "2345_uc_wx_login_resp_state";
    /**
     * Passed with the login data on a successful exchange.
     */
    public static final int LOGIN_TYPE_WX = 4;
    // set once a response has been delivered to the pending callback
    public static boolean callbackConsumed = false;

    /**
     * Does nothing when any argument is null; exceptions thrown while the API parses the intent
     * are printed and dropped.
     */
    public static void dispatchIntent(Intent intent, IWXAPIEventHandler eventHandler, IWXAPI api) {
        if (intent != null && eventHandler != null && api != null) {
            try {
                UcLog.d(TAG, "WX登录 handleIntent");
                api.handleIntent(intent, eventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void handleResponse(BaseResp baseResp) {
        // A null reply or one that is not an authorization response is logged and reported as
        // unavailable, and the pending callback stays untouched and unconsumed.
        if (!(baseResp instanceof SendAuth.Resp)) {
            UcLog.e(TAG, "WX登录 handleOnResp 拦截");
            UcLoginStatisticsUtils.sendLoginPageEvent("wxlogin", "wx", "unavailable");
            return;
        }
        final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        // Copied to a local, so a setPendingCallback call during delivery cannot change which
        // callback is answered.
        final IThirdPartCallback callback = pendingCallback;
        if (callback == null || callbackConsumed) {
            UcLog.e(TAG, "WX登录 callback 拦截");
            return;
        }
        // Set before dispatching, so a second reply for the same registration is dropped by the
        // check above; only setPendingCallback clears it.
        callbackConsumed = true;
        // A user cancel maps to onCancel with no statistics event; any other non-OK code goes to
        // onFailed with that same code.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            UcLog.e(TAG, "WX登录 onCancel 拦截" + resp.errCode);
            callback.onCancel();
            return;
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            UcLog.e(TAG, "WX登录 onFailed 拦截" + resp.errCode);
            UcLoginStatisticsUtils.sendLoginPageEvent("wxlogin", "wx", "unavailable");
            callback.onFailed(resp.errCode, true);
            return;
        }
        // Auth-only callers receive the platform name and raw code, and no server call is made.
        if (callback instanceof IThirdPartAuthCallback) {
            UcLog.e(TAG, "WX登录 callback 拦截 IThirdPartAuthCallback");
            ((IThirdPartAuthCallback) callback).onAuthSuccess("weixin", resp.code);
            return;
        }
        // Callbacks of any other type are marked consumed but receive nothing.
        if (callback instanceof ThirdPartLoginCallback) {
            final ThirdPartLoginCallback loginCallback = (ThirdPartLoginCallback) callback;
            UserCenterRequest userCenterRequest =
                    UserCenter2345Manager.getInstance().wxThirdLogin(resp.code);

            // A null request from wxThirdLogin is reported as failure code -1 without contacting
            // the server.
            if (userCenterRequest == null) {
                UcLog.e(TAG, "WX登录 request拦截");
                callback.onFailed(-1, true);
                return;
            }
            UcLog.d(TAG, "WX登录 request start");
            userCenterRequest.execute(new JsonCallback<CommonV4Response<LoginModelV4>>() {
                @Override
                public void onResponse(CommonV4Response<LoginModelV4> response) {
                    super.onResponse(response);
                    UcLog.d(TAG, "WX登录 onResponse----> " + response);
                    if (loginCallback == null) {
                        return;
                    }
                    if (response == null) {
                        loginCallback.onFailed(-1, true);
                    } else if (response.isSuccess()) {
                        loginCallback.onLoginNetSuccess(response.data, LOGIN_TYPE_WX);
                    } else {
                        // Server error codes are passed through. When tourist login supports the
                        // wx type, code 510 also shows a toast and clears the stored tourist user.
                        loginCallback.onFailed(response.code, true);
                        if (TouristDataUtil.isSupportTouristLoginType("wx")) {
                            if (response.code == 510) {
                                ToastUtils.showShortToast("游客掉线了");
                                TouristDataUtil.cleanTouristUser(UserCenter2345Manager.getInstance().getApplicationContext());
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Network-level failures are counted under the user-center source rather than
                    // WeChat and map to code -1.
                    UcLoginStatisticsUtils.sendLoginPageEvent("wxlogin", "usercenter", "unavailable");
                    UcLog.d(TAG, "WX登录 onError----> " + (e == null ? "" : e.getMessage()));
                    if (loginCallback == null) {
                        return;
                    }
                    loginCallback.onFailed(-1, true);
                }
            });
        }
    }

    public static void setPendingCallback(IThirdPartCallback iThirdPartCallback) {
        callbackConsumed = false;
        pendingCallback = iThirdPartCallback;
    }
}
