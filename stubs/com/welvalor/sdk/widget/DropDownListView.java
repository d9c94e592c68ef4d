// Stand-in for the feedback SDK (not served): a list with a footer that loads the next page when tapped (or on reaching the
// bottom, when that is on) and says when there is no more.
package com.welvalor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class DropDownListView extends ListView {
    private final TextView footer;
    private String defaultText = "";
    private String noMoreText = "";
    private boolean autoLoad;
    private OnClickListener bottomListener;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setId(com.welvalor.sdk.R.id.feedback_list_footer);
        footer.setPadding(0, 32, 0, 32);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setOnClickListener(v -> {
            if (bottomListener != null && footer.isEnabled()) bottomListener.onClick(v);
        });
        addFooterView(footer, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (autoLoad && total > 0 && first + visible >= total && footer.isEnabled() && bottomListener != null) {
                    bottomListener.onClick(footer);
                }
            }
        });
    }

    public void setDropDownStyle(boolean dropDown) {
    }

    public void setOnBottomStyle(boolean onBottom) {
        footer.setVisibility(onBottom ? VISIBLE : GONE);
    }

    public void setAutoLoadOnBottom(boolean auto) {
        autoLoad = auto;
    }

    public void setOnBottomListener(OnClickListener listener) {
        bottomListener = listener;
    }

    public void setFooterDefaultText(String text) {
        defaultText = text;
        footer.setText(text);
        footer.setEnabled(true);
    }

    public void setFooterNoMoreText(String text) {
        noMoreText = text;
    }

    /** The footer while a page loads. */
    public void onBottomBegin() {
        footer.setEnabled(false);
    }

    public void showFooterLoading() {
        onBottomBegin();
    }

    /** The footer after a page came; it keeps the text the screen set, or says there is no more. */
    public void onBottomComplete() {
        footer.setEnabled(!footer.getText().toString().equals(noMoreText));
    }

    public void onLoadComplete() {
        onBottomComplete();
    }

}
