/*
 * Makes RecyclerView items overlap by giving one horizontal side of each item a negative offset,
 * while the remaining sides stay at zero.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val invert: Boolean) : RecyclerView.ItemDecoration() {
    private var left = 0
    private var right = 0
    private var top = 0
    private var bottom = 0
    /**
     * In pixels. It goes on the right side, or on the left when invert is true, so each item
     * reaches 30 px into its neighbour.
     */
    private val offset = -30

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (invert) {
            outRect.set(offset, top, right, bottom)
        } else {
            outRect.set(left, top, offset, bottom)
        }

    }
}
