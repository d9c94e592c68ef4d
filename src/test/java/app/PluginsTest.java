/*
 * Robolectric tests for several method-channel plugins registered on the main activity:
 * localization, rating, notification permissions, statistics and upgrade. Each test calls a
 * channel and awaits the reply, whose text has the form "success value", "error code message" or
 * "notImplemented", then checks the reply, any started intent, or what a local server received.
 * The server is started only by the tests that need it, and the after hook stops it when present.
 * Events sent to Dart are polled for, because answers from the server arrive asynchronously.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import app.rating.RatingPlugin;
import com.ixlalin.MainActivity;
import console.Dart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import standin.StandInHttp;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly built activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private Dart.Reply call(String channel, String method, String json) throws Exception {
        return Dart.call(main, channel, method, json == null ? null : Dart.fromJson(json)).await();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void localizationGivesTheAndroidVersion() throws Exception {
        assertEquals("success \"Android 15\"", call("flutter_localization", "getPlatformVersion", null).toString());
        // An unknown method answers notImplemented rather than an error.
        assertEquals("notImplemented", call("flutter_localization", "other", null).toString());
    }

    @Test
    public void ratingOpensTheMarketOfTheBrand() throws Exception {
        // Under the default brand, supportRating is false, yet rating still opens the store
        // details page for the app's package.
        assertEquals("success false", call("flutter_rating", "supportRating", null).toString());
        assertEquals("success true", call("flutter_rating", "rating", null).toString());
        assertEquals("market://details?id=com.rentenia.healing.healo", started().getDataString());

        // With the brand overridden and that brand's store package installed, supportRating turns
        // true and rating sends the brand's own URI to that package.
        ShadowSystemProperties.override("ro.product.brand", "OPPO");
        PackageInfo market = new PackageInfo();
        market.packageName = "com.heytap.market";
        market.setLongVersionCode(84000);
        shadowOf(main.getPackageManager()).installPackage(market);
        assertEquals("success true", call("flutter_rating", "supportRating", null).toString());
        assertEquals("success true", call("flutter_rating", "rating", null).toString());
        Intent intent = started();
        assertEquals("oaps://mk/developer/comment?pkg=com.rentenia.healing.healo", intent.getDataString());
        assertEquals("com.heytap.market", intent.getPackage());
    }

    @Test
    public void ratingWithoutAnActivityAnswersFalse() {
        FlutterEngine engine = new FlutterEngine(main);
        engine.getPlugins().add(new RatingPlugin());
        Dart.Reply reply = new Dart.Reply();
        engine.getDartExecutor().send("flutter_rating", "rating", null, reply);
        // No await: without an activity the answer is already set when send returns.
        assertEquals("success false", reply.toString());
    }

    @Test
    public void notificationPermissionsSendADeniedUserToTheSettings() throws Exception {
        assertEquals("success \"granted\"", call("notification_permissions", "getNotificationPermissionStatus", null).toString());
        // Once notifications are disabled, the status is denied; the request answers denied and
        // opens the app's notification settings for this package.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals("success \"denied\"", call("notification_permissions", "getNotificationPermissionStatus", null).toString());
        assertEquals("success \"denied\"", call("notification_permissions", "requestNotificationPermissions", null).toString());
        Intent settings = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void statisticsKeepWhatTheyAreGivenAndSendEventsToTheServer() throws Exception {
        server = StandInServer.start();
        // isVisitor is given here as the string "1", but the later setVisitor false wins, as the
        // tourist field in the header shows.
        assertEquals("success \"configureStatistics\"", call("flutter_statistics", "configureStatistics",
                "{\"appKey\":\"k\",\"projectName\":\"healo\",\"isVisitor\":\"1\",\"channel\":\"gf_default\",\"versionCode\":584,\"versionName\":\"1.0.0\"}").toString());
        assertEquals("success \"ok\"", call("flutter_statistics", "setPassId", "{\"passId\":\"u42\"}").toString());
        assertEquals("success \"ok\"", call("flutter_statistics", "setVisitor", "{\"visitor\":false}").toString());
        assertEquals("success \"ok\"", call("flutter_statistics", "setLogEnabled", "{\"enable\":true}").toString());
        assertEquals("success \"sendEvent\"", call("flutter_statistics", "sendEvent",
                "{\"actionID\":\"click_buy\",\"pageName\":\"home\",\"extend\":{\"k\":\"v\"},\"sendNow\":true}").toString());

        // The header is a JSON string; its wlbUid and uuid must equal the values the separate
        // getters return.
        JSONObject header = new JSONObject((String) call("flutter_statistics", "getHeaderInfo", null).value);
        assertEquals("u42", header.getString("passId"));
        assertEquals(false, header.getBoolean("tourist"));
        assertEquals("gf_default", header.getString("channel"));
        String uid = (String) call("flutter_statistics", "getWlbUid", null).value;
        assertEquals(header.getString("wlbUid"), uid);
        assertEquals(header.getString("uuid"), call("flutter_statistics", "uuidString", null).value);
        assertEquals("success \"\"", call("flutter_statistics", "getOAid", null).toString());

        // Waits at most 50 × 50 ms for the server to receive the event.
        for (int i = 0; i < 50 && server.posted("/wlb/event").isEmpty(); i++) Thread.sleep(50);
        JSONObject sent = new JSONObject(server.posted("/wlb/event").get(0));
        assertEquals("click_buy", sent.getJSONObject("event").getString("id"));
        assertEquals("v", sent.getJSONObject("event").getJSONObject("extend").getString("k"));
        assertEquals("u42", sent.getJSONObject("common").getString("passId"));
        // sendNow true shows up as immediate in the uploaded event.
        assertTrue(sent.getBoolean("immediate"));
    }

    @Test
    public void upgradeReportsANewVersionFromTheServer() throws Exception {
        server = StandInServer.start();
        assertEquals("success \"Android 15\"", call("flutter_upgrade", "getPlatformVersion", null).toString());
        // configUpgrade without a channel and checkUpgrade without isManual both answer with the
        // same error prefix.
        assertTrue(call("flutter_upgrade", "configUpgrade", "{\"appKey\":\"k1\",\"logEnabled\":false}").toString().startsWith("error 参数错误"));
        assertEquals("success true", call("flutter_upgrade", "configUpgrade",
                "{\"appKey\":\"k1\",\"logEnabled\":false,\"channel\":\"gf_default\"}").toString());
        assertTrue(call("flutter_upgrade", "checkUpgrade", "{}").toString().startsWith("error 参数错误"));

        assertEquals("success true", call("flutter_upgrade", "checkUpgrade", "{\"isManual\":true}").toString());
        // With no release on the server, a manual check succeeds but sends onErrorUpgrade with
        // code 1.
        MethodCall none = awaitEvent("onErrorUpgrade");
        assertEquals(1, new JSONObject((String) none.arguments).getInt("code"));

        // Once a release is posted for app key k1, the same check sends onResponseUpgrade instead.
        StandInHttp.post("/upgrade/release", "{\"appkey\":\"k1\",\"versionCode\":585,\"versionName\":\"1.1.0\"}");
        assertEquals("success true", call("flutter_upgrade", "checkUpgrade", "{\"isManual\":true}").toString());
        assertEquals("onResponseUpgrade", awaitEvent("onResponseUpgrade").method);
        assertEquals("success true", call("flutter_upgrade", "onlyCheckUpdate", null).toString());

        // With the server stopped, onlyCheckUpdate answers false.
        server.stop();
        assertEquals("success false", call("flutter_upgrade", "onlyCheckUpdate", null).toString());
    }

    private MethodCall awaitEvent(String method) {
        // Polls up to 100 × 50 ms; the assertion message names the missing method.
        for (int i = 0; i < 100 && Dart.event(main, method) == null; i++) Dart.settle(50);
        assertTrue("no " + method, Dart.event(main, method) != null);
        return Dart.event(main, method);
    }
}
