/*
 * Supplies build-year options and the current selection for the picker. The stored conditional
 * fields are read once, when the repository is built, and give the selected item and its display
 * name. fetchFloors maps the status range from FilterHelper into list items and publishes them
 * through the floors LiveData.
 */
package app.floor

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.FilterHelper
import app.listing4.ListingPreferences
import app.listing4.StringIds

class FloorRepository(
    private val application: Application
) {
    val floors = MutableLiveData<ArrayList<BuildYearDataModel>>()

    private val dataStore: PreparePropertyTypeAndSectionsQuery.ConditionalFields? =
        ListingPreferences.getConditionalFields(application)

    fun getSelectedFloor(): PreparePropertyTypeAndSectionsQuery.YearBuild? {
        return dataStore?.yearBuild
    }

    fun getSelectedFloorName(): String? {
        val floor = getSelectedFloor()?.title
        // A null or blank stored title falls back to the default build-year string resource.
        return if (floor.isNullOrBlank()) {
            application.getString(StringIds.buildYearTitle)
        } else {
            floor
        }
    }

    private fun loadFloors(
        context: Context
    ): ArrayList<BuildYearDataModel> {
        val floor = FilterHelper()
            .getStatusRange(context)

        val mappedFloors = floor
            ?.values
            ?.map {
                // A missing title becomes an empty string and a missing key becomes "-1", so each
                // mapped item has non-null fields.
                BuildYearDataModel(
                    it.title?:"",
                    it.key?:"-1",
                )
            }

        // A null range yields an empty list.
        return ArrayList(mappedFloors.orEmpty())
    }

    fun fetchFloors(context: Context) {
        // postValue may be called from any thread and hands the list to observers later on the
        // main thread, not during this call.
        floors.postValue(loadFloors(context))
    }

}
