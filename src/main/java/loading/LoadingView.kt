package loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quasavel.android.R

/**
 * A spinner with a line of text under it, made for a container that the caller adds it to.
 */
class LoadingView private constructor(val view: View) {
    val root: View
        get() = view

    companion object LoadingViewFactory {
        fun create(context: Context?, inflater: LayoutInflater, container: ViewGroup?, text: String?): LoadingView {
            val view = inflater.inflate(R.layout.loading_view, container, false)
            view.findViewById<TextView>(R.id.loading_text).text = text
            return LoadingView(view)
        }

        fun newDefault(activity: Context?, layoutInflater: LayoutInflater, container: ViewGroup?, body: String?): LoadingView =
            create(activity, layoutInflater, container, body)
    }
}
