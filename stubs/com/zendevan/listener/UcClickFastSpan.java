// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a link in a text that drops a tap within half a second of the last one.
package com.zendevan.listener;

import android.text.style.ClickableSpan;
import android.view.View;
import com.zendevan.ButtonStyler;

public abstract class UcClickFastSpan extends ClickableSpan {
    public abstract void onFastClick(View widget);

    @Override
    public void onClick(View widget) {
        if (!ButtonStyler.isFastClick(500)) onFastClick(widget);
    }
}
