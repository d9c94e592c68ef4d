// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a phone field; the number is its text without the spaces a user may type.
package com.zendevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneEditText extends EditText {
    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getPhoneText() {
        return getText().toString().replace(" ", "");
    }
}
