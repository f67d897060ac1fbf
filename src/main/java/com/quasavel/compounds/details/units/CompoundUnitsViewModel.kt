/*
 * Hilt-built view model for a compound's units screen. It keeps live data for the units, featured
 * units, a title and a selection, plus tab ids and separate lists of sell and rent units.
 */
package com.quasavel.compounds.details.units

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import projects.CompoundDetailsModel
import app.compounds.details.CompoundRepository

@HiltViewModel
class CompoundUnitsViewModel @Inject constructor(
  private val projectDetailsRepoInterface: CompoundRepository
) : ViewModel() {

  private var unitsLiveData = MutableLiveData<List<Any>>()
  private var featuredLiveData = MutableLiveData<List<Any>>()
  private var titleLiveData = MutableLiveData<String>()
  private var selectionLiveData = MutableLiveData<Any>()

  /**
   * Sell, all and default tabs share the id 1, and rent is 2.
   */
  private val sellTabId = 1
  private val rentTabId = 2
  private val allTabId = 1
  private val defaultTabId = 1

  private var sellUnits = ArrayList<CompoundDetailsModel>()
  private var rentUnits = ArrayList<CompoundDetailsModel>()
}
