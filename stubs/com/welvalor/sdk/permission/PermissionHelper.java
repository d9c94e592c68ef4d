// Stand-in for the feedback SDK (not served): the permission to read pictures, asked for when the host wants it.
package com.welvalor.sdk.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import com.welvalor.sdk.FeedbackSdk;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PermissionHelper {
    public interface PermissionCallback {
        void onGranted(List<String> permissions);

        void onDenied(List<String> all, List<String> denied);
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        List<String> all = Arrays.asList(permission);
        if (!FeedbackSdk.getInstance().requestPermission
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(all);
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> ask = activity.getActivityResultRegistry().register("feedback_permission",
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> denied = new ArrayList<>();
                    for (String p : all) if (!Boolean.TRUE.equals(result.get(p))) denied.add(p);
                    if (denied.isEmpty()) callback.onGranted(all); else callback.onDenied(all, denied);
                });
        launcher[0] = ask;
        ask.launch(all.toArray(new String[0]));
    }
}
