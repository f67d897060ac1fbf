package pagination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quasavel.android.R

/**
 * The footer row of a paged list. State 0: the next page is loading; 1: it failed (a tap
 * retries); 2: there are no more pages.
 */
class PaginationLoadingView private constructor(val paginationLoadMoreView: View, private val onRetry: () -> Unit) {

    var state = 0
        private set

    /** True while the footer is attached and on screen. */
    val isShowing: Boolean
        get() = paginationLoadMoreView.isAttachedToWindow && paginationLoadMoreView.isShown

    fun setState(context: Context?, state: Int) {
        this.state = state
        paginationLoadMoreView.findViewById<View>(R.id.paginationProgress).visibility =
            if (state == 0) View.VISIBLE else View.GONE
        paginationLoadMoreView.findViewById<View>(R.id.paginationRetry).visibility =
            if (state == 1) View.VISIBLE else View.GONE
    }

    fun loadPage(context: Context?, state: Int) = setState(context, state)

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup, onRetry: () -> Unit): PaginationLoadingView {
            val view = inflater.inflate(R.layout.pagination_loading_view, parent, false)
            val loadingView = PaginationLoadingView(view, onRetry)
            view.findViewById<View>(R.id.paginationRetry).setOnClickListener { loadingView.onRetry() }
            return loadingView
        }
    }
}
