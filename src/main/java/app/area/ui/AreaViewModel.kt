/*
 * Thin layer between the area dialog and AreaRepository: selections, the range and the unit text
 * go through the repository, while the earlier chosen area is read from the shared
 * ListingPreviewStore.
 */
package app.area.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class AreaViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set only by loadData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var title: String

    private val repository: AreaRepository = AreaRepository(application)

    private val selectedArea: MutableLiveData<Area> = repository.selectedAreaLiveData
    private val unitText: String = repository.unitLabelText
    /**
     * Both repository strings come from the same resource, so either one yields the same unit
     * text.
     */
    private val unitLabel: String = repository.unit

    val selectedAreaId: String
        get() {
            val liveData = ListingPreviewStore.areaData
            val area = liveData?.value
            // Empty string when the store has no LiveData or no area yet.
            return area?.id?.toString() ?: ""
        }

    val areaRange: PreparePropertyTypeAndSectionsQuery.LandArea?
        get() = repository.areaRange

    val selectedAreaLiveData: MutableLiveData<Area>
        get() = selectedArea

    fun getUnitLabel(): String = unitLabel

    fun selectArea(area: Area) {
        repository.selectArea(area)
    }

    fun loadData(context: Context) {
        title = context.getString(StringIds.area_title)
    }
}
