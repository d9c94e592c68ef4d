// Stand-in for the 2345 user-center SDK (a sign-in service, not served): passes a click on unless it follows the last one within half a second.
package com.zendevan.listener;

import android.view.View;
import com.zendevan.ButtonStyler;

public class UcOnLimitClickHelper implements View.OnClickListener {
    private final UcOnLimitClickListener listener;

    public UcOnLimitClickHelper(UcOnLimitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!ButtonStyler.isFastClick(500)) listener.onClick(v);
    }
}
