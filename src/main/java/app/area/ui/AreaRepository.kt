/*
 * Keeps the area chosen in the dialog as LiveData, and exposes title and unit strings from
 * resources plus an optional land-area range from stored listing preferences. The conditional
 * fields are read once, when the repository is built, so areaRange shows them as they were at that
 * moment.
 */
package app.area.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.ListingPreferences
import app.listing4.StringIds

class AreaRepository(private val application: Application) {
    private val selectedArea = MutableLiveData<Area>()
    private val unitText: String = application.getString(StringIds.areaUnit)
    private val unitLabel: String = application.getString(StringIds.areaUnit)
    private var liveConditionalValue = ListingPreferences.getConditionalFields(application)
    private val title: String = application.getString(StringIds.area_title)

    val selectedAreaLiveData: MutableLiveData<Area>
        get() = selectedArea

    val areaRange: PreparePropertyTypeAndSectionsQuery.LandArea?
        get() = liveConditionalValue?.getLandArea()

    val unit: String
        get() = unitText

    val unitLabelText: String
        get() = unitLabel

    fun selectArea(area: Area) {
        selectedArea.value = area
    }
}
