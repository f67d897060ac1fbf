/*
 * Shows a loading-error screen whose retry button runs a callback handed to newInstance. The
 * factory stores the callback through a private setter right after construction. Each click checks
 * isInitialized before invoking it, so an instance without a callback does not throw.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import ids.ViewIds

class ErrorLoadingFragment : SearchResultsFragment() {

    /**
     * Set only by newInstance. A retry click on an instance created any other way does
     * nothing.
     */
    private lateinit var onRetryButtonClicked: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_error_loading_listings, container, false)
    }

    override fun onStart() {

        super.onStart()

        // Bound in onStart, once onCreateView has produced the view, and bound again each time the
        // fragment starts.
        view?.findViewById<AppCompatButton>(ViewIds.retry_button)?.setOnClickListener{
            if (::onRetryButtonClicked.isInitialized) onRetryButtonClicked.invoke()
        }
    }

    private fun setRetryListener(callback: () -> Unit) {
        onRetryButtonClicked = callback
    }

    companion object ErrorLoadingFactory {
        fun newInstance(onRetryButtonClicked: () -> Unit) : ErrorLoadingFragment {

            val errorLoadingListings = ErrorLoadingFragment()

            errorLoadingListings.setRetryListener(onRetryButtonClicked)

            return errorLoadingListings
        }
    }
}
