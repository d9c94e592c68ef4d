/*
 * Decides whether a Context or Activity is still usable, treating null as unusable.
 */
package app.media.check;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Context相关工具类
 */
public class ContextUtil {

    /**
     * Only an Activity can be judged dead. Any other non-null Context, such as the Application,
     * counts as alive.
     */
    public static boolean isContextAlive(Context context){
        if(context == null){
            return false;
        }
        if(context instanceof Activity){
            return !isActivityDestroyed((Activity) context);
        }
        return true;
    }

    public static boolean isActivityDestroyed(Activity activity){
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }
    
    /**
     * Adds checks that the support fragment manager exists and is not destroyed before the
     * activity counts as alive.
     */
    public static boolean isFragmentActivityDestroyed(FragmentActivity activity){
        return activity == null
               || activity.getSupportFragmentManager() == null
               || activity.getSupportFragmentManager().isDestroyed()
               || activity.isFinishing();
    }

}
