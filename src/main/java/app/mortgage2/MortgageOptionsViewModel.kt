/*
 * Gives the mortgage sheet the options and the current choice held in ListingPreviewStore, sends a
 * new choice back to it, and holds the sheet's title.
 */
package app.mortgage2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class MortgageOptionsViewModel(
    application:Application
) : AndroidViewModel(application) {

    val options: LiveData<ArrayList<MortgageOption>>?
        get() = ListingPreviewStore.mortgageOptionsData

    val selectedOption: MortgageOption?
        get() = ListingPreviewStore.mortgageOptionData?.value

    fun selectOption(mortgageOption: MortgageOption?) {
        ListingPreviewStore.selectMortgageOption(mortgageOption)
    }
    /**
     * Reading this before loadData has run throws, which is why the sheet calls loadData in
     * onCreate.
     */
    lateinit var title: String

    fun loadData(context: Context) {
        title = context.getString(StringIds.mortgageOptionsTitle)
    }
}
