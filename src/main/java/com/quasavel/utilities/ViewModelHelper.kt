package com.quasavel.utilities

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates (or finds) an activity's view model with the default factory. */
object ViewModelHelper {
    fun <T : ViewModel> create(activity: FragmentActivity, type: Class<T>): T =
        ViewModelProvider(activity)[type]
}
