package app.bathroom

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Exposes the repository's own LiveData, so lists posted by BathroomRepository.loadData reach
 * observers of bathroomsLiveData. The title is computed once, when the model is created.
 */
class BathroomViewModel(application: Application) : AndroidViewModel(application)  {
    val bathroomsLiveData: MutableLiveData<ArrayList<BathroomDataModel>>
    private val repository: BathroomRepository = BathroomRepository(application)
    val title = repository.getDisplayTitle()

    init {
        bathroomsLiveData = repository.bathroomsLiveData  }

    fun loadData(context: Context) {
        repository.loadData(context)
    }
}
