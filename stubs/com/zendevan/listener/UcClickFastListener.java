// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a click listener that drops a click within half a second of the last one.
package com.zendevan.listener;

import android.view.View;
import com.zendevan.ButtonStyler;

public abstract class UcClickFastListener implements View.OnClickListener {
    public abstract void onFastClick(View v);

    @Override
    public void onClick(View v) {
        if (!ButtonStyler.isFastClick(500)) onFastClick(v);
    }
}
