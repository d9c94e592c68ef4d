/*
 * Serves two Flutter method calls about notification permission. The status comes from whether
 * notifications are enabled for the app's context. A request when notifications are already
 * enabled answers granted; otherwise it needs an attached activity to open the settings screen.
 */
package plugin.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers whether the app may post notifications ("granted" or "denied"). A request while denied
 * opens the app's notification settings, which needs the current activity.
 */
public class PermissionRequestHandler implements MethodChannel.MethodCallHandler {
  public static final String GRANTED = "granted";
  public static final String DENIED = "denied";
  private final Context context;
  @Nullable
  private Activity activity;

  public PermissionRequestHandler(Context context) {
    this.context = context;
  }

  /**
   * When this is null, a request that needs the settings screen fails with NO_ACTIVITY.
   */
  public void setActivity(@Nullable Activity activity) {
    this.activity = activity;
  }

  private String status() {
    return NotificationManagerCompat.from(context).areNotificationsEnabled() ? GRANTED : DENIED;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if ("getNotificationPermissionStatus".equals(call.method)) {
      result.success(status());
    } else if ("requestNotificationPermissions".equals(call.method)) {
      if (GRANTED.equals(status())) {
        result.success(GRANTED);
      } else if (activity == null) {
        result.error("NO_ACTIVITY", "Notification settings need an activity", null);
      } else {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        activity.startActivity(intent);
        // Answers denied at once, before the user acts on the settings screen; a later
        // getNotificationPermissionStatus call shows any change.
        result.success(DENIED);
      }
    } else {
      result.notImplemented();
    }
  }
}
