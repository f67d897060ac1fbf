package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quasavel.android.R
import com.quasavel.valuationNew.createValuation.data.model.Estimate

/**
 * Safe Args directions of the new-valuation graph: to the location chooser and to the estimate.
 */
class ValuationNavDirections private constructor() {

    private data class ActionToEstimate(val currentEstimate: Estimate) : NavDirections {
        override val actionId: Int = R.id.action_to_estimate

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("currentEstimate", currentEstimate) }
    }

    companion object {
        fun actionToLocationChooser(): NavDirections = ActionOnlyNavDirections(R.id.action_to_location_chooser)

        /** Opens the estimate; it goes in the "currentEstimate" argument. */
        fun actionToEstimate(currentEstimate: Estimate): NavDirections = ActionToEstimate(currentEstimate)
    }
}
