/*
 * Tests the user-center flows end to end: Dart calls over the flutter_user_center channel, the
 * account screens these calls open, and a local HTTP server started for each test that records
 * every body posted to it. Sign-ins read their verification code from the last body posted to
 * /uc/sms; accounts are seeded by posting to /uc/register, and sessions are ended by posting to
 * /uc/logout. To reach a screen, a test takes the next started intent and builds that activity
 * with Robolectric. Helpers click past the SDK's click throttle and poll with Dart.settle until a
 * toast, a dialog, a started screen or a Dart event appears. Tests call initUserCenterConfig
 * first, apart from the checks of refusals before init.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.galdetix.env.CoreDataStore;
import com.galdetix.flutter_user_center.R;
import com.galdetix.flutter_user_center.webview.WebViewActivity;
import com.ixlalin.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendevan.UserCenterSDK;
import com.zendevan.activity.AccountLogoffEntranceActivity;
import com.zendevan.activity.AllAccountActivity;
import com.zendevan.activity.BindPhoneActivity;
import com.zendevan.activity.CancelCustomerActivity;
import com.zendevan.activity.ChangeAvatarActivity;
import com.zendevan.activity.ChangePasswordActivity;
import com.zendevan.activity.LoginVerifyCodeActivity;
import com.zendevan.activity.ModifyBindedPhoneActivity;
import com.zendevan.activity.ModifyBindedPhoneStep2Activity;
import com.zendevan.activity.PhoneCancelActivity;
import com.zendevan.activity.PwdCancelActivity;
import com.zendevan.activity.PwdGetByEmail;
import com.zendevan.activity.PwdGetByLocalActivity;
import com.zendevan.activity.PwdGetByPhone;
import com.zendevan.activity.PwdGetOtherActivity;
import com.zendevan.activity.PwdResetActivity;
import com.zendevan.activity.UCLoginActivity;
import com.zendevan.fastlogin.FastLoginManager;
import com.zendevan.fastverify.ali.AliPhoneNumberAuthActivity;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.thirdpart.ThirdPartLoginCallback;
import com.zendevan.library1.util.DataUtil;
import console.Dart;
import console.OtherApps;
import java.lang.reflect.Field;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import sdk.internal.ui.panel.EnvPanelActivity;
import standin.StandInHttp;
import standin.StandInServer;
import wechat.login.WxLoginRespHandler;
import wechat.login.WxThirdPartLogin;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Init arguments for the user center. app_project_id must be present, since init without it
     * fails with "app_project_id is empty". The protocol URL is the one the login page's first
     * link opens.
     */
    private static final String INIT = "{\"app_project_id\":\"healo\",\"wx_appId\":\"wx1\","
            + "\"protocol\":\"https://example.com/p\",\"statement\":\"https://example.com/s\",\"channel\":\"gf\"}";
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Sets the SDK singleton's context to null so it starts uninitialised in every test; the
        // before-init refusals rely on this.
        Field context = UserCenterSDK.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(UserCenterSDK.getInstance(), null);
        // The server starts before the main screen is built and is stopped in stopServer after
        // each test.
        server = StandInServer.start();
        // Marks the protocol as not agreed to, so the login pages show their agreement dialog.
        com.zendevan.utils.ProtocolCheckPrefs.setChecked(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Dart.Reply call(String method, String json) throws Exception {
        // A null json is passed as null arguments and is not parsed.
        return Dart.call(main, "flutter_user_center", method, json == null ? null : Dart.fromJson(json)).await();
    }

    private String lastCode() throws Exception {
        // posted returns the bodies sent to a path, oldest first, so the last one holds the newest
        // code; call this only after the send reached the server, since an empty list makes get
        // throw.
        List<String> sms = server.posted("/uc/sms");
        return new JSONObject(sms.get(sms.size() - 1)).getString("code");
    }

    private String signInByPhone(String phone) throws Exception {
        // Requests a code, then logs in with the code the server recorded; the ticket is read from
        // the JSON string that the successful reply carries.
        assertEquals("success true", call("sendCodeForPhoneLogin", "{\"phone\":\"" + phone + "\"}").toString());
        Dart.Reply login = call("loginByPhone", "{\"mobile\":\"" + phone + "\",\"verifyCode\":\"" + lastCode() + "\"}");
        assertEquals("success", login.kind);
        return new JSONObject((String) login.value).getString("ticket");
    }

    @Test
    public void phoneCodeSignInGivesTheUserAndOutlivesARestartUntilLogout() throws Exception {
        assertEquals("success true", call("initUserCenterConfig", INIT).toString());
        String ticket = signInByPhone("13800000000");
        // The login event carries the same ticket, and it is stored under ticketV4 in shared
        // preferences, which is what autoLogin later uses.
        assertEquals(ticket, new JSONObject((String) Dart.event(main, "onLoginSucceed").arguments).getString("ticket"));
        assertEquals(ticket, DataUtil.getSharePreData(main, "ticketV4"));

        JSONObject user = new JSONObject((String) call("getUserInfo", null).value);
        assertEquals("13800000000", user.getString("phone"));
        assertEquals("10001", user.getString("passid"));

        // A new start signs in again with the stored session.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new screen needs init again before autoLogin can use the stored ticket.
        assertEquals("success true", call("initUserCenterConfig", INIT).toString());
        assertEquals("success", call("autoLogin", null).kind);
        assertNotNull(Dart.event(main, "onAutoLoginSucceed"));

        assertEquals("success true", call("logout", null).toString());
        assertNotNull(Dart.event(main, "onLogoutSucceed"));
        // Logout removes the stored ticket, so autoLogin then fails and its failure event carries
        // "-1" as a JSON string.
        assertNull(DataUtil.getSharePreData(main, "ticketV4"));
        assertEquals("error -1 fail", call("autoLogin", null).toString());
        assertEquals("\"-1\"", Dart.toJson(Dart.event(main, "onAutoLoginFailResult").arguments));
    }

    @Test
    public void wrongCodesPasswordsAndCallsBeforeInitAreRefused() throws Exception {
        // Before init, getUserInfo is refused with a fixed message; loginByAccount answers only
        // "fail", and the reason goes to onLoginFailed.
        assertEquals("error -1 请先初始化SDK", call("getUserInfo", null).toString());
        assertEquals("error -1 fail", call("loginByAccount", "{\"userName\":\"alice\",\"password\":\"pw\"}").toString());
        assertEquals("user center not initialized", Dart.event(main, "onLoginFailed").arguments);
        // A boolean under the key "dev" is rejected by the argument check, with "error" as the
        // code.
        assertEquals("error error Invalid argument type key:dev", call("initUserCenterConfig", "{\"dev\":true}").toString());

        assertEquals("success true", call("initUserCenterConfig", INIT).toString());
        // A second init with the same arguments is accepted.
        assertEquals("success true", call("initUserCenterConfig", INIT).toString());
        assertEquals("error 400 invalid phone number", call("sendCodeForPhoneLogin", "{\"phone\":\"138\"}").toString());
        call("sendCodeForPhoneLogin", "{\"phone\":\"13800000000\"}");
        // Picks a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        String wrong = lastCode().equals("000000") ? "111111" : "000000";
        // The server's status, here 401, becomes the reply's error code, while the message goes to
        // onLoginFailed.
        assertEquals("error 401 fail", call("loginByPhone", "{\"mobile\":\"13800000000\",\"verifyCode\":\"" + wrong + "\"}").toString());
        assertEquals("wrong verification code", Dart.event(main, "onLoginFailed").arguments);

        // Registers straight at the server, without going through the app.
        StandInHttp.post("/uc/register", "{\"username\":\"alice\",\"password\":\"pw\"}");
        assertEquals("error 402 fail", call("loginByAccount", "{\"userName\":\"alice\",\"password\":\"other\"}").toString());
        assertEquals("success", call("loginByAccount", "{\"userName\":\"alice\",\"password\":\"pw\"}").kind);
        // This account was made without a phone, so sending a log-off code fails with 400.
        assertEquals("error 400 no phone bound", call("sendCodeForPhoneLogOff", null).toString());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An init without app_project_id fails, and getUserInfo is refused again after it.
        assertEquals("error error app_project_id is empty", call("initUserCenterConfig", "{\"channel\":\"gf\"}").toString());
        assertEquals("error -1 请先初始化SDK", call("getUserInfo", null).toString());
    }

    @Test
    public void logOffWithTheCodeSentToThePhoneEndsTheAccount() throws Exception {
        call("initUserCenterConfig", INIT);
        signInByPhone("13900000000");
        // The log-off code goes to the signed-in phone; after logOff the session is gone, so
        // getUserInfo gets 403.
        assertEquals("success true", call("sendCodeForPhoneLogOff", null).toString());
        assertEquals("success true", call("logOff", "{\"verifyCode\":\"" + lastCode() + "\"}").toString());
        assertNotNull(Dart.event(main, "onLogoffSucceed"));
        assertEquals("error 403 login expired", call("getUserInfo", null).toString());
    }

    @Test
    public void aSessionTheServerDroppedIsReportedAndCleared() throws Exception {
        call("initUserCenterConfig", INIT);
        String ticket = signInByPhone("13700000000");
        // Ends the session at the server behind the app's back; the next getUserInfo sees 403,
        // fires onLoginStatusFailure and clears the stored ticket.
        StandInHttp.post("/uc/logout", "{\"ticket\":\"" + ticket + "\"}");
        assertEquals("error 403 login expired", call("getUserInfo", null).toString());
        assertNotNull(Dart.event(main, "onLoginStatusFailure"));
        assertNull(DataUtil.getSharePreData(main, "ticketV4"));
    }

    @Test
    public void openEnvSettingsShowsThePanelWhereAnotherEnvironmentIsPicked() throws Exception {
        call("initUserCenterConfig", INIT);
        call("openEnvSettings", null);
        // openEnvSettings starts the panel; the test builds it from the intent it was started
        // with.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnvPanelActivity.class.getName(), intent.getComponent().getClassName());
        EnvPanelActivity panel = Robolectric.buildActivity(EnvPanelActivity.class, intent).setup().get();
        android.widget.TextView current = panel.findViewById(com.rentenia.healing.healo.R.id.env_current);
        // The panel shows "online" first; applying "st2" stores it as the environment for the key
        // "oneid_project_name".
        assertTrue(current.getText().toString().startsWith("Current: online"));
        ((android.widget.EditText) panel.findViewById(com.rentenia.healing.healo.R.id.env_name)).setText("st2");
        panel.findViewById(com.rentenia.healing.healo.R.id.env_apply).performClick();
        assertEquals("st2", CoreDataStore.getInstance().getEnvByProject("oneid_project_name"));
    }

    @Test
    public void theNicknameScreenSavesANewNicknameAndDartHearsOfIt() throws Exception {
        call("initUserCenterConfig", INIT);
        signInByPhone("13600000000");
        call("pushUpdateNickname", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.zendevan.nickname.ModifyNicknameActivity screen = Robolectric.buildActivity(
                com.zendevan.nickname.ModifyNicknameActivity.class, intent).setup().get();
        android.widget.EditText edit = screen.findViewById(com.zendevan.R.id.edt_nickname);
        // The nickname screen loads the current nickname asynchronously, so this polls up to 50
        // times 50 ms until the field is filled.
        for (int i = 0; i < 50 && edit.getText().length() == 0; i++) Dart.settle(50);
        assertEquals("user10001", edit.getText().toString());
        edit.setText("Lily");
        screen.findViewById(com.zendevan.R.id.nickname_submit).performClick();
        // Submit saves at the server and then tells Dart; getUserInfo afterwards confirms the new
        // name.
        for (int i = 0; i < 50 && Dart.event(main, "onNicknameChanged") == null; i++) Dart.settle(50);
        assertNotNull(Dart.event(main, "onNicknameChanged"));
        assertEquals("Lily", new JSONObject((String) call("getUserInfo", null).value).getString("nickname"));
    }

    private <T extends android.app.Activity> T screen(Class<T> type) {
        // Polls up to 100 times 50 ms for any started activity. getNextStartedActivity then
        // removes it from the queue, so the next call sees the screen started after it; the
        // assertion fails if another screen came first.
        for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) Dart.settle(50);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void typeAndClick(android.app.Activity screen, int field, String text, int button) throws Exception {
        ((android.widget.EditText) screen.findViewById(field)).setText(text);
        // The text of the latest toast before the click; String.valueOf turns no toast into
        // "null". The wait ends once the toast differs or a screen is started, so a repeat of the
        // same toast text is not noticed and only the two-second limit ends the wait.
        String before = String.valueOf(ShadowToast.getLatestToast());
        click(screen, button);
        waitFor(() -> !before.equals(String.valueOf(ShadowToast.getLatestToast()))
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void anEmailIsBoundWithItsCodeThenChangedAfterTheOldOneIsVerified() throws Exception {
        call("initUserCenterConfig", INIT);
        signInByPhone("13500000000");
        call("pushBondedEmail", null);
        com.zendevan.activity.BindEmailActivity bind = screen(com.zendevan.activity.BindEmailActivity.class);
        typeAndClick(bind, com.zendevan.R.id.etEmail, "lily@example.com", com.zendevan.R.id.btnPhoneSendBindCode);
        // Here a wrong code is shown as a toast, while the phone binding screen shows it in a
        // dialog.
        typeAndClick(bind, com.zendevan.R.id.etVerifyCode, lastCode().equals("000000") ? "111111" : "000000", com.zendevan.R.id.btnBinding);
        assertEquals("wrong verification code", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        typeAndClick(bind, com.zendevan.R.id.etVerifyCode, lastCode(), com.zendevan.R.id.btnBinding);
        assertNotNull(Dart.event(main, "onEmailChanged"));
        assertEquals("lily@example.com", new JSONObject((String) call("getUserInfo", null).value).getString("email"));

        call("pushNewBondedEmail", null);
        com.zendevan.activity.ModifyBindedEmailByEmailActivity old = screen(com.zendevan.activity.ModifyBindedEmailByEmailActivity.class);
        // Changing the email first verifies the old one with a code; only then does the screen for
        // the new email open.
        sendCode(old, com.zendevan.R.id.btnSendVerifyCode);
        typeAndClick(old, com.zendevan.R.id.etVerifyCode, lastCode(), com.zendevan.R.id.btnNext);
        com.zendevan.activity.ModifyBindedEmailByEmailModifyActivity change = screen(com.zendevan.activity.ModifyBindedEmailByEmailModifyActivity.class);
        typeAndClick(change, com.zendevan.R.id.etEmail, "new@example.com", com.zendevan.R.id.btnPhoneSendBindCode);
        typeAndClick(change, com.zendevan.R.id.etVerifyCode, lastCode(), com.zendevan.R.id.btnBinding);
        assertEquals("new@example.com", new JSONObject((String) call("getUserInfo", null).value).getString("email"));
    }

    @Test
    public void webViewActivityLoadsTheLinkAndShowsItsErrorPageOnAFailure() {
        // Starts the screen with the protocol URL and the title "Protocol".
        WebViewActivity.Companion.start(main, "https://example.com/p", "Protocol", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        android.widget.FrameLayout content = page.findViewById(R.id.content);
        // The web view is the first child of the content frame; an error adds a second child.
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://example.com/p", shadowOf(web).getLastLoadedUrl());
        assertEquals("Protocol", ((android.widget.TextView) page.findViewById(R.id.web_nav_title)).getText().toString());

        // A load error adds the error page as a second child and makes its background visible.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://example.com/p");
        assertEquals(2, content.getChildCount());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.rlayout_404_bg).getVisibility());
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.com/p", null);
        // A new page start followed by another error keeps the error page visible.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://example.com/p");
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.rlayout_404_bg).getVisibility());
        // The close button finishes the screen.
        page.findViewById(R.id.web_nav_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatSignInAnswersTheLoginCallbackOnce() throws Exception {
        call("initUserCenterConfig", INIT);
        String[] seen = new String[1];
        ThirdPartLoginCallback callback = new ThirdPartLoginCallback() {
            public void onLoginNetSuccess(LoginModelV4 model, int loginType) { seen[0] = model.user.nickname + " " + loginType; }
            public void onStart() { seen[0] = "start"; }
            public void onCancel() { seen[0] = "cancel"; }
            public void onFailed(int code, boolean showToast) { seen[0] = "failed " + code + " " + showToast; }
        };
        // No WeChat app is installed in this test, so login fails at once with -1 and no toast.
        new WxThirdPartLogin(main, callback).login(main);
        assertEquals("failed -1 false", seen[0]);

        // A response is handled only while a pending callback is set; success with the code "wx7"
        // signs in, and the callback gets the nickname "WeChat user wx7" and login type 4.
        WxLoginRespHandler.setPendingCallback(callback);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx7";
        WxLoginRespHandler.handleResponse(resp);
        for (int i = 0; i < 50 && !"WeChat user wx7 4".equals(seen[0]); i++) Dart.settle(50);
        assertEquals("WeChat user wx7 4", seen[0]);

        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The pending callback was used up by the first response, so this cancel is ignored until
        // a callback is set again; after that it reaches onCancel.
        WxLoginRespHandler.handleResponse(resp);
        assertEquals("WeChat user wx7 4", seen[0]);
        WxLoginRespHandler.setPendingCallback(callback);
        WxLoginRespHandler.handleResponse(resp);
        assertEquals("cancel", seen[0]);
    }

    /** A click the SDK's throttle lets through however soon it follows the last one. */
    private void click(android.app.Activity screen, int button) throws Exception {
        click(screen.findViewById(button));
    }

    private void click(android.view.View view) throws Exception {
        unthrottle();
        view.performClick();
    }

    private void unthrottle() throws Exception {
        Field lastClick = com.zendevan.ButtonStyler.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // -1 makes the throttle treat the last click as long past.
        lastClick.set(null, -1L);
    }

    /** Lets the app and the server work until done holds, for two seconds at most. */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        // 40 rounds of 50 ms make the two seconds; on timeout it returns quietly and the caller's
        // assertion reports the failure.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) Dart.settle(50);
    }

    /** The dialog that shows now, other than a loading one. */
    private android.app.AlertDialog dialog() {
        // Polls for up to two seconds and skips ProgressDialogs, which are loading indicators;
        // null after that makes callers fail when they use the dialog.
        for (int i = 0; i < 40; i++) {
            android.app.AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing() && !(latest instanceof android.app.ProgressDialog)) return latest;
            Dart.settle(50);
        }
        return null;
    }

    private void sendCode(android.app.Activity screen, int button) throws Exception {
        // Counts the codes sent so far, then waits until the count grows, so that lastCode reads
        // the code this click sent.
        int sent = server.posted("/uc/sms").size();
        click(screen, button);
        waitFor(() -> server.posted("/uc/sms").size() > sent);
    }

    private String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPhoneIsBoundWithItsCodeThenChangedAfterTheOldOneIsVerified() throws Exception {
        call("initUserCenterConfig", INIT);
        call("pushBondedPhone", null);
        // With no session, pushBondedPhone shows "login expired" and starts no screen.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("login expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A sign-in by WeChat code makes an account with no phone, so the next push opens the
        // binding screen.
        assertEquals("success", call("loginByWx", "{\"code\":\"wx-phone\"}").kind);
        call("pushBondedPhone", null);
        BindPhoneActivity bind = screen(BindPhoneActivity.class);
        ((android.widget.EditText) bind.findViewById(com.zendevan.R.id.etPhone)).setText("13100000000");
        // Submitting before any code was sent is refused with "Get a code first".
        typeAndClick(bind, com.zendevan.R.id.etVerifyCode, "123456", com.zendevan.R.id.btnBinding);
        assertEquals("Get a code first", ShadowToast.getTextOfLatestToast());
        sendCode(bind, com.zendevan.R.id.btnPhoneSendBindCode);
        typeAndClick(bind, com.zendevan.R.id.etVerifyCode, lastCode().equals("000000") ? "111111" : "000000", com.zendevan.R.id.btnBinding);
        assertEquals("wrong verification code", shadowOf(dialog()).getMessage().toString());
        typeAndClick(bind, com.zendevan.R.id.etVerifyCode, lastCode(), com.zendevan.R.id.btnBinding);
        assertNotNull(Dart.event(main, "onPhoneChanged"));

        call("pushBondedPhone", null);
        ModifyBindedPhoneActivity bound = screen(ModifyBindedPhoneActivity.class);
        // The bound phone is masked to its first three and last four digits: 13100000000 becomes
        // "131****0000".
        assertTrue(text(bound, com.zendevan.R.id.tvPhone).endsWith("131****0000"));
        bound.findViewById(com.zendevan.R.id.btnChange).performClick();
        ModifyBindedPhoneStep2Activity verify = screen(ModifyBindedPhoneStep2Activity.class);
        // The old phone is verified by code first; the binding screen then opens again for the new
        // number.
        sendCode(verify, com.zendevan.R.id.btnSendCode);
        typeAndClick(verify, com.zendevan.R.id.etInput, lastCode(), com.zendevan.R.id.btnSure);
        BindPhoneActivity change = screen(BindPhoneActivity.class);
        typeAndClick(change, com.zendevan.R.id.etPhone, "13200000000", com.zendevan.R.id.btnPhoneSendBindCode);
        typeAndClick(change, com.zendevan.R.id.etVerifyCode, lastCode(), com.zendevan.R.id.btnBinding);
        assertEquals("13200000000", new JSONObject((String) call("getUserInfo", null).value).getString("phone"));
    }

    @Test
    public void theSingleLogoffEndsTheAccountWithTheCodeSentToItsPhone() throws Exception {
        call("initUserCenterConfig", INIT);
        signInByPhone("13300000000");
        call("pushLogoutForSingle", null);
        // The entrance screen is kept as a controller so the cancel screen's result can be
        // delivered to it.
        ActivityController<AccountLogoffEntranceActivity> entrance = Robolectric.buildActivity(AccountLogoffEntranceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        entrance.get().findViewById(com.zendevan.R.id.vg_logoff_single).performClick();
        PhoneCancelActivity cancel = screen(PhoneCancelActivity.class);
        sendCode(cancel, com.zendevan.R.id.btnSendCode);
        typeAndClick(cancel, com.zendevan.R.id.etInput, lastCode(), com.zendevan.R.id.btnSure);
        waitFor(cancel::isFinishing);
        assertNotNull(Dart.event(main, "onLogoffSucceed"));
        // Robolectric does not hand results back on its own, so the cancel screen's result code
        // and intent are passed to the entrance, which then finishes.
        shadowOf(entrance.get()).receiveResult(new Intent(main, PhoneCancelActivity.class), shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        assertTrue(entrance.get().isFinishing());
        assertEquals("error 403 login expired", call("getUserInfo", null).toString());
    }

    @Test
    public void theLogoffOfAllAccountsNeedsASessionThenThePasswordOrTheService() throws Exception {
        call("initUserCenterConfig", INIT);
        call("pushLogoutForAll", null);
        AllAccountActivity all = screen(AllAccountActivity.class);
        all.findViewById(com.zendevan.R.id.btn_sure).performClick();
        // Without a session, the all-accounts logoff refuses with a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        StandInHttp.post("/uc/register", "{\"username\":\"bob\",\"password\":\"secret1\"}");
        call("loginByAccount", "{\"userName\":\"bob\",\"password\":\"secret1\"}");
        all.findViewById(com.zendevan.R.id.btn_sure).performClick();
        // An account with a password goes to the password screen; a wrong password gives a toast,
        // the right one ends the account.
        PwdCancelActivity pwd = screen(PwdCancelActivity.class);
        typeAndClick(pwd, com.zendevan.R.id.etInput, "secret2", com.zendevan.R.id.btnSure);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        typeAndClick(pwd, com.zendevan.R.id.etInput, "secret1", com.zendevan.R.id.btnSure);
        waitFor(() -> Dart.event(main, "onLogoffSucceed") != null);
        assertNotNull(Dart.event(main, "onLogoffSucceed"));

        // A WeChat-only account goes to the customer-service screen, whose confirm button sets
        // RESULT_OK.
        call("loginByWx", "{\"code\":\"wx-only\"}");
        all.findViewById(com.zendevan.R.id.btn_sure).performClick();
        CancelCustomerActivity service = screen(CancelCustomerActivity.class);
        assertTrue(text(service, com.zendevan.R.id.tv_found_nothing_tip).contains("400-000-0000"));
        service.findViewById(com.zendevan.R.id.btn_sure).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(service).getResultCode());
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeToTheBoundPhone() throws Exception {
        call("initUserCenterConfig", INIT);
        // carol has a phone bound, so recovery goes to the phone screen, which shows the masked
        // number.
        StandInHttp.post("/uc/register", "{\"username\":\"carol\",\"password\":\"oldpass1\",\"phone\":\"13400000000\"}");
        PwdGetByLocalActivity.start(main);
        PwdGetByLocalActivity local = screen(PwdGetByLocalActivity.class);
        typeAndClick(local, com.zendevan.R.id.et_username, "carol", com.zendevan.R.id.btn_next);
        PwdGetByPhone byPhone = screen(PwdGetByPhone.class);
        assertTrue(text(byPhone, com.zendevan.R.id.txt_get_pwd_tip).endsWith("134****0000"));
        typeAndClick(byPhone, com.zendevan.R.id.et_msg_code, "123456", com.zendevan.R.id.btn_next);
        assertEquals("Get a code first", ShadowToast.getTextOfLatestToast());
        sendCode(byPhone, com.zendevan.R.id.btn_get_msg_code);
        typeAndClick(byPhone, com.zendevan.R.id.et_msg_code, lastCode(), com.zendevan.R.id.btn_next);
        PwdResetActivity reset = screen(PwdResetActivity.class);
        // Setting the new password makes it the one that signs in.
        typeAndClick(reset, com.zendevan.R.id.etInput, "newpass1", com.zendevan.R.id.btnSure);
        assertEquals("success", call("loginByAccount", "{\"userName\":\"carol\",\"password\":\"newpass1\"}").kind);
    }

    @Test
    public void passwordRecoveryRoutesByWhatIsBoundAndRefusesAnUnknownAccount() throws Exception {
        call("initUserCenterConfig", INIT);
        PwdGetByLocalActivity.start(main);
        PwdGetByLocalActivity local = screen(PwdGetByLocalActivity.class);
        // An unknown username is refused with a toast.
        typeAndClick(local, com.zendevan.R.id.et_username, "nobody", com.zendevan.R.id.btn_next);
        assertEquals("no such account", ShadowToast.getTextOfLatestToast());

        StandInHttp.post("/uc/register", "{\"username\":\"dan\",\"password\":\"pass123\"}");
        // dan has neither a phone nor an email bound, so the other-ways screen shows the
        // third-party layout and the contact tip.
        typeAndClick(local, com.zendevan.R.id.et_username, "dan", com.zendevan.R.id.btn_next);
        PwdGetOtherActivity nothing = screen(PwdGetOtherActivity.class);
        assertEquals(android.view.View.VISIBLE, nothing.findViewById(com.zendevan.R.id.layout_third).getVisibility());
        assertTrue(text(nothing, com.zendevan.R.id.tv_found_nothing_tip).endsWith("400-000-0000"));

        // A phone account that gets an email bound is offered both ways; the test picks email.
        signInByPhone("13410000000");
        call("pushBondedEmail", null);
        com.zendevan.activity.BindEmailActivity bind = screen(com.zendevan.activity.BindEmailActivity.class);
        typeAndClick(bind, com.zendevan.R.id.etEmail, "erin@example.com", com.zendevan.R.id.btnPhoneSendBindCode);
        typeAndClick(bind, com.zendevan.R.id.etVerifyCode, lastCode(), com.zendevan.R.id.btnBinding);
        // The recovery screen built at the start is reused for this new attempt.
        typeAndClick(local, com.zendevan.R.id.et_username, "13410000000", com.zendevan.R.id.btn_next);
        PwdGetOtherActivity both = screen(PwdGetOtherActivity.class);
        assertEquals("erin@example.com", text(both, com.zendevan.R.id.tv_choice_email));
        click(both, com.zendevan.R.id.sendCodeBtnByEmail);
        PwdGetByEmail byEmail = screen(PwdGetByEmail.class);
        sendCode(byEmail, com.zendevan.R.id.btn_get_msg_code);
        typeAndClick(byEmail, com.zendevan.R.id.et_msg_code, lastCode().equals("000000") ? "111111" : "000000", com.zendevan.R.id.btn_next);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        typeAndClick(byEmail, com.zendevan.R.id.et_msg_code, lastCode(), com.zendevan.R.id.btn_next);
        screen(PwdResetActivity.class);
    }

    @Test
    public void thePasswordAndAvatarScreensSaveAtTheServerAndDartHearsOfIt() throws Exception {
        call("initUserCenterConfig", INIT);
        StandInHttp.post("/uc/register", "{\"username\":\"fay\",\"password\":\"pass123\"}");
        call("loginByAccount", "{\"userName\":\"fay\",\"password\":\"pass123\"}");
        call("pushUpdatePassword", null);
        ChangePasswordActivity password = screen(ChangePasswordActivity.class);
        ((android.widget.EditText) password.findViewById(com.zendevan.R.id.etSecond)).setText("pass456");
        typeAndClick(password, com.zendevan.R.id.etInput, "pass123", com.zendevan.R.id.btnSure);
        assertNotNull(Dart.event(main, "onPasswordChanged"));
        assertEquals("success", call("loginByAccount", "{\"userName\":\"fay\",\"password\":\"pass456\"}").kind);

        call("pushUpdateHeadImg", null);
        ChangeAvatarActivity avatar = screen(ChangeAvatarActivity.class);
        // The avatar screen takes a file path as text, and the server stores it as the avatar.
        typeAndClick(avatar, com.zendevan.R.id.etInput, "/sdcard/fay.png", com.zendevan.R.id.btnSure);
        waitFor(() -> Dart.event(main, "onAvatarChanged") != null);
        assertNotNull(Dart.event(main, "onAvatarChanged"));
        assertEquals("/sdcard/fay.png", new JSONObject((String) call("getUserInfo", null).value).getString("avatar"));
    }

    @Test
    public void theLoginPageSignsInByPhoneCodeOnceTheProtocolIsAgreedTo() throws Exception {
        call("initUserCenterConfig", INIT);
        assertEquals("success", call("openUserCenterLogin", null).kind);
        UCLoginActivity login = screen(UCLoginActivity.class);
        android.widget.TextView protocol = login.findViewById(com.zendevan.R.id.tvProtocol);
        // The protocol text has two clickable spans; the first opens INIT's protocol URL in
        // WebViewActivity.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) protocol.getText()).getSpans(0, protocol.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        // A span click does not go through click(), so the throttle is reset here directly.
        unthrottle();
        links[0].onClick(protocol);
        assertEquals("https://example.com/p", screen(WebViewActivity.class).getIntent().getStringExtra("extra_url"));
        ((android.widget.EditText) login.findViewById(com.zendevan.R.id.etPhone)).setText("135 0000 0001");
        click(login, com.zendevan.R.id.btnBinding);
        // The protocol is not yet agreed to, so the tap shows a dialog; its positive button agrees
        // and goes on to send the code.
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        LoginVerifyCodeActivity verify = screen(LoginVerifyCodeActivity.class);
        typeAndClick(verify, com.zendevan.R.id.etInput, lastCode(), com.zendevan.R.id.btnSure);
        waitFor(() -> Dart.event(main, "onLoginSucceed") != null);
        assertNotNull(Dart.event(main, "onLoginSucceed"));
        assertTrue(login.isFinishing() && verify.isFinishing());
        assertEquals("13500000001", new JSONObject((String) call("getUserInfo", null).value).getString("phone"));
    }

    @Test
    public void theLoginPageNeedsTheProtocolRefusesAWrongPasswordAndSignsInByWeChat() throws Exception {
        call("initUserCenterConfig", INIT);
        StandInHttp.post("/uc/register", "{\"username\":\"gus\",\"password\":\"pass123\"}");
        call("openUserCenterLogin", null);
        UCLoginActivity login = screen(UCLoginActivity.class);
        ((android.widget.EditText) login.findViewById(com.zendevan.R.id.etPhone)).setText("13500000002");
        click(login, com.zendevan.R.id.btnBinding);
        // The negative button declines; after 200 ms of settling, no code has been sent.
        dialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Dart.settle(200);
        assertTrue(server.posted("/uc/sms").isEmpty());

        // Ticks the agreement box so later sign-ins on this page go ahead.
        click(login, com.zendevan.R.id.checkBoxLayout);
        android.view.ViewGroup others = login.findViewById(com.zendevan.R.id.otherLoginIconLayout);
        // The other sign-in icons are found by their tags.
        click(others.findViewWithTag("password"));
        ((android.widget.EditText) login.findViewById(com.zendevan.R.id.accountEditText)).setText("gus");
        ((android.widget.EditText) login.findViewById(com.zendevan.R.id.passwordEditText)).setText("pass999");
        click(login, com.zendevan.R.id.loginBtn);
        android.app.AlertDialog wrong = dialog();
        assertEquals("wrong account or password", shadowOf(wrong).getMessage().toString());
        // The wrong-password dialog's positive button leads to password recovery.
        wrong.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        screen(PwdGetByLocalActivity.class);

        // With WeChat installed, the wx icon sends a request; the answer with code "wx-gus" comes
        // through WXEntryActivity, and the sign-in closes the login page.
        OtherApps.install(main, OtherApps.WECHAT);
        click(others.findViewWithTag("wx"));
        Robolectric.buildActivity(com.rentenia.healing.healo.wxapi.WXEntryActivity.class, OtherApps.wechat(main, "login", 0, "wx-gus")).setup();
        waitFor(() -> Dart.event(main, "onLoginSucceed") != null);
        assertNotNull(Dart.event(main, "onLoginSucceed"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void theOneTapPageSignsInTheOperatorsNumberOnceTheProtocolIsAgreedTo() throws Exception {
        // Sets the number the one-tap sign-in reports; the finally block clears it so other tests
        // do not see it.
        System.setProperty("standin.operator.phone", "13600000009");
        try {
            call("initUserCenterConfig", INIT);
            call("openUserCenterLogin", null);
            UCLoginActivity login = screen(UCLoginActivity.class);
            // Launched with the phone info from FastLoginManager; the screen shows the number
            // masked.
            AliPhoneNumberAuthActivity.launch(main, FastLoginManager.getInstance().getPhoneInfo());
            AliPhoneNumberAuthActivity oneTap = screen(AliPhoneNumberAuthActivity.class);
            assertEquals("136****0009", text(oneTap, com.zendevan.R.id.tvPhone));
            click(oneTap, com.zendevan.R.id.loginBtn);
            // Agreeing in the protocol dialog lets the one-tap sign-in go ahead; afterwards both
            // screens finish.
            dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> Dart.event(main, "onLoginSucceed") != null);
            assertNotNull(Dart.event(main, "onLoginSucceed"));
            assertTrue(oneTap.isFinishing() && login.isFinishing());
            assertEquals("13600000009", new JSONObject((String) call("getUserInfo", null).value).getString("phone"));
        } finally {
            System.clearProperty("standin.operator.phone");
        }
    }
}
