/*
 * Sets up the Flutter engine for the launcher activity. Each time the engine is configured, it
 * adds eleven plugins, initialises the environment switcher with the application context, and
 * attaches a handler for the app's own message channel.
 */
package com.ixlalin

import app.feedback.FeedbackPlugin
import app.localization.LocalizationPlugin
import app.rating.RatingPlugin
import app.share2.DouyinKitPlugin
import app.statistics.StatisticsPlugin
import app.usercenter.UserCenterPlugin
import app.upgrade.FlutterUpgradePlugin
import com.galdetix.env.EnvSwitcherConfig
import com.rentenia.flutter_xhs_kit.FlutterXhsKitPlugin
import com.galdetix.flutter_push.FlutterPushPlugin
import env.switcher.EnvSwitcher2
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import kuaishou.plugin.KuaishouKitPlugin
import plugin.notification.NotificationPermissionsPlugin

/**
 * The launcher screen that hosts Flutter: it adds the app's plugins to the engine and answers
 * the app's own channel.
 */
class MainActivity : FlutterFragmentActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The base class runs its own engine setup first, and the plugins below are added after
        // it.
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(LocalizationPlugin())
        flutterEngine.plugins.add(RatingPlugin())
        flutterEngine.plugins.add(NotificationPermissionsPlugin())
        flutterEngine.plugins.add(StatisticsPlugin())
        flutterEngine.plugins.add(FlutterUpgradePlugin())
        flutterEngine.plugins.add(FlutterPushPlugin())
        flutterEngine.plugins.add(UserCenterPlugin())
        flutterEngine.plugins.add(DouyinKitPlugin())
        flutterEngine.plugins.add(KuaishouKitPlugin())
        flutterEngine.plugins.add(FlutterXhsKitPlugin())
        flutterEngine.plugins.add(FeedbackPlugin())
        EnvSwitcher2.init(applicationContext, EnvSwitcherConfig())
        // The handler gets the engine's binary messenger and this activity, and this class keeps
        // no field holding it.
        MessageChannelHandler(flutterEngine.dartExecutor.binaryMessenger, this)
    }
}
