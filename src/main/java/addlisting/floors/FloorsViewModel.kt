/*
 * Passes the repository's floor list and heading to the dialog, and sends loadData to
 * requestFloors. The heading is read once, when the view model is built.
 */
package addlisting.floors

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

class FloorsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: FloorsRepository = FloorsRepository(application)
    var floorsLiveData = repository.floorsData
        private set
    val title = repository.floorTitle
    fun loadData(context: Context) {
        repository.requestFloors(context)
    }

}
