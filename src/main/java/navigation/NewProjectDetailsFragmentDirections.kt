/*
 * The one action carries an empty Bundle, so the units screen gets no arguments from here.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavel.android.R

/**
 * Safe Args directions from the compound details screen.
 */
class NewProjectDetailsFragmentDirections private constructor() {

    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        fun actionProjectDetailsFragment2ToUnitsFragment(): NavDirections =
            Action(R.id.action_projectDetailsFragment2_to_unitsFragment, Bundle())
    }
}
