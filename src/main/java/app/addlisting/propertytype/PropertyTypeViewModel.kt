/*
 * Supplies the fixed pair of property-type options and the sheet title. It reads and writes the
 * chosen option through the shared ListingPreviewStore.
 */
package app.addlisting.propertytype

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class PropertyTypeViewModel(application: Application) : AndroidViewModel(application) {
    private val optionIdA = 1
    private val optionIdB = 2
     /**
      * Reading this before loadData throws UninitializedPropertyAccessException.
      */
     lateinit var title: String

    fun loadData(context: Context) {
        title = context.getString(StringIds.propertyTypeInMarket)
    }

    /**
     * Builds a new list on every call, with ids 1 and 2 in that order. Titles come from the given
     * context's resources.
     */
    fun getOptions(context: Context): ArrayList<PropertyTypeInMarketOption> {
        return arrayListOf(
            PropertyTypeInMarketOption(optionIdA, context.getString(StringIds.firstPropertyTypeInMarketOption)),
            PropertyTypeInMarketOption(optionIdB, context.getString(StringIds.secondPropertyTypeInMarketOption))
        )
    }

    fun getSelectedOption(): PropertyTypeInMarketOption? {
        return ListingPreviewStore.propertyTypeInMarketData?.value
    }

    /**
     * Writes to the shared store, which the getSelectedOption lookup reads when the sheet is next
     * opened.
     */
    fun saveOption(propertyTypeInMarketOption: PropertyTypeInMarketOption) {
        ListingPreviewStore.setSelectedPropertyTypeInMarket(propertyTypeInMarketOption)
    }
}
