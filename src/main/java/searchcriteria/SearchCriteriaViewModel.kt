/*
 * Converts between a numeric search mode and pairs of values in SearchCriteriaManager.
 * getSearchMode maps the category and type read with argument 20 to a mode. applySearchMode passes
 * a mode's primary and secondary values to setRange, then sets the range to 0 and 10 when
 * hasCriteriaChanged finds no difference.
 */
package searchcriteria

import android.content.Context

import androidx.lifecycle.ViewModel

import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager

class SearchCriteriaViewModel(private val context: Context) : ViewModel() {

    private fun resetSearchCriteria() {
        SearchCriteriaManager.instance.setRange(0, 10)
    }

    // Maps the stored (category, type) pair to a search mode from 0 to 4
    fun getSearchMode(): Int? {
        val sessionPropertyCategory = SearchCriteriaManager.instance.getPropertyCategory(20)
        val sessionPropertyType = SearchCriteriaManager.instance.getPropertyType(20)
        // For example, category 20 with type 10 gives mode 3, and with any other type mode 4. An
        // unknown category gives null.
        return when (sessionPropertyCategory) {
            10 -> if (sessionPropertyType == 10) 1 else 2
            20 -> if (sessionPropertyType == 10) 3 else 4
            30 -> 0
            else -> null
        }
    }

    fun hasCriteriaChanged() : Boolean {
        val sessionPropertyCategory = SearchCriteriaManager.instance.getPropertyCategory(20)
        val sessionPropertyType = SearchCriteriaManager.instance.getPropertyType(20)

        val propertyCategory = SearchCriteriaManager.instance.getPropertyCategory(10)
        val propertyType = SearchCriteriaManager.instance.getPropertyType(10)

        return propertyCategory != sessionPropertyCategory || propertyType != sessionPropertyType
    }

    fun clearCriteriaFlag() {
        SearchCriteriaManager.instance.commitSearch(false)
    }

    fun applySearchMode(mode : Int) {
        // Mode 3 gives primary 20 and secondary 10, the same category and type pair that
        // getSearchMode reads as 3. An unknown mode gives 0 and 10, the same pair
        // resetSearchCriteria sets.
        SearchCriteriaManager.instance.setRange(mapModeToPrimary(mode), mapModeToSecondary(mode))
        if (!hasCriteriaChanged())
            resetSearchCriteria()
    }

    private fun mapModeToSecondary(mode: Int): Int {
        return when(mode) {
            0, 2, 4 -> 20
            else -> 10
        }
    }

    private fun mapModeToPrimary(mode: Int): Int {
        return when(mode) {
            0 -> 30
            1, 2 -> 10
            3, 4 -> 20
            else -> 0
        }
    }
}
