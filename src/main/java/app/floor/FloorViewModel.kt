/*
 * Thin AndroidViewModel over FloorRepository. It shares the repository's floors LiveData and reads
 * the title once, at construction.
 */
package app.floor

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

class FloorViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val repository = FloorRepository(application)
    val floors = repository.floors
    val title = repository.getSelectedFloorName()

    fun loadData(context: Context){
        repository.fetchFloors(context)
    }

}
