// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the title bar of its screens: a back button, a title and a right button, from the
// layout uc_title_bar.
package com.zendevan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView title;
    private final TextView right;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.uc_title_bar, this);
        title = findViewById(R.id.title_text);
        right = findViewById(R.id.title_btn_right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public View getBtnLeft() {
        return findViewById(R.id.title_btn_left);
    }

    public TextView getBtnRight() {
        return right;
    }

    public void setBtnRightVisibility(int visibility) {
        right.setVisibility(visibility);
    }

    public void setBtnRightText(String text) {
        right.setText(text);
    }
}
