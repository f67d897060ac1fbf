/*
 * Shows an empty-state screen with an optional message and a button that opens ContentActivity.
 * newInstance stores the message in a plain field before the view is built. onCreateView then
 * copies it into the text view, and a null message leaves the layout's own text in place.
 */
package sheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.quasavel.android.R
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.search.common.SearchResultsFragment
import ids.ViewIds

class EmptyActivitiesFragment : SearchResultsFragment() {

    /**
     * Kept only in memory, not in fragment arguments, so a fragment the system recreates shows the
     * layout's default text.
     */
    private var message: String? = null;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_empty_activities, container, false)
        if (message != null)
            view.findViewById<AppCompatTextView>(ViewIds.message_text).text = message
        return view
    }

    override fun onStart() {
        super.onStart()

        // Bound in onStart, after the view exists, and bound again on every start.
        view?.findViewById<AppCompatButton>(ViewIds.content_button)?.setOnClickListener{
            val intent = Intent(context, ContentActivity::class.java)
            startActivity(intent)
        }

    }
    companion object EmptyActivitiesFactory {
        fun newInstance(message: String? = null): EmptyActivitiesFragment {
            val emptyActivitiesFragment = EmptyActivitiesFragment()
            emptyActivitiesFragment.message = message
            return emptyActivitiesFragment
        }
    }
}
