package app.util

import android.view.ViewGroup

/**
 * Sets the margin for this ViewGroup using pixels, but accepts input in density-independent pixels (dp).
 * @param left the left margin in dp.
 */
fun ViewGroup.setMarginsDp(left: Int, top: Int, right: Int, bottom: Int) {
    // density converts dp to pixels, and toInt truncates. For example, 16 dp at density 2.0 gives
    // 32 px.
    val scale = this.context.resources.displayMetrics.density
    val layoutParams = this.layoutParams
    // Layout params without margins are left untouched, so the call does nothing then.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val leftPx = (left * scale).toInt()
        val topPx = (top * scale).toInt()
        val rightPx = (right * scale).toInt()
        val bottomPx = (bottom * scale).toInt()
        layoutParams.setMargins(leftPx, topPx, rightPx, bottomPx)
        // Reassigning the params makes the view pick up the new margins.
        this.layoutParams = layoutParams
    }
}
