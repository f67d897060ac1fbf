/*
 * Supplies the floor options and heading for the floor picker. The stored conditional fields are
 * read once, when the repository is built. requestFloors turns FilterHelper's room range into
 * FloorDataModel items and posts them to floorsData, which the view model exposes.
 */
package addlisting.floors

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.FilterHelper
import app.listing4.ListingPreferences
import app.listing4.StringIds

class FloorsRepository(private val application: Application) {
    var floorsData = MutableLiveData<ArrayList<FloorDataModel>>()
        private set

    private var store = ListingPreferences.getConditionalFields(application)

    val currentFloor: PreparePropertyTypeAndSectionsQuery.Floors? get() = store?.floors

    // Falls back to the default title when the stored floor title is missing or blank
    val floorTitle: String?
        get() {
            // A title of only spaces counts as missing, so "  " gives the default title.
            if (currentFloor?.title != null && !currentFloor?.title?.let {
                    it.trim().isEmpty() }!!) {
                return currentFloor?.title
            }
            return application.getString(StringIds.defaultFloorTitle)
        }

    private fun loadFloors(context: Context): ArrayList<FloorDataModel> {
        val floors = FilterHelper().getRoomRange(context)
        // A missing title becomes "", a missing key becomes "-1", and a null range gives an empty
        // list.
        return floors?.values?.map {
            FloorDataModel(
                it.title ?: "",
                it.key ?: "-1"
            )
        } as? ArrayList<FloorDataModel> ?: ArrayList()
    }

    fun requestFloors(context: Context) {
        val floors = loadFloors(context)
        // postValue allows calls off the main thread; observers get the list on a later
        // main-thread pass.
        floorsData.postValue(floors)
    }
}
