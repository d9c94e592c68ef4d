package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushCloud;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.pushlibrary.R;
import com.galdetix.pushlibrary.ui.MPushTestActivity;
import com.ixlalin.AppInitializer;
import com.ixlalin.MainActivity;
import com.ixlalin.StartTest;
import console.Dart;
import io.flutter.plugin.common.MethodCall;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pushclient.TokenStore;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by setup and assertions: its preferences, notification manager and started activities
     * are all inspected.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private StandInServer server;

    /** Privacy agreed, the app starts again: push starts with it. */
    @Before
    public void startWithPrivacyAgreed() throws Exception {
        server = StandInServer.start();
        // The agreement is recorded before application.onCreate runs again, so initialization sees
        // it.
        new StartTest().freshProcess();
        AppInitializer.setPrivacyAgreed();
        application.onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-looper work with no wait, so startup callbacks finish before the test
        // begins.
        Dart.settle(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Dart.Reply call(String method, String json) throws Exception {
        // A null json sends null arguments. Otherwise the text is converted as Flutter's codec
        // would convert it, so {"sequence":1} reaches the plugin as a HashMap holding Integer 1.
        return Dart.call(main, "flutter_push", method, json == null ? null : Dart.fromJson(json));
    }

    /** The message of the last event of that name, which Dart gets as a JSON string. */
    private JSONObject message(String event) throws Exception {
        // Fails with a NullPointerException when no event of that name was sent. Every checked
        // event must carry pushClientType JPUSH.
        JSONObject json = new JSONObject((String) Dart.event(main, event).arguments);
        assertEquals("JPUSH", json.getString("pushClientType"));
        // Some events nest their payload under "message". When that key is absent, the whole
        // object is returned.
        return json.optJSONObject("message") != null ? json.getJSONObject("message") : json;
    }

    private void deliver(String kind, java.io.Serializable data) {
        JPushCloud.deliver(application, kind, data);
        Dart.settle(0);
    }

    /**
     * msgId m1 and notificationId 7 are the values later checked on dismissal and passed to
     * clearNotificationById.
     */
    private static NotificationMessage notification(String extras) {
        NotificationMessage n = new NotificationMessage();
        n.msgId = "m1";
        n.notificationId = 7;
        n.notificationTitle = "Hi";
        n.notificationExtras = extras;
        return n;
    }

    private Intent started() {
        // Each call removes the next recorded started activity and returns null once none remain,
        // so the order of calls matters.
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void tagsAndAliasComeBackToDartWithTheirSequence() throws Exception {
        // The listener is registered first; the tag results below arrive as events only after
        // that.
        assertEquals("success true", call("registerListener", null).toString());
        assertEquals("success true", call("setTags", "{\"sequence\":1,\"tags\":[\"a\",\"b\"]}").toString());
        assertEquals(1, message("onTagOperatorResult").getInt("sequence"));
        call("addTags", "{\"sequence\":2,\"tags\":[\"c\"]}");
        call("deleteTags", "{\"sequence\":3,\"tags\":[\"a\"]}");
        assertEquals("success true", call("getAllTags", "{\"sequence\":4}").toString());
        JSONObject all = message("onTagOperatorResult");
        assertEquals(4, all.getInt("sequence"));
        // setTags a,b, then addTags c, then deleteTags a leaves {b, c}, which is two tags.
        assertEquals(2, all.getJSONArray("tags").length());
        call("checkTagBindState", "{\"sequence\":5,\"tag\":\"c\"}");
        assertTrue(message("onCheckTagOperatorResult").getBoolean("tagCheckStateResult"));
        call("cleanTags", "{\"sequence\":6}");
        call("checkTagBindState", "{\"sequence\":7,\"tag\":\"c\"}");
        // cleanTags removed c, so the same check now reports it unbound.
        assertEquals(false, message("onCheckTagOperatorResult").getBoolean("tagCheckStateResult"));

        call("setAlias", "{\"sequence\":8,\"alias\":\"me\"}");
        assertEquals("success true", call("getAlias", "{\"sequence\":9}").toString());
        assertEquals("me", message("onAliasOperatorResult").getString("alias"));
        call("deleteAlias", "{\"sequence\":10,\"alias\":\"me\"}");
        call("getAlias", "{\"sequence\":11}");
        // After deleteAlias, getAlias reports an empty string, not a missing alias.
        assertEquals("", message("onAliasOperatorResult").getString("alias"));
    }

    @Test
    public void pushStateAndSettingsGoToJPush() throws Exception {
        String regId = JPushInterface.getRegistrationID(application);
        assertEquals(19, regId.length());
        // The channel returns the same id; toJson quotes it as a JSON string.
        assertEquals("success \"" + regId + "\"", call("getJPushRegistrationID", null).toString());
        call("registerListener", null);
        // With type JPUSH, the answer follows stopPush and startPush. stopPush also sends
        // onConnected with isConnected false.
        assertEquals("success false", call("isPushStopped", "{\"type\":\"JPUSH\"}").toString());
        assertEquals("success true", call("stopPush", null).toString());
        assertEquals("success true", call("isPushStopped", "{\"type\":\"JPUSH\"}").toString());
        assertEquals(false, message("onConnected").getBoolean("isConnected"));
        call("startPush", null);
        assertEquals("success false", call("isPushStopped", "{\"type\":\"JPUSH\"}").toString());
        // With no type the answer is true even while JPush runs, and an unknown type gives an
        // error reply.
        assertEquals("success true", call("isPushStopped", null).toString());
        assertEquals("error", call("isPushStopped", "{\"type\":\"BAD\"}").kind);

        for (String[] c : new String[][]{{"setBadgeNumber", "{\"num\":3}"}, {"setLatestNotificationNumber", "{\"maxNum\":2}"},
                {"setChannel", "{\"channel\":\"gf\"}"}, {"filterValidTags", null}, {"setDebug", "{\"isDebug\":false}"},
                {"sendFeedbackMessage", "{\"taskId\":\"t\",\"messageId\":\"m\",\"actionId\":1}"}, {"setPassId", "{\"passId\":\"u42\"}"}}) {
            // The method name is the assertion message, so a failure shows which call did not
            // return true.
            assertEquals(c[0], "success true", call(c[0], c[1]).toString());
        }
        // setBadgeNumber 3 is kept in the "jpush_standin" preferences.
        assertEquals(3, application.getSharedPreferences("jpush_standin", 0).getInt("badge", 0));
        // The statistics post happens off the main thread. The loop polls up to 100 times 50 ms,
        // about five seconds, for passId u42.
        for (int i = 0; i < 100 && !server.posted("/push/statistics").toString().contains("u42"); i++) Thread.sleep(50);
        assertTrue(server.posted("/push/statistics").toString().contains("u42"));
        assertTrue(server.posted("/push/feedback").get(0).contains("\"actionId\":1"));
        assertEquals("notImplemented", call("nope", null).toString());
    }

    @Test
    public void messagesAndNotificationsReachDartUntilTheListenerIsGone() throws Exception {
        call("registerListener", null);
        CustomMessage custom = new CustomMessage();
        custom.messageId = "c1";
        custom.message = "hello";
        deliver("message", custom);
        assertEquals("hello", message("onMessage").getString("message"));

        deliver("notificationArrived", notification(""));
        assertEquals("Hi", message("onNotifyMessageArrived").getString("notificationTitle"));
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // An arrival posts one system notification; clearing id 7 removes it.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("success true", call("clearNotificationById", "{\"notificationId\":7}").toString());
        assertEquals(0, shadowOf(manager).size());
        deliver("notificationDismiss", notification(""));
        assertEquals("m1", message("onNotifyMessageDismiss").getString("msgId"));

        Bundle token = new Bundle();
        token.putString("token", "xm-token");
        token.putInt("platform", 1);
        // Command 10000 with a token bundle stores the token under XIAOMI and is also forwarded to
        // Dart as onCommandResult.
        JPushCloud.deliverCommand(application, 10000, 0, "ok", token);
        Dart.settle(0);
        assertEquals("xm-token", TokenStore.getToken(PushClientType.XIAOMI));
        assertEquals(10000, message("onCommandResult").getInt("cmd"));

        assertEquals("success true", call("unregisterListener", null).toString());
        // After unregisterListener, a delivery must add no event, so the event count before and
        // after is compared.
        int sent = Dart.events(main).size();
        deliver("notificationArrived", notification(""));
        assertEquals(sent, Dart.events(main).size());
    }

    @Test
    public void anOpenedNotificationOpensTheAppAndItsLink() {
        // With a link in the extras, the view intent for the link starts first, then MainActivity.
        deliver("notificationOpened", notification("{\"link\":\"https://example.com/a\"}"));
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/a", link.getDataString());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // Without a link, only MainActivity starts, so the next started activity is null.
        deliver("notificationOpened", notification("{\"title\":\"no link\"}"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertNull(started());
    }

    @Test
    public void theTestScreenListsAndRefreshesTheRegistrationIds() {
        // The screen shows each registration id as a "TYPE:id" line. Clearing the field and
        // tapping refresh must restore the same text.
        MPushTestActivity screen = Robolectric.buildActivity(MPushTestActivity.class).setup().get();
        EditText ids = screen.findViewById(R.id.tv_register_id);
        String expected = "JPUSH:" + JPushInterface.getRegistrationID(application) + "\n";
        assertEquals(expected, ids.getText().toString());
        ids.setText("");
        screen.findViewById(R.id.btn_register_id).performClick();
        assertEquals(expected, ids.getText().toString());
    }
}
