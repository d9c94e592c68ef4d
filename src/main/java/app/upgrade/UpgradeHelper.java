/*
 * Wraps the upgrade library for the Flutter plugin. init configures and starts the manager at most
 * once per process. checkUpdate runs a full check whose events return over a method channel.
 * checkForUpdateOnly answers one channel call with true or false. Neither check tests the
 * initialized flag itself.
 */
package app.upgrade;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.upgrade2345.upgradecore.config.UpgradeConfig;
import com.upgrade2345.upgradecore.manager.UpgradeManager;

import io.flutter.plugin.common.MethodChannel;

import org.jetbrains.annotations.NotNull;

public final class UpgradeHelper {
    /**
     * 180000 ms is three minutes, passed to the config as the request interval.
     */
    public static final int REQUEST_INTERVAL_MS = 180000;

    public static boolean initialized = false;

    @NotNull
    public static final UpgradeHelper INSTANCE = new UpgradeHelper();

    public final void init(@NotNull Context application, @NotNull String appKey, boolean isDebug, @NotNull String channel) {
        try {
            // Calls after a successful init return at once; an empty key or a thrown error leaves
            // the flag false, so init can be retried.
            if (initialized) return;

            if (TextUtils.isEmpty(appKey)) {
                Toast.makeText(application, "请提供升级的appKey", Toast.LENGTH_SHORT).show();
                return;
            }

            FreeFlowDialogMaker freeFlowDialogMaker = new FreeFlowDialogMaker();

            UpgradeConfig upgradeConfig = new UpgradeConfig.UpgradeConfigBuilder()
                    .setAppkey(appKey)
                    .setNeedReportIgnoreTime(true)
                    .setUpgradeDialogMaker(freeFlowDialogMaker)
                    .setIntervalRequestTim(REQUEST_INTERVAL_MS)
                    .setChannel(channel)
                    .build();

            // The cast requires the passed context to be an Application; any other Context throws
            // ClassCastException, which the catch only prints.
            UpgradeManager.init((Application) application, isDebug, upgradeConfig);

            initialized = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * closeInterval is passed to the library unchanged, and each call builds fresh bridge and
     * click callbacks.
     */
    public final void checkUpdate(boolean closeInterval, @NotNull MethodChannel channel, @NotNull Context context) {
      UpgradeManager.checkUpdate(context, closeInterval, new UpgradeCallbackBridge(channel), new DialogClickCallback());
    }

    public final void checkForUpdateOnly(@NotNull MethodChannel.Result result, @NotNull Context context) {
        UpgradeManager.onlyCheckUpdate(
            context,
            new CheckUpdateCallback(result)
        );
    }
}
