/*
 * Supplies the bedroom choices and the title text. The saved rooms come from ListingPreferences
 * once, at construction. The option list is built on each fetch from FilterHelper's year range and
 * posted to a LiveData that the view model shares.
 */
package app.addlisting.bedroom

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.FilterHelper
import app.listing4.ListingPreferences
import app.listing4.StringIds

class BedroomRepository(
    private val application: Application
) {

    val bedroomsLiveData: MutableLiveData<ArrayList<BedroomDataModel>> =
        MutableLiveData()
    private val dataSource: PreparePropertyTypeAndSectionsQuery.ConditionalFields?


    init {
        dataSource = ListingPreferences.getConditionalFields(application)
    }

    fun fetchBedrooms(context: Context) {
        // postValue can be called from any thread. Observers get the list later on the main
        // thread, not during this call.
        bedroomsLiveData.postValue(loadBedrooms(context))

    }

    private fun loadBedrooms(context: Context): ArrayList<BedroomDataModel> {
        // Missing titles become "" and missing keys become "-1". A null range, or a result that is
        // not an ArrayList, yields an empty list instead of null.
        return FilterHelper().getYearRange(context)?.values?.map {
            BedroomDataModel(it.title?: "", it.key?: "-1")
        } as? ArrayList<BedroomDataModel> ?: ArrayList()
    }

    /**
     * Reads the snapshot taken in init, so later changes to the preferences are not seen by this
     * instance.
     */
    fun getSavedBedroom(): PreparePropertyTypeAndSectionsQuery.Rooms? {
        return dataSource?.rooms
    }

    // Falls back to the default title when the saved one is missing or blank
    fun getDisplayText(): String? {
        return if (getSavedBedroom()?.title == null || getSavedBedroom()?.title?.trim()?.isEmpty()!!) {
            application.getString(StringIds.bedroomsTitle)
        } else {
            getSavedBedroom()?.title

        }
    }

}
