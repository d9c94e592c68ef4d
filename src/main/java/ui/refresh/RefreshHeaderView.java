/*
 * Wraps an existing view in the refresh library's simple component so it can serve as a header,
 * adding no behavior of its own.
 */
package ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public class RefreshHeaderView extends SimpleComponent implements RefreshHeader {
    public RefreshHeaderView(View wrapped) {
        super(wrapped);
    }
}
