package freshness

import app.location2.Location2 as Location
import app.valuation.freshness.LocationFreshness

/**
 * The adapter calls onLocationClicked for selectable rows and onFreshnessAction otherwise.
 */
interface FreshnessClickListener {

    /**
     * Called when a location is clicked. Useful when choosing a location.
     */
    fun onLocationClicked(item: Location)

    /**
     * Called when the freshness item is clicked.
     */
    fun onFreshnessAction(item: LocationFreshness)
}
