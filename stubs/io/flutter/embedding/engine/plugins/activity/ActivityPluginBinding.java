// Stand-in for Flutter's ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Flutter's also adds result listeners.
 */
public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
