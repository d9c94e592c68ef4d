/*
 * Checks what MainApp.onCreate starts depending on whether privacy consent was stored, and how
 * VisibleObserver reports the app leaving and returning to the screen. Each test calls onCreate
 * itself after freshProcess has reset the statics, then calls Dart.settle(0) to run posted work
 * before asserting. A consent stored before onCreate leads to push registration and an upgrade
 * config; without it both stay empty.
 */
package com.ixlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import com.upgrade2345.upgradecore.manager.UpgradeManager;
import com.ixlalin.upgrade.UpgradeSdkHelper;
import console.Dart;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /** Statics that a new process would not have; Robolectric keeps them from test to test. */
    @Before
    public void freshProcess() throws Exception {
        app.push.PushManager.initialized = false;
        push.client.PushManager.instance = null;
        UpgradeManager.config = null;
        // isInitialized is private, so it is reached by reflection; the null target works because
        // the field is static.
        Field upgradeStarted = UpgradeSdkHelper.class.getDeclaredField("isInitialized");
        upgradeStarted.setAccessible(true);
        upgradeStarted.setBoolean(null, false);
        // Clearing the singleton keeps getInstance from handing back an observer, with its
        // listeners, from an earlier test.
        Field observer = VisibleObserver.class.getDeclaredField("instance");
        observer.setAccessible(true);
        observer.set(null, null);
    }

    @Test
    public void withoutPrivacyConsentPushAndUpgradeStayOff() {
        // No consent is stored here, so this start must leave collection auth off, the
        // registration ID empty and UpgradeManager.config null.
        application.onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart.settle(0);
        assertTrue(application instanceof MainApp);
        assertFalse(AppInitializer.isPrivacyAgreed());
        assertFalse(JCollectionAuth.isAuth());
        assertEquals("", JPushInterface.getRegistrationID(application));
        assertNull(UpgradeManager.config);
        // The channel call only stores the consent; the test checks the flag afterwards and
        // nothing else.
        assertEquals("success true", Dart.call(main, "com.ixlalin", "setPrivacyAgreed", null).toString());
        assertTrue(AppInitializer.isPrivacyAgreed());
    }

    @Test
    public void withPrivacyConsentTheNextStartStartsPushAndUpgrade() {
        // Consent is stored before onCreate, so this start takes the consented path.
        AppInitializer.setPrivacyAgreed();
        application.onCreate();
        Dart.settle(0);
        assertTrue(JCollectionAuth.isAuth());
        assertTrue(push.client.PushManager.getInstance().isInitialized());
        // A registration ID was issued; only its length, 19 characters, is checked.
        assertEquals(19, JPushInterface.getRegistrationID(application).length());
        assertEquals(application.getString(R.string.upgrade_app_key), UpgradeManager.config.appkey);
    }

    @Test
    public void visibleObserverTellsWhenTheAppLeavesTheScreenAndComesBack() {
        application.onCreate();
        // visible[0] counts onVisible calls and visible[1] counts onInvisible calls.
        int[] visible = new int[2];
        VisibleObserver.getInstance().addListener(new VisibleObserver.Listener() {
            @Override
            public void onVisible() {
                visible[0]++;
            }

            @Override
            public void onInvisible() {
                visible[1]++;
            }

            @Override
            public List<String> ignoreActivities() {
                return null;
            }
        });
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The observer holds the MainActivity that was just set up as its main activity.
        assertSame(screen.get(), VisibleObserver.getInstance().getMainActivity());
        screen.pause().stop();
        Dart.settle(0);
        assertEquals(1, visible[1]);
        assertFalse(VisibleObserver.getInstance().hasNonIgnoredActivity(null));
        screen.restart().resume();
        Dart.settle(0);
        assertEquals(1, visible[0]);
        // A second activity is started over the first; the count after the next stop shows it
        // still keeps the app on screen.
        ActivityController<Activity> over = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        Dart.settle(0);
        // Stopping MainActivity while the other activity is still started leaves the count at 1.
        assertEquals(1, visible[1]);
        over.pause().stop();
        Dart.settle(0);
        // Only when the last started activity stops does onInvisible fire a second time.
        assertEquals(2, visible[1]);
    }
}
