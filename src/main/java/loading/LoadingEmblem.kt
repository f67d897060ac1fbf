package loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The loading view (spinner and text, [LoadingView]) under the name the location screens use.
 */
class LoadingEmblem private constructor(private val loadingView: LoadingView) {
    fun getView(): View = loadingView.view

    val rootView: View
        get() = loadingView.view

    companion object LoadingEmblemBuilder {
        fun create(context: Context?, inflater: LayoutInflater, container: ViewGroup?, text: String?): LoadingEmblem =
            LoadingEmblem(LoadingView.create(context, inflater, container, text))
    }
}
