package ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import component.InternalBase;

/**
 * Built only in code around a wrapped view; no inflation constructor exists.
 */
@SuppressLint("ViewConstructor")
public class RefreshHeaderView extends InternalBase implements RefreshHeader {
    public RefreshHeaderView(View wrapped) {
        super(wrapped);
    }
}
