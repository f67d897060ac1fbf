package app.mortgage.availability

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class MortgageAvailabilityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reading title before loadData throws UninitializedPropertyAccessException.
     */
    lateinit var title: String

    // IDs estables para distinguir las opciones
    private val firstOptionId = 1
    /**
     * The ids are fixed: the first option carries 1 and the second carries 0. Titles come from
     * resources.
     */
    private val secondOptionId = 0

    /** Returns the currently selected option (if any) by querying the store. */
    fun getSelectedOption(): MortgageAvailabilityOption? {
        // This returns null when the store holds no option.
        return ListingPreviewStore.mortgageAvailabilityData?.value
    }

    fun getOptions(context: Context): ArrayList<MortgageAvailabilityOption> {
        // A new list is built on each call, and its order defines the adapter positions.
        return arrayListOf(
            MortgageAvailabilityOption(firstOptionId, context.getString(StringIds.firstOptionLabel)),
            MortgageAvailabilityOption(secondOptionId, context.getString(StringIds.secondOptionLabel))
        )
    }

    /** Saves the selected option into the store. */
    fun saveSelectedOption(mortgageAvailabilityOption: MortgageAvailabilityOption) {
        ListingPreviewStore.setMortgageAvailabilityOption(mortgageAvailabilityOption)
    }

    /** Load static UI text (title). */
    fun loadData(context: Context) {
        title = context.getString(StringIds.availabilityOptionsTitle)
    }
}
