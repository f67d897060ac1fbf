package app.utils

import android.content.Context
import android.util.TypedValue

/**
 * Density-independent pixels to pixels for the given context's display.
 */
object DpConverter {

    fun toPx(context: Context?, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context?.resources?.displayMetrics)
}
