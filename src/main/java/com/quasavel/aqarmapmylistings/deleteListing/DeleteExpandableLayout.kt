package com.quasavel.aqarmapmylistings.deleteListing

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One reason section of the delete screen: a vertical layout whose first child is its header and
 * whose other children are its content. A tap toggles the content and tells the listener;
 * setExpand sets the state without telling it.
 */
class DeleteExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnExpandListener {
        fun onExpand(expand: Boolean)
    }

    private var onExpandListener: OnExpandListener? = null
    private var expanded = false

    init {
        orientation = VERTICAL
        setOnClickListener {
            setExpand(!expanded)
            onExpandListener?.onExpand(expanded)
        }
    }

    fun setOnExpandListener(listener: OnExpandListener?) {
        onExpandListener = listener
    }

    fun setExpand(expand: Boolean) {
        expanded = expand
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (expand) VISIBLE else GONE
        }
    }
}
