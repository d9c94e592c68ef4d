package ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

import component.InternalBase;

/**
 * Built only in code around a wrapped view; no inflation constructor exists.
 */
@SuppressLint("ViewConstructor")
public class RefreshFooterView extends InternalBase implements RefreshFooter {
    public RefreshFooterView(View wrapped) {
        super(wrapped);
    }
}
