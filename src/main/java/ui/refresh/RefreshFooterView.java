/*
 * Wraps an existing view in the refresh library's simple component so it can serve as a footer,
 * adding no behavior of its own.
 */
package ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public class RefreshFooterView extends SimpleComponent implements RefreshFooter {
    public RefreshFooterView(View wrapped) {
        super(wrapped);
    }
}
