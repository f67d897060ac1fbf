package utils

import android.content.Context
import android.util.TypedValue

object DpConverter {
    /**
     * Density-independent pixels to pixels for the context's display, e.g. 8dp is 16px at density
     * 2.0.
     */
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
