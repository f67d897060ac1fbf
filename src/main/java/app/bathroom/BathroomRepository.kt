/*
 * Supplies the bathroom list and the sheet title. loadData builds models from FilterHelper values
 * and posts them to bathroomsLiveData, while the title comes from conditional fields read once
 * when the repository is built.
 */
package app.bathroom

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.FilterHelper
import app.listing4.ListingPreferences
import app.listing4.StringIds

class BathroomRepository(private val application: Application) {
    val bathroomsLiveData = MutableLiveData<ArrayList<BathroomDataModel>>()
    private val dataSource = ListingPreferences.getConditionalFields(application)

    fun getSelection() : PreparePropertyTypeAndSectionsQuery.Baths? {
        return dataSource?.baths
    }

    private fun loadBathrooms(context: Context): ArrayList<BathroomDataModel> {
        // A value with no title gets an empty number and one with no key gets id "-1". A null
        // source or a failed ArrayList cast gives an empty list.
        return FilterHelper().getPriceRange(context)?.values?.map {
            BathroomDataModel(it.title ?: "", it.key ?: "-1")
        } as? ArrayList<BathroomDataModel> ?: ArrayList()
    }

    // Falls back to the default title when the configured one is missing or blank
    fun getDisplayTitle(): String? {
        if (getSelection()?.title == null || getSelection()?.title?.trim().isNullOrEmpty()) {
          return application.getString(StringIds.bathroomsTitle)
        }

        return getSelection()?.title
    }

    fun loadData(context: Context) {
        bathroomsLiveData.postValue(loadBathrooms(context))
    }
}
