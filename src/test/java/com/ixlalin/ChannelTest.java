/*
 * Calls MainActivity's "com.ixlalin" channel the way Dart does, through Dart.call, and checks each
 * reply together with what the call left behind: the activity intents the application recorded,
 * the values SDK classes were given, or an event sent back to Dart. A reply is compared through
 * its text, "success <value>" or "error <code> <message>", or through its value field when that
 * holds a map.
 */
package com.ixlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.convert.ConvertSdk;
import com.umeng.commonsdk.UMConfigure;
import console.Dart;
import io.flutter.plugin.common.MethodCall;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own MainActivity, built and
     * taken through setup before the test body runs.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * A null json sends the call with no arguments; otherwise the text is parsed by Dart.fromJson
     * first.
     */
    private Dart.Reply call(String method, String json) throws Exception {
        return Dart.call(main, "com.ixlalin", method, json == null ? null : Dart.fromJson(json));
    }

    /**
     * Reads the next activity intent recorded by the application's shadow, or null when no further
     * one was started.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The share methods need a path that exists, so a three-byte file is written into the cache
     * directory and its path is returned.
     */
    private static String file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f.getPath();
    }

    @Test
    public void getAppConfigGivesTheBuildValuesAndTheKeysOfTheResources() throws Exception {
        Map<?, ?> config = (Map<?, ?>) call("getAppConfig", null).value;
        assertEquals("healo", config.get("flavor"));
        assertEquals("wxhealolocal0001", config.get("wxAppId"));
        assertEquals("healo-umeng-local", config.get("umengAppKey"));
        assertEquals(main.getString(R.string.app_name), config.get("channel"));
        // The channel must also have reached UMConfigure, so the test compares the static it holds
        // with the value in the reply.
        assertEquals(config.get("channel"), UMConfigure.channel);
        assertEquals("true", config.get("checkCodePush"));
    }

    @Test
    public void startBlankActivityStartsTransActivityWhichClosesAtOnce() throws Exception {
        assertEquals("success true", call("startBlankActivity", null).toString());
        Intent intent = started();
        assertEquals(TransActivity.class.getName(), intent.getComponent().getClassName());
        // The intent's flags are masked to check that FLAG_ACTIVITY_NEW_TASK is set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building TransActivity from the same intent shows it is already finishing once setup
        // returns.
        assertTrue(Robolectric.buildActivity(TransActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void isPropertyLoggableFollowsTheHealoLoggerProperty() throws Exception {
        assertEquals("success false", call("isPropertyLoggable", null).toString());
    }

    @Test
    public void initDBConvertHandsTheDeviceIdsToTheConversionSdk() throws Exception {
        assertEquals("success true", call("initDBConvert", null).toString());
        assertTrue(ConvertSdk.ConvertSdkClient.options.isImeiEnabled());
        assertEquals("", ConvertSdk.ConvertSdkClient.oaid);
    }

    @Test
    public void shareVideoToWxBySystemPicksTheWeChatScreenOfTheScene() throws Exception {
        String video = file("clip.mp4");
        // Indexed by scene minus one: scene 1 expects ShareToTimeLineUI, 2 AddFavoriteUI and 3
        // ShareImgUI.
        String[] screens = {"ShareToTimeLineUI", "AddFavoriteUI", "ShareImgUI"};
        for (int scene = 1; scene <= 3; scene++) {
            assertEquals("success true", call("shareVideoToWxBySystem", "{\"video\":\"" + video + "\",\"scene\":" + scene + "}").toString());
            // The recorded intent wraps the send intent in EXTRA_INTENT, and that inner intent
            // names the target screen.
            Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("com.tencent.mm.ui.tools." + screens[scene - 1], send.getComponent().getClassName());
            assertEquals("video/*", send.getType());
        }
        // A path of only a space is refused with code -1, even though no scene is given.
        assertEquals("error -1 Invalid video path", call("shareVideoToWxBySystem", "{\"video\":\" \"}").toString());
    }

    @Test
    public void getCurrentLocaleSplitsTheDefaultLocale() throws Exception {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Map<?, ?> locale = (Map<?, ?>) call("getCurrentLocale", null).value;
        assertEquals("zh", locale.get("languageCode"));
        assertEquals("CN", locale.get("countryCode"));
        // zh_CN has no script, so the reply holds an empty string for it rather than null.
        assertEquals("", locale.get("script"));
    }

    @Test
    public void shareImageAndVideoToSystemOfferTheFileThroughTheFileProvider() throws Exception {
        // Each row holds the method, the file to create and the MIME type the send intent must
        // carry.
        String[][] cases = {{"shareImageToSystem", "pic.png", "image/*"}, {"shareVideoToSystem", "clip.mp4", "video/*"}};
        for (String[] c : cases) {
            assertEquals("success true", call(c[0], "{\"filePath\":\"" + file(c[1]) + "\"}").toString());
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(c[2], send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream is a content URI under the FileProvider authority, not a file path.
            assertEquals("com.rentenia.healing.healo.fileprovider", uri.getAuthority());
            // An empty filePath is answered with code -1 and a message beginning "Invalid".
            assertTrue(call(c[0], "{\"filePath\":\"\"}").toString().startsWith("error -1 Invalid"));
        }
    }

    @Test
    public void anUnknownMethodIsAnswered404() throws Exception {
        assertEquals("error 404 no such method called nope", call("nope", null).toString());
    }

    @Test
    public void sendEventReachesDartOnTheChannel() {
        Map<String, Object> resp = new HashMap<>();
        resp.put("respCode", 0);
        // sendEvent is static and takes no activity, yet Dart.event finds the event with the same
        // arguments on main's channel.
        MessageChannelHandler.sendEvent("onWxPayResp", resp);
        MethodCall event = Dart.event(main, "onWxPayResp");
        assertEquals(resp, event.arguments);
    }
}
