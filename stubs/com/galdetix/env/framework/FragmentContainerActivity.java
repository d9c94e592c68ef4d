// Stand-in for the environment-switch SDK (not served): opens one of its pages with the current environment.
package com.galdetix.env.framework;

import android.content.Context;
import android.content.Intent;

public final class FragmentContainerActivity {
    public static void launch(Context context, Class<?> page, String envName) {
        context.startActivity(new Intent(context, page).putExtra("env", envName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
