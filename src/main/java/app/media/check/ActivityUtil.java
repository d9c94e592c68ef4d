/*
 * Treats a null, finishing or destroyed activity as dead, so callers can skip UI work on it.
 */
package app.media.check;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Context相关工具类
 */
public class ActivityUtil {

    public static boolean isActivityDead(Activity activity){
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }
    
    /**
     * Also counts the activity as dead when its support fragment manager is null or already
     * destroyed.
     */
    public static boolean isFragmentActivityDead(FragmentActivity activity){
        return activity == null
               || activity.getSupportFragmentManager() == null
               || activity.getSupportFragmentManager().isDestroyed()
               || activity.isFinishing();
    }

}
