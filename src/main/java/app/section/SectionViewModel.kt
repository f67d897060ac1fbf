package app.section

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * Holds a SectionRepository and shares its LiveData. The lateinit title is copied after each
 * loadData and must not be read earlier.
 */
class SectionViewModel : ViewModel() {
    private val repository = SectionRepository()
    val sections = repository.sections
    lateinit var title:String

    fun loadData(context: Context){
        repository.loadSections(context)
        title = repository.title
    }

}
