/*
 * Builds the floor choices from the size range that FilterHelper returns and publishes them
 * through LiveData. It also resolves the sheet title from the conditional fields that
 * ListingPreferences held when the repository was constructed.
 */
package app.floor2

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.FilterHelper
import app.listing4.ListingPreferences
import app.listing4.StringIds

class FloorRepository(private val application: Application) {
    private var floors = MutableLiveData<ArrayList<FloorDataModel>>()
    /**
     * Read once at construction, so later changes to the stored conditional fields are not seen by
     * this instance.
     */
    private var source = ListingPreferences.getConditionalFields(application)

    private fun fetchFloors(context: Context) : ArrayList<FloorDataModel> {
        val fl = FilterHelper().getSizeRange(context)
        // A null range or null values gives an empty list; null titles become "" and null keys
        // become "-1".
        val list = fl?.values?.map {
            FloorDataModel(it.title ?: "",it.key ?: "-1")
        } as? ArrayList<FloorDataModel> ?: ArrayList()

        return list
    }

    fun loadFloors(context: Context) {
        // postValue hands the list to observers asynchronously on the main thread, so it may be
        // called off the main thread.
        floors.postValue(fetchFloors(context))
    }

    fun getFloors() = floors

    fun getCurrentTitle(): String? {
        // A null or blank title from the conditional fields falls back to the floorTitle string
        // resource.
        return if(getCurrentInfo()?.title.isNullOrBlank()) {
            application.getString(StringIds.floorTitle)
        } else getCurrentInfo()?.title
    }

    fun getCurrentInfo(): PreparePropertyTypeAndSectionsQuery.Floor? = source?.floor
}
