/*
 * Loads section types into LiveData and reads the section title string. setValue is used, so
 * loadSections must run on the main thread. The lateinit title can be read only after
 * loadSections.
 */
package app.section

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class SectionRepository {
    lateinit var title:String
    val sections = MutableLiveData<ArrayList<SectionTypeDataModel>>()

    fun loadSections(context: Context) {
        sections.value = ListingPreviewStore
            .getSectionTypes(context)
        title = context
            .getString(StringIds.section)
    }

}
