/*
 * Rebuilds the arguments from a Bundle; a missing "currentEstimate" entry or one of another type
 * makes fromBundle throw at the cast.
 */
package app.rules

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quasavel.valuationNew.createValuation.data.model.Estimate

/**
 * The estimate the result screen shows, under "currentEstimate".
 */
data class ValuationResultFragmentArgs(val currentEstimate: Estimate) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValuationResultFragmentArgs =
            ValuationResultFragmentArgs(bundle.getSerializable("currentEstimate") as Estimate)
    }
}
