/*
 * Frame layout whose height, when declared wrap_content, is forced to exactly 9/16 of the width
 * spec's size; any other height is measured normally, and the width spec is always passed through
 * unchanged.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class RatioFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A wrap-content height follows the width at a 16:9 ratio.
        if ((layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // A width of 1600 gives a height of 900; integer division rounds down, and a width
            // spec of size 0 forces height 0.
            val height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
