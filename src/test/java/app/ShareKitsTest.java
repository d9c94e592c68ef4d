/*
 * Drives the share and payment callback screens under Robolectric and checks what reaches the Dart
 * side. In each test, another app's answer is simulated: a callback activity is built from an
 * intent made by OtherApps, and the test then reads the event that MainActivity's Flutter channel
 * got, through Dart.event. The Douyin tests go through the flutter_douyin_kit channel in this
 * order: init, a support check, then a share that must start an activity in an installed package,
 * whose answer is fed back through the Douyin callback screen. WeChat sign-in answers are checked
 * to reach a pending login callback and not Dart.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.ixlalin.MainActivity;
import com.ixlalin.VisibleObserver;
import com.rentenia.healing.healo.douyinapi.DouYinEntryActivity;
import com.rentenia.healing.healo.wxapi.WXEntryActivity;
import com.rentenia.healing.healo.wxapi.WXPayEntryActivity;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.thirdpart.ThirdPartLoginCallback;
import console.Dart;
import console.OtherApps;
import io.flutter.plugin.common.MethodCall;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;
import wechat.login.WxLoginRespHandler;

@RunWith(RobolectricTestRunner.class)
public class ShareKitsTest {
    /**
     * Arguments for initDouyinKit; its clientKey is non-empty, which init needs, since an empty
     * clientKey is answered with "error -1 Init failed".
     */
    private static final String INIT = "{\"clientKey\":\"dyk1\",\"channel\":\"gf\",\"deviceId\":\"d1\",\"appId\":\"1\","
            + "\"appName\":\"Healo\",\"verCode\":\"584\",\"verName\":\"1.0.0\"}";
    private MainActivity main;
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void start() throws Exception {
        // Clears the static config of DouYinOpenApiFactory by reflection, so every test starts
        // with no kit config left over from an earlier test.
        Field config = DouYinOpenApiFactory.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
        // setup() runs create, start and resume, so main is the shown screen; the controller is
        // kept so a test can pause and stop it later.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    private Dart.Reply douyin(String method, Object arguments) throws Exception {
        // await blocks until the channel call replies; tests compare the Reply's toString, such as
        // "success true" or "error -1 Init failed".
        return Dart.call(main, "flutter_douyin_kit", method, arguments).await();
    }

    /** The callback screen as the other app starts it; it finishes once it has handled the answer. */
    private static void answer(Class<? extends Activity> screen, Intent intent) {
        // setup() makes the screen handle the intent at once, and the assertion checks that it
        // closed itself after doing so; pause, stop and destroy then tear it down so it does not
        // linger into later steps.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    private Map<?, ?> event(String name) {
        MethodCall call = Dart.event(main, name);
        // Gives null when no event of that name reached Dart; the WeChat sign-in test relies on
        // this to show the login answer was not sent to Dart.
        return call == null ? null : (Map<?, ?>) call.arguments;
    }

    @Test
    public void weChatShareAndPayAnswersReachDart() {
        // The answer code travels through unchanged: 0 and -2 for shares reach onWxResp, and the
        // pay screen sends -1 to onWxPayResp with the message "error -1".
        answer(WXEntryActivity.class, OtherApps.wechat(main, "share", 0, null));
        assertEquals(0, event("onWxResp").get("respCode"));
        answer(WXEntryActivity.class, OtherApps.wechat(main, "share", -2, null));
        assertEquals(-2, event("onWxResp").get("respCode"));
        answer(WXPayEntryActivity.class, OtherApps.wechat(main, "pay", -1, null));
        assertEquals(-1, event("onWxPayResp").get("respCode"));
        assertEquals("error -1", event("onWxPayResp").get("errorMsg"));
    }

    @Test
    public void weChatSignInAnswerGoesToThePendingLoginOnly() throws Exception {
        StandInServer server = StandInServer.start();
        // The sign-in answer needs the user center configured; this call is not awaited.
        Dart.call(main, "flutter_user_center", "initUserCenterConfig", Dart.fromJson("{\"app_project_id\":\"healo\"}"));
        LoginModelV4[] got = new LoginModelV4[1];
        // A one-element array, because the anonymous callback cannot assign a local variable; it
        // is filled only when the sign-in completes over the network.
        WxLoginRespHandler.setPendingCallback(new ThirdPartLoginCallback() {
            public void onLoginNetSuccess(LoginModelV4 model, int loginType) { got[0] = model; }
            public void onStart() { }
            public void onCancel() { }
            public void onFailed(int code, boolean showToast) { }
        });
        answer(WXEntryActivity.class, OtherApps.wechat(main, "login", 0, "wxc1"));
        // Up to 100 rounds of 50 ms, about five seconds, because the code exchange with the server
        // runs asynchronously.
        for (int i = 0; i < 100 && got[0] == null; i++) Dart.settle(50);
        assertEquals("WeChat user wxc1", got[0].user.nickname);
        assertNull(event("onWxResp"));
        server.stop();
    }

    @Test
    public void aRequestFromWeChatOpensTheAppWhenNothingOfItIsShown() throws Exception {
        // Clears the VisibleObserver singleton and starts it again, then builds a fresh
        // MainActivity so the new observer sees that screen from its start.
        Field observer = VisibleObserver.class.getDeclaredField("instance");
        observer.setAccessible(true);
        observer.set(null, null);
        VisibleObserver.Companion.init();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        // While the main screen is resumed, a request from WeChat starts nothing; after pause and
        // stop, the same request starts MainActivity.
        answer(WXEntryActivity.class, OtherApps.wechat(main, "request", 0, null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        mainScreen.pause().stop();
        answer(WXEntryActivity.class, OtherApps.wechat(main, "request", 0, null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDouyinShareCarriesTheFileToDouyinAndItsAnswerReachesDart() throws Exception {
        // Installing the first package in PACKAGES is what lets supportShare report true and the
        // share start an activity there.
        OtherApps.install(main, DouYinOpenApi.PACKAGES[0]);
        File picture = new File(main.getCacheDir(), "dy.png");
        // A real three-byte file, so the share has a path that the FileProvider can turn into a
        // content URI.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        assertEquals("success true", douyin("initDouyinKit", INIT).toString());
        assertEquals("success true", douyin("supportShare", null).toString());
        assertEquals("success true", douyin("shareImage", Dart.fromJson("{\"files\":[\"" + picture + "\"],\"publish\":1,"
                + "\"title\":\"Hi\",\"shareId\":\"s1\"}")).toString());
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DouYinOpenApi.PACKAGES[0], request.getComponent().getPackageName());
        ArrayList<String> paths = request.getStringArrayListExtra("_aweme_open_sdk_params_media_paths");
        // FileProvider keeps the directories of the first app it served, so the path's root may differ.
        assertTrue(paths.get(0).startsWith("content://com.rentenia.healing.healo.fileprovider/") && paths.get(0).endsWith("/cache/dy.png"));

        // Only the error code -2 and the message are checked on the Dart side; the other code is
        // passed to the callback screen.
        answer(DouYinEntryActivity.class, OtherApps.douyin(request, -2, 20013, "cancelled"));
        assertEquals(-2, event("onDouYinShareResp").get("errorCode"));
        assertEquals("cancelled", event("onDouYinShareResp").get("errorMsg"));
    }

    @Test
    public void douyinRefusesAnEmptyKeyNoFilesAndAMissingApp() throws Exception {
        // An empty clientKey fails init; a valid init afterwards still succeeds.
        assertEquals("error -1 Init failed", douyin("initDouyinKit", "{\"clientKey\":\"\"}").toString());
        assertEquals("success true", douyin("initDouyinKit", INIT).toString());
        // No Douyin package is installed yet, so the support check is false, and a share fails
        // with both an empty file list and a path until the second package is installed.
        assertEquals("success false", douyin("supportShare", null).toString());
        assertEquals("error -1 Share failed", douyin("shareVideo", Dart.fromJson("{\"files\":[]}")).toString());
        assertEquals("error -1 Share failed", douyin("shareVideo", Dart.fromJson("{\"files\":[\"/nowhere.mp4\"],\"publish\":2}")).toString());
        OtherApps.install(main, DouYinOpenApi.PACKAGES[1]);
        assertEquals("success true", douyin("shareVideo", Dart.fromJson("{\"files\":[\"/nowhere.mp4\"],\"publish\":2}")).toString());
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DouYinOpenApi.PACKAGES[1], request.getComponent().getPackageName());
        // The missing file gives an empty media entry rather than a content URI, yet the share
        // request is still started.
        assertEquals("", request.getStringArrayListExtra("_aweme_open_sdk_params_media_paths").get(0));
    }
}
