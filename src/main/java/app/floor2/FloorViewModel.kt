/*
 * Holds one FloorRepository per fragment scope and exposes its floor LiveData and title. The title
 * is computed once at construction.
 */
package app.floor2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import android.content.Context

class FloorViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = FloorRepository(application)
    private var floors = repository.getFloors()
    val title = repository.getCurrentTitle()

    fun getFloors() = floors

    fun loadData(context: Context) {
        repository.loadFloors(context)
    }
}
