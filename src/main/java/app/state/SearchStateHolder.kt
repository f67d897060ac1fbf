package app.state

import app.maps.search.SearchCriteria

/**
 * Process-wide singleton that keeps the latest search criteria and screen-bounds string;
 * setCriteria replaces both together.
 */
object SearchStateHolder {
    private var criteria: SearchCriteria? = null
    private var screenBounds: String? = null

    fun setCriteria(newCriteria: SearchCriteria, screenBounds: String) {
        criteria = newCriteria
        this.screenBounds = screenBounds
    }
}
