/*
 * Passes bedroom data from the repository to the dialog. The list LiveData is the repository's own
 * object, so each fetch reaches existing observers. The title is computed once when the view model
 * is created.
 */
package app.addlisting.bedroom

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class BedroomViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BedroomRepository(application)

    private val bedroomsLiveData = repository.bedroomsLiveData

    val bedrooms: MutableLiveData<ArrayList<BedroomDataModel>>
        get() = bedroomsLiveData

    /**
     * Fixed at construction. Later changes to the saved rooms do not change it.
     */
    val title: String? = repository.getDisplayText()

    fun loadData(context: Context) {
        repository.fetchBedrooms(context)
    }

}
