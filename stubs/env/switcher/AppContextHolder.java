// Stand-in for the environment-switch SDK (not served): the context init stores.
package env.switcher;

import android.content.Context;

final class AppContextHolder {
    private static Context context;

    static Context getContext() {
        return context;
    }

    static void setContext(Context c) {
        context = c;
    }
}
