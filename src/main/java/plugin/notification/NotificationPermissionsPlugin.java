/*
 * Exposes a Flutter plugin that answers calls on the "notification_permissions" method channel
 * through a PermissionRequestHandler. When the plugin attaches to the engine, setUp builds the
 * channel and the handler from the application context and messenger. Activity lifecycle callbacks
 * then pass the current activity, or null while detached, to that same handler. Activity events
 * that arrive before setUp has run are dropped, because attachActivity skips a null handler.
 */
package plugin.notification;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class NotificationPermissionsPlugin implements FlutterPlugin, ActivityAware {
  @Nullable
  public MethodChannel channel;
  @Nullable
  public PermissionRequestHandler handler;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    setUp(flutterPluginBinding.getApplicationContext(), flutterPluginBinding.getBinaryMessenger());
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }

    // Only the channel is cleared here; the handler field keeps its old object until a later setUp
    // replaces it.
    channel = null;
  }

  /**
   * Each call creates a new channel and handler, so any activity given to an earlier handler is
   * not carried over.
   */
  public final void setUp(Context context, BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "notification_permissions");
    handler = new PermissionRequestHandler(context);
    channel.setMethodCallHandler(handler);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    attachActivity(binding.getActivity());
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    attachActivity(null);
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    attachActivity(binding.getActivity());
  }

  @Override
  public void onDetachedFromActivity() {
    attachActivity(null);
  }

  /**
   * Config-change detach and full detach both pass null, so the handler has no activity until the
   * next attach or reattach.
   */
  public final void attachActivity(@Nullable Activity activity) {
    if (handler != null) {
      handler.setActivity(activity);
    }
  }
}
