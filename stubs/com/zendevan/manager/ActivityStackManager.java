// Stand-in for the 2345 user-center SDK (a sign-in service, not served): ActivityRegistry under the name some of its screens use.
package com.zendevan.manager;

public class ActivityStackManager {
    public static ActivityRegistry getInstance() {
        return ActivityRegistry.getInstance();
    }
}
