package com.quasavel.mynotifiers.list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.base.notifiers.data.repository.NotifiersRepository

/**
 * The repository property is assigned from the constructor argument.
 */
class MyNotifiersViewModel(repository: NotifiersRepository?) : ViewModel() {

    /**
     * [repository] Repository of the notifiers, assigned at construction
     */
    var repository: NotifiersRepository? = null
        private set

    /**
     * [createdNotifiersList] List of the Created Notifiers , It is null at launch
     */
    val createdNotifiersList: MutableLiveData<ArrayList<*>?> = MutableLiveData()
    /**
     * [historyNotifiersList] List of the History Notifiers , It is null at launch
     */
    val historyNotifiersList: MutableLiveData<ArrayList<*>?> = MutableLiveData()


    init {
        // Only a non-null repository is accepted
        if (repository == null) throw NullPointerException()
        this.repository = repository
        // Both lists hold null until something posts a value.
        createdNotifiersList.value = null
        if (repository == null) throw NullPointerException()
        historyNotifiersList.value = null
    }
}
