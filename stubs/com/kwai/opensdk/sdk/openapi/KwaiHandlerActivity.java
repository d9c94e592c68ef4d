// Stand-in for the Kuaishou open SDK (not served): the screen in the host app that Kuaishou answers to; it hands the answer on and closes.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.os.Bundle;

public class KwaiHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new KwaiOpenAPI(this).handleIntent(getIntent());
        finish();
    }
}
