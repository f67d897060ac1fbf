/*
 * Links the bottom sheet to FinishTypeRepository for loading and to the shared ListingPreviewStore
 * for the current choice; title is computed once, when the view model is created.
 */
package app.finishtype

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.listing4.ListingPreviewStore

@SuppressLint("StaticFieldLeak")
class FinishTypeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = FinishTypeRepository(application)
    val finishTypesLiveData = repository.finishTypes
    val title = repository.getSelectedTitle()

    fun selectFinishType(finishTypeDataModel: FinishTypeDataModel?) {
        // The choice goes to a shared store rather than into this view model, so it outlives the
        // sheet.
        ListingPreviewStore.setFinishType(finishTypeDataModel)
    }

    fun getSelectedFinishType(): FinishTypeDataModel? {
        val finishTypeLiveData = ListingPreviewStore.finishTypeData
        // Null when the store has no LiveData or it holds no value yet.
        return finishTypeLiveData?.value
    }

    fun refresh() {
        repository.loadFinishTypes()
    }
}
