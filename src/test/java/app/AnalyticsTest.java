/*
 * Robolectric tests that drive the app's analytics through its service, bound the way another
 * process would reach it, and check what a local HTTP server receives. Before each test, SDK
 * singletons are reset by reflection and setters so consent, config and cached ids start empty,
 * and a new server is started; after each test it is stopped. The helpers poll in 50 ms steps, for
 * events on the server or for the device id, because uploads and id requests finish
 * asynchronously.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import com.galdetix.business.library.oneid.OneId;
import com.galdetix.business.library.oneid.OneIdHelper;
import com.galdetix.business.library.oneid.OneIdIMEIUtils;
import com.galdetix.business.library.oneid.config.OneIdConfigHelper;
import com.galdetix.business.library.oneid.utils.OneIdSettings;
import com.galdetix.env.EnvSwitcherConfig;
import com.ixlalin.AppInitializer;
import com.pelvivia.uba.TransparentUbaActivity;
import com.pelvivia.uba.Uba;
import com.pelvivia.uba.service.UbaService;
import console.Dart;
import env.constants.EnvConstants;
import env.switcher.EnvSwitcher2;
import ipc.IUba;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import lifecycle.ActivityInfo;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import privacy.PrivacyUtil;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private StandInServer server;

    /** What a new process would not have: the SDKs' config, consent and ids that Robolectric keeps between tests. */
    @Before
    public void freshProcess() throws Exception {
        set(Uba.class, Uba.INSTANCE, "config", null);
        set(OneIdSettings.class, OneIdSettings.INSTANCE, "privacyGranted", null);
        PrivacyUtil.setPrivacyGranted(null);
        OneIdHelper.Companion.getInstance().setInitialized(false);
        OneIdHelper.Companion.getInstance().setContext(null);
        OneIdIMEIUtils.INSTANCE.setCachedAndroidId(null);
        OneIdConfigHelper.instance.getValue().setResponse(null);
        OneIdConfigHelper.instance.getValue().setFetching(false);
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * getDeclaredField finds only fields declared on the given class itself, so type must be the
     * class that declares the field. setAccessible lets private fields be written.
     */
    private static void set(Class<?> type, Object on, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(on, value);
    }

    /**
     * The service is created under Robolectric and its binder is wrapped in the generated proxy,
     * so every call is marshalled as a real cross-process call would be.
     */
    private static IUba otherProcess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UbaService.class);
        return new IUba.Stub.Proxy(Robolectric.buildService(UbaService.class, intent).create().get().onBind(intent));
    }

    /** The events the analytics server got, waiting up to five seconds for the count. */
    private List<String> received(int count) {
        // Waits at most 100 × 50 ms, then returns whatever arrived even if it is fewer than count,
        // so a missing event surfaces as an index error at get(0).
        for (int i = 0; i < 100 && server.posted("/uba/event").size() < count; i++) Dart.settle(50);
        return server.posted("/uba/event");
    }

    /**
     * Consent is recorded before onCreate so initialization runs with privacy already granted.
     */
    private void startWithConsent() {
        AppInitializer.setPrivacyAgreed();
        application.onCreate();
    }

    private static void waitForIds() {
        // Same five-second bound; the device id stays empty until the id request is answered.
        for (int i = 0; i < 100 && OneId.getDeviceId().isEmpty(); i++) Dart.settle(50);
    }

    @Test
    public void anEventFromAnotherProcessIsStoredAndReachesTheServerWithTheDeviceIds() throws Exception {
        // Set before start so the event's common block can carry it as android_id.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        startWithConsent();
        waitForIds();
        // The payload nests params twice: eventName becomes name, the outer params' eventModule
        // becomes module, and the inner params become props, as the assertions below show.
        otherProcess().reportEvent("app:push", "{\"eventName\":\"click_buy\",\"params\":{\"params\":{\"item\":\"a1\"},\"eventModule\":\"shop\"}}");
        JSONObject event = new JSONObject(received(1).get(0)).getJSONArray("events").getJSONObject(0);
        assertEquals("click_buy", event.getString("name"));
        assertEquals("shop", event.getString("module"));
        assertEquals("a1", event.getJSONObject("props").getString("item"));
        assertEquals(OneId.getYanId(), event.getString("yanid"));
        assertTrue(OneId.getYanId().startsWith("y"));
        assertEquals("a1b2c3", event.getJSONObject("common").getString("android_id"));
        assertEquals(1, event.getJSONObject("common").getInt("privacy_grant"));
        // The device id in memory must equal the one in the cached config response stored in the
        // SDK settings.
        assertEquals(OneId.getDeviceId(), new JSONObject(OneIdSettings.INSTANCE.getStoredValue("oneid_config_data", false))
                .getJSONObject("data").getString("deviceId"));
    }

    @Test
    public void aResumedThenPausedActivityIsReportedAsAPageView() throws Exception {
        startWithConsent();
        IUba uba = otherProcess();
        // One resume followed by a pause of the same page yields a single page_view whose path
        // comes from the activity info.
        uba.onActivityResumed(new ActivityInfo("Home", "/home"));
        uba.onActivityPaused(new ActivityInfo("Home", "/home"));
        JSONObject page = new JSONObject(received(1).get(0)).getJSONArray("events").getJSONObject(0);
        assertEquals("page_view", page.getString("name"));
        assertEquals("/home", page.getJSONObject("props").getString("path"));
    }

    @Test
    public void malformedOrNamelessEventsAndEventsBeforeConsentAreDropped() throws Exception {
        IUba uba = otherProcess();
        // Sent before consent, so it must never be stored or uploaded.
        uba.reportEvent("app:push", "{\"eventName\":\"early\"}");
        startWithConsent();
        // Broken JSON, an object without eventName, and an empty string must each be dropped.
        uba.reportEvent("app:push", "{not json");
        uba.reportEvent("app:push", "{\"params\":{}}");
        uba.reportEvent("app:push", "");
        uba.reportEvent("app:push", "{\"eventName\":\"late\"}");
        List<String> got = received(1);
        // received(1) returns as soon as the late event arrives; the extra 200 ms gives any
        // wrongly accepted event time to reach the server before the count is checked.
        Dart.settle(200);
        assertEquals(1, got.size());
        assertEquals("late", new JSONObject(got.get(0)).getJSONArray("events").getJSONObject(0).getString("name"));
    }

    @Test
    public void withoutConsentOrServerTheIdsStayEmpty() {
        // Without setPrivacyAgreed, the ids stay empty even after an Android id is written.
        application.onCreate();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("", OneId.getAndroidId());
        assertEquals("", OneId.getOAID());

        // With the server stopped before consent, the config request fails. The flag is read with
        // a default of true, so the assertion fails both when the key is missing and when it
        // records success.
        server.stop();
        startWithConsent();
        Dart.settle(500);
        assertEquals("", OneId.getDeviceId());
        assertFalse(application.getSharedPreferences("uba_oneid", Context.MODE_PRIVATE).getBoolean("oneid_config_request_ok", true));
    }

    /** The online address answers nothing; st2's test address is reached only through the stand-in as a proxy. */
    @Test
    public void oneIdFollowsTheEnvironmentChosenForIt() {
        EnvSwitcher2.init(application, new EnvSwitcherConfig());
        EnvSwitcher2.setEnv(EnvConstants.STAGE_ENV_2, "oneid_project_name");
        // Port 1 on localhost is not expected to answer, so a non-empty id shows the request went
        // to the address of the chosen environment, through the proxy.
        System.setProperty("oneid.base.url", "http://localhost:1");
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
        try {
            startWithConsent();
            waitForIds();
            assertFalse(OneId.getDeviceId().isEmpty());
        } finally {
            // Restores the online environment and direct connections so later tests in the same
            // JVM are unaffected.
            EnvSwitcher2.setEnv(EnvConstants.ONLINE_ENV, "oneid_project_name");
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void theTransparentScreenFinishesAtOnce() {
        // setup runs create, start and resume; isFinishing being true means finish was called
        // during those steps.
        assertTrue(Robolectric.buildActivity(TransparentUbaActivity.class).setup().get().isFinishing());
    }
}
