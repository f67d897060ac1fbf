/*
 * Holds two LiveData streams, one of SharedSignal values and one of ProjectSharedState payloads,
 * that any screen obtaining this ViewModel can post to and observe.
 */
package com.quasavel.projects.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SharedViewModel @Inject constructor() : ViewModel() {

    val sharedSignals: MutableLiveData<SharedSignal> = MutableLiveData()
    val sharedPayloads: MutableLiveData<ProjectSharedState> = MutableLiveData()

}
