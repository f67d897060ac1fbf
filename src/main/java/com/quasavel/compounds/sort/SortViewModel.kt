/*
 * Holds the sort options for a screen: loadSorts fetches them from the injected source using the
 * given context and publishes the list through results.
 */
package com.quasavel.compounds.sort

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compounds.sort.SortSelect as SortItem
import app.compounds.sort.SortItemSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SortViewModel @Inject constructor(
    private val repository: SortItemSource
) : ViewModel() {

    val results = MutableLiveData<ArrayList<SortItem>>()

    fun loadSorts(context: Context) {
        // Assigning value works only on the main thread.
        results.value = repository.getSortItems(context)
    }
}
