/*
 * Adds fixed spacing around RecyclerView items, converting the dp arguments to pixels once, when
 * the object is built.
 */
package com.lib.base.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.check.DensityUtil

/**
 * 列表间距
 */
class SpacesItemDecoration(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
) : RecyclerView.ItemDecoration() {
    private var left: Int
    private var right: Int
    private var top: Int
    private var bottom: Int

    init {
        this.left = DensityUtil.dpToPx(left)
        this.top = DensityUtil.dpToPx(top)
        this.right = DensityUtil.dpToPx(right)
        this.bottom = DensityUtil.dpToPx(bottom)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        // Adapter position 0 keeps its incoming top, so the top spacing only separates items from
        // each other; for example, top = 8 gives item 1 dpToPx(8) but item 0 nothing.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = top
        }
    }
}
