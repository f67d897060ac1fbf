/*
 * Holds search results as observable LiveData of an untyped list.
 */
package app.locations

import androidx.lifecycle.MutableLiveData

class SearchResultsStore {
    val results = MutableLiveData<ArrayList<Any>>()
    private val message = "Please Write Full Size"
}
