// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a click that UcOnLimitClickHelper lets through.
package com.zendevan.listener;

import android.view.View;

public interface UcOnLimitClickListener {
    void onClick(View v);
}
