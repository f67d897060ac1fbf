/*
 * Exposes sort options as LiveData: loadSortOptions gets the list directly from the injected
 * SortRepository and assigns it with value, which LiveData only allows on the main thread.
 */
package com.quasavel.projects.sort

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SortViewModel @Inject constructor(private val sortRepoInterface: SortRepository) : ViewModel() {

    val sortedOptions: MutableLiveData<ArrayList<SortOption>> = MutableLiveData()

    fun loadSortOptions(context: Context) {
        sortedOptions.value = sortRepoInterface.getSortOptions(context)
    }
}
