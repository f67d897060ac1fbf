package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavel.android.R
import com.quasavel.valuationNew.createValuation.data.model.Estimate

/**
 * Safe Args directions from the my-valuations list.
 */
class MyValuationsListFragmentDirections private constructor() {

    private data class ActionMyValuationsListFragmentToValuationDetails(
        val currentEstimate: Estimate
    ) : NavDirections {
        override val actionId: Int = R.id.action_myValuationsListFragment_to_valuationDetails

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("currentEstimate", currentEstimate) }
    }

    companion object {
        /**
         * Opens the details of one valuation; the estimate goes in the "currentEstimate" argument.
         */
        fun actionMyValuationsListFragmentToValuationDetails(currentEstimate: Estimate): NavDirections =
            ActionMyValuationsListFragmentToValuationDetails(currentEstimate)
    }
}
