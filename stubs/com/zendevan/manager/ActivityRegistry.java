// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the login pages that are open, so that a sign-in closes all of them.
package com.zendevan.manager;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        register(activity);
    }

    public void removeActivity(Activity activity) {
        unregister(activity);
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }
}
