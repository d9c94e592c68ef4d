/*
 * Robolectric tests for two Flutter share plugins, run against apps that the test helper fakes as
 * installed. A Dart call with a file path is checked for the intent it starts, and the other app's
 * answer is fed back so that both the method reply and the event sent to Dart can be checked. Each
 * test clears the plugin's static API object, builds the main activity and writes a small file to
 * share. The last tests check the refusals when no activity is attached and the event store's
 * round trip of a record.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.share2.DouyinKitPlugin;
import app.eventstore.BizStore;
import app.eventstore.EventRecord;
import com.ixlalin.MainActivity;
import com.rentenia.flutter_xhs_kit.FlutterXhsKitPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import kuaishou.plugin.KuaishouKitPlugin;
import com.kwai.opensdk.sdk.openapi.KwaiHandlerActivity;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import console.Dart;
import console.OtherApps;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import kuaishou.plugin.KwaiShareBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KwaiXhsTest {
    private MainActivity main;
    private String picture;

    @Before
    public void start() throws Exception {
        // The API object is static and would otherwise keep an instance made by an earlier test's
        // init, so the checks that need init would not see the uninitialized case.
        KwaiShareBridge.api = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(main.getCacheDir(), "note.png");
        // Three bytes are enough, since the tests only check how the path is passed on.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        picture = file.getPath();
    }

    private Dart.Reply call(String channel, String method, String json) throws Exception {
        // A null json sends null arguments instead of being parsed.
        return Dart.call(main, channel, method, json == null ? null : Dart.fromJson(json)).await();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aKuaishouPostCarriesTheFileAndKuaishousAnswerReachesDart() throws Exception {
        OtherApps.install(main, "com.smile.gifmaker");
        assertEquals("success true", call("flutter_kuaishou_kit", "isKwaiInstalled", null).toString());
        // Only the main package is installed, so the check for the lite package answers false.
        assertEquals("success false", call("flutter_kuaishou_kit", "isKwaiLiteInstalled", null).toString());
        assertEquals("success true", call("flutter_kuaishou_kit", "initKuaishouKit", null).toString());
        // Tags ["a","b"] become "#a#b": each tag gets a leading # and they are joined with nothing
        // in between.
        assertEquals("success true", call("flutter_kuaishou_kit", "publishPicture",
                "{\"file\":\"" + picture + "\",\"tags\":[\"a\",\"b\"],\"plcMpAppId\":\"mpA\",\"plcTitle\":\"TitleT\",\"plcMpPath\":\"/pathP\"}").toString());
        Intent request = started();
        assertEquals("com.smile.gifmaker", request.getComponent().getPackageName());
        assertEquals("#a#b", request.getStringExtra("kwai_tag"));
        assertEquals("mpA /pathP TitleT", request.getStringExtra("kwai_plc_app_id") + " " + request.getStringExtra("kwai_plc_path")
                + " " + request.getStringExtra("kwai_plc_title"));
        String asset = request.getStringArrayListExtra("kwai_media_assets").get(0);
        // The file goes out as a content URI of the app's file provider, not as a plain path.
        assertTrue(asset.startsWith("content://com.rentenia.healing.healo.fileprovider/") && asset.endsWith("/cache/note.png"));

        // The handler activity receives a response with code -1; the event sent to Dart carries
        // that code and the transaction name of the single-picture publish.
        Robolectric.buildActivity(KwaiHandlerActivity.class, OtherApps.kwai(request, -1, "cancelled")).setup();
        JSONObject resp = new JSONObject((String) Dart.event(main, "onKwaiApiResp").arguments);
        assertEquals(-1, resp.getInt("errorCode"));
        assertEquals("SinglePicturePublish", resp.getString("transaction"));
    }

    @Test
    public void kuaishouRefusesBeforeInitWithoutTargetOrAppOrFile() throws Exception {
        // Refused before init; after init, refused with no target in the message, with no app
        // installed, and with a file that does not exist.
        assertEquals("error -1 Share failed", call("flutter_kuaishou_kit", "publishPicture", "{\"file\":\"" + picture + "\"}").toString());
        call("flutter_kuaishou_kit", "initKuaishouKit", null);
        assertEquals("error -1 Share failed", call("flutter_kuaishou_kit", "shareMessageToBuddy", "{\"title\":\"t\"}").toString());
        assertEquals("error -1 Share failed", call("flutter_kuaishou_kit", "editSingleVideo", "{\"file\":\"" + picture + "\"}").toString());
        OtherApps.install(main, "com.kuaishou.nebula");
        assertEquals("error -1 Share failed", call("flutter_kuaishou_kit", "clipSingleVideo", "{\"file\":\"/nowhere.mp4\"}").toString());
        // None of the refused calls started an activity.
        assertNull(started());
    }

    @Test
    public void anXhsNoteWaitsForXhsToAnswer() throws Exception {
        OtherApps.install(main, XhsShareSdkTools.getXhsPackageName());
        assertEquals("success {\"checkResultCode\":0}", call("flutter_xhs_kit", "supportShareNote", null).toString());
        assertEquals("success true", call("flutter_xhs_kit", "initXhsKit", "{\"appKey\":\"xk1\"}").toString());
        Dart.Reply share = Dart.call(main, "flutter_xhs_kit", "shareImages", Dart.fromJson("{\"images\":[\"" + picture + "\"],\"title\":\"T\"}"));
        // kind is still null, so no reply has arrived yet: the share waits for the other app's
        // answer.
        assertNull(share.kind);
        Intent request = started();
        assertTrue(request.getStringArrayListExtra("images").get(0).endsWith("/cache/note.png"));
        // An answer with codes 0 and 0 completes the reply with success true and sends an event
        // with errorCode 0 and an empty message.
        OtherApps.xhs(main, request, 0, 0, null);
        assertEquals("success true", share.await().toString());
        assertEquals("{\"errorCode\":0,\"errorMsg\":\"\"}", Dart.event(main, "onXhsShareResp").arguments);

        share = Dart.call(main, "flutter_xhs_kit", "shareVideo", Dart.fromJson("{\"video\":\"" + picture + "\"}"));
        // The first code becomes the error code of the reply, and the message its text: 5 and
        // "refused" give "error 5 refused".
        OtherApps.xhs(main, started(), 5, 2, "refused");
        assertEquals("error 5 refused", share.await().toString());
    }

    @Test
    public void xhsRefusesAnEmptyImageListAndReportsAMissingApp() throws Exception {
        Map<?, ?> support = (Map<?, ?>) call("flutter_xhs_kit", "supportShareNote", null).value;
        // Without the app, the support check answers code 1 with a message instead of failing the
        // call.
        assertEquals(1, support.get("checkResultCode"));
        assertEquals("XHS is not installed", support.get("errorMessage"));
        call("flutter_xhs_kit", "initXhsKit", "{\"appKey\":\"xk1\"}");
        // An empty image list fails with the generic message before the install check, which only
        // a non-empty list reaches.
        assertEquals("error -1 Share failed", call("flutter_xhs_kit", "shareImages", "{\"images\":[]}").toString());
        assertEquals("error -1 XHS is not installed", call("flutter_xhs_kit", "shareImages", "{\"images\":[\"" + picture + "\"]}").toString());
    }

    @Test
    public void withoutAnActivityTheSharesAreRefused() throws Exception {
        // The engine is never attached to an activity, and the plugins are added to it directly.
        FlutterEngine engine = new FlutterEngine(main);
        engine.getPlugins().add(new KuaishouKitPlugin());
        engine.getPlugins().add(new FlutterXhsKitPlugin());
        engine.getPlugins().add(new DouyinKitPlugin());
        Dart.Reply kwai = new Dart.Reply();
        engine.getDartExecutor().send("flutter_kuaishou_kit", "publishPicture", Dart.fromJson("{\"file\":\"" + picture + "\"}"), kwai);
        Dart.Reply xhs = new Dart.Reply();
        engine.getDartExecutor().send("flutter_xhs_kit", "openUrlInXhs", Dart.fromJson("{\"url\":\"x://y\"}"), xhs);
        // Share methods answer with an error when there is no activity, while the support and
        // install checks answer false.
        assertEquals("error -1 No activity attached", kwai.await().toString());
        assertEquals("error -1 No activity attached", xhs.await().toString());
        Dart.Reply douyin = new Dart.Reply();
        engine.getDartExecutor().send("flutter_douyin_kit", "supportShare", null, douyin);
        assertEquals("success false", douyin.await().toString());
        Dart.Reply installed = new Dart.Reply();
        engine.getDartExecutor().send("flutter_kuaishou_kit", "isKwaiInstalled", null, installed);
        assertEquals("success false", installed.await().toString());
    }

    @Test
    public void theTrackerStoreGivesBackTheMonitorKey() {
        BizStore store = new BizStore(main);
        // Record id 0; the monitor key must survive the insert and come back from the batch query.
        EventRecord record = new EventRecord(0, "share", new byte[]{7}, "monitor-1");
        store.insertRecord(record);
        assertEquals("monitor-1", store.queryBatch().get(0).monitorKey);
    }
}
