/*
 * Reads the finish-type field from the stored conditional listing fields once, when the repository
 * is constructed. It exposes that field's title, with a fallback, and its values as
 * FinishTypeDataModel lists through finishTypes.
 */
package app.finishtype

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.listing4.ListingPreferences
import app.listing4.StringIds

class FinishTypeRepository(
    private val application:Application
    ) {

    val finishTypes = MutableLiveData<ArrayList<FinishTypeDataModel>>()

    private  val conditionalFields  =
        ListingPreferences.getConditionalFields(application)
    private fun getCurrentData() = conditionalFields?.finishType

    fun getSelectedTitle(): String?
    {
        // a blank title falls back to the default label
        return if(getCurrentData()?.title == null || getCurrentData()?.title?.trim()?.isEmpty()!!) application.getString(StringIds.finishType)else  getCurrentData()?.title
    }

    fun loadFinishTypes()
    {
       val data = ArrayList<FinishTypeDataModel>().apply {
           getCurrentData()?.values?.map {
               val key = it.key
               val title = it.title
               // Values that lack a key or a title are skipped; with no stored field, an empty
               // list is still set.
               if(key != null && title != null) this.add(FinishTypeDataModel(key,title))
           }
       }
        finishTypes.value = data
    }



}
