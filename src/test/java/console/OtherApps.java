package console;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.openapi.KwaiHandlerActivity;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.tencent.mm.opensdk.channel.a.a;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Plain stand-ins of the other apps, WeChat, Douyin, Kuaishou and XHS: installed on the device, each answers a request by starting
 * this app's callback screen with the result, as the real app would.
 */
public final class OtherApps {
    public static final String WECHAT = "com.tencent.mm";

    private OtherApps() {
    }

    public static void install(Context app, String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            if (name.equals(WECHAT)) info.signatures = new Signature[] {new Signature(weChatCertificate())};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** WeChat's signing certificate, as the WeChat SDK checks it before it hands a request to WeChat: read from the SDK itself. */
    private static String weChatCertificate() {
        try (java.io.InputStream in = OtherApps.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("308202[0-9a-f]{200,}")
                    .matcher(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1));
            return m.find() ? m.group() : "00";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat's answer, as the WeChat SDK's handleIntent reads it: kind is share, pay or login (a response with
     * errCode) or request (WeChat launching the app).
     */
    public static Intent wechat(Context app, String kind, int errCode, String code) {
        Bundle bundle = new Bundle();
        int command;
        com.tencent.mm.opensdk.modelbase.BaseResp resp = null;
        switch (kind) {
            case "share":
                resp = new SendMessageToWX.Resp();
                command = 2;
                break;
            case "pay":
                resp = new PayResp();
                command = 5;
                break;
            case "login":
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = code;
                auth.state = "2345_uc_wx_login_resp_state";
                resp = auth;
                command = 1;
                break;
            case "request":
                new LaunchFromWX.Req().toBundle(bundle);
                command = 6;
                break;
            default:
                throw new IllegalArgumentException("share, pay, login or request");
        }
        if (resp != null) {
            resp.errCode = errCode;
            resp.errStr = errCode == 0 ? null : "error " + errCode;
            resp.toBundle(bundle);
        }
        String content = "weixin://sendresp?appid=" + app.getString(com.rentenia.healing.healo.R.string.wx_app_id);
        int sdkVersion = 0x27000D00;
        String screen = kind.equals("pay") ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        return new Intent().setClassName(app.getPackageName(), app.getPackageName() + screen).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, WECHAT))
                .putExtra("_wxapi_command_type", command);
    }

    /** Kuaishou's answer to the request it got: the Kuaishou SDK's result screen in the caller. */
    public static Intent kwai(Intent request, int errorCode, String errorMsg) {
        BaseResp resp = new BaseResp();
        resp.errorCode = errorCode;
        resp.errorMsg = errorMsg;
        resp.transaction = request.getStringExtra("kwai_transaction");
        resp.sessionId = request.getStringExtra("kwai_session_id");
        resp.platform = request.getStringExtra("kwai_platform");
        return new Intent().setClassName(request.getStringExtra(KwaiOpenAPI.CALLER_PACKAGE), KwaiHandlerActivity.class.getName())
                .putExtras(resp.toBundle());
    }

    /** XHS's answer to the note it got: the result broadcast to the caller; errorCode 0 is a success. */
    public static void xhs(Context app, Intent request, int errorCode, int detailCode, String message) {
        app.sendBroadcast(new Intent(XhsShareSdk.RESULT_ACTION).setPackage(request.getStringExtra("callerPackage"))
                .putExtra("sessionId", request.getStringExtra("sessionId")).putExtra("success", errorCode == 0)
                .putExtra("errorCode", errorCode).putExtra("detailCode", detailCode).putExtra("message", message));
    }

    /** Douyin's answer to a share request it got: the caller's entry screen with the result. */
    public static Intent douyin(Intent request, int errorCode, int subErrorCode, String errorMsg) {
        String caller = request.getStringExtra(DouYinOpenApi.CALLER_PACKAGE);
        Share.Response resp = new Share.Response();
        resp.errorCode = errorCode;
        resp.subErrorCode = subErrorCode;
        resp.errorMsg = errorMsg;
        resp.state = request.getStringExtra(Share.STATE);
        return new Intent().setClassName(caller, caller + "." + request.getStringExtra(DouYinOpenApi.FROM_ENTRY))
                .putExtras(resp.toBundle());
    }
}
