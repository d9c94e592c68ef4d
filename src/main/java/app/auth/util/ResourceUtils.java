/*
 * Looks up resources by name at runtime in the calling context's own package. This lets code refer
 * to strings, animations, drawables, ids, layouts and styles without compile-time R constants.
 */
package app.auth.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

public final class ResourceUtils {
    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    public static String getStringRes(Context context, String name) {
        return context.getResources().getString(context.getResources().getIdentifier(
                name, "string", context.getPackageName()));
    }

    /**
     * Like the other id getters, this returns 0 when no resource of that type has the given name.
     */
    public static int getAnimId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, "anim", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getIdId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(
                name, "layout", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * Resolves the id name first and then searches the view hierarchy under the given view, window
     * or activity.
     */
    public static View findViewByName(Context context, View layout, String name) {
        return layout.findViewById(getIdId(context, name));
    }

    public static View findViewByName(Context context, Window layout, String name) {
        return layout.findViewById(getIdId(context, name));
    }

    public static View findViewByName(Activity activity, String name) {
        return activity.findViewById(getIdId(activity, name));
    }
}
