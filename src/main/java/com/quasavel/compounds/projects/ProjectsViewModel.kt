/*
 * Loads compound projects for one city and publishes the results through LiveData. The caller
 * calls loadProjects, which reads the first stored value of seven cached filter flows. It decodes
 * them into location ids, enum filter lists and a search text, and fetchProjects then sends all of
 * these to the search repository. The filter fields are shared between the public setters and
 * loadProjects, and loadProjects overwrites most of them, so values set through setters before a
 * load are mostly replaced by the stored ones. The repository callback reports back through the
 * loading, error, empty, page-count and projects LiveData fields.
 */
package com.quasavel.compounds.projects

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.compound.CompoundSearchQuery
import app.compound.filter.CompoundSearchModel
import app.compound.filter.SelectionState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.listing7.FinishLevel
import app.listing7.PaymentType
import app.listing7.PriceRange
import app.listing7.ProjectFilterType
import app.listing7.ProjectStatus
import app.projects.CompoundSearchContract
import projects.FilterIndex
import app.repository.CacheRepository
import java.lang.reflect.Type
import javax.inject.Inject

@HiltViewModel
class ProjectsViewModel @Inject constructor(
    private val projectsRepoInterface: CompoundSearchContract,
    private val dataStoreInterface: CacheRepository,
) :
    ViewModel() {
    /**
     * Location filter sent to the repository. Every loadProjects call replaces it with the
     * parseLocationIds result, which is never null.
     */
    private var selectedIds: ArrayList<Int>? = arrayListOf()
    /**
     * If a setter stores null here, or in the three lists below, loadProjects leaves it null,
     * because its clear and add calls go through safe calls. It stays null until a setter passes a
     * list.
     */
    private var statuses: ArrayList<ProjectStatus>? = arrayListOf()
    private var finishLevels: ArrayList<FinishLevel>? = arrayListOf()
    private var paymentTypes: ArrayList<PaymentType>? = arrayListOf()
    private var priceRanges: ArrayList<PriceRange>? = arrayListOf()
    private var filterTypes: ArrayList<ProjectFilterType>? = arrayListOf()
    /**
     * loadProjects overwrites this only when the stored text is non-empty, so a stored empty value
     * keeps the text from setCompoundSearch or from an earlier load.
     */
    private var searchText: String? = null

    val loadingLiveData = MutableLiveData<Boolean>()
    val projectsLiveData = MutableLiveData<List<CompoundSearchQuery.CompoundItem>?>()
    val errorLiveData = MutableLiveData<String>()
    val emptyLiveData = MutableLiveData<Boolean>()
    val pageLiveData = MutableLiveData<Int?>()

    /**
     * Each setter copies the caller's list into a new ArrayList, so later changes to the caller's
     * list do not reach the filter. A null argument stores null.
     */
    fun setLocationIds(ids: MutableList<Int>?) { selectedIds = ids?.let { ArrayList(it) } }
    fun setStatuses(values: MutableList<ProjectStatus>?) { statuses = values?.let { ArrayList(it) } }
    fun setFinishLevels(values: MutableList<FinishLevel>?) { finishLevels = values?.let { ArrayList(it) } }
    fun setPaymentTypes(values: MutableList<PaymentType>?) { paymentTypes = values?.let { ArrayList(it) } }
    fun setPriceRanges(values: MutableList<PriceRange>?) { priceRanges = values?.let { ArrayList(it) } }
    fun setDeveloperFilters(values: MutableList<ProjectFilterType>?) { filterTypes = values?.let { ArrayList(it) } }
    fun setCompoundSearch(text: String?) { searchText = text }
    private val gson = Gson()
    /**
     * TypeToken keeps the generic element types that erasure would drop, so Gson builds the right
     * map and list types.
     */
    private val hashMapType: Type = object : TypeToken<HashMap<String, String>>(){}.type
    private val typeOfArrayList: Type = object : TypeToken<ArrayList<CompoundSearchModel>>() {}.type

    fun loadProjects(
        context: Context,
        cityId: Int,
        sort: String,
        direction: String
    ) {
        // Every flow is cut to one value, so combine emits at most once and fetchProjects runs at
        // most once per call. If any flow completes without emitting, combine emits nothing and no
        // request is made.
        viewModelScope.launch {
            // Reads the first stored value of every filter, then loads the projects with them
            combine(
                listOf(
                    dataStoreInterface.observeCities(context).take(1),
                    dataStoreInterface.observeDistricts(context).take(1),
                    dataStoreInterface.observeCompounds(context).take(1),
                    dataStoreInterface.observeRegions(context).take(1),
                    dataStoreInterface.observeFavorites(context).take(1),
                    dataStoreInterface.observeAreas(context).take(1),
                    dataStoreInterface.observeSearches(context).take(1),
                )
            ) { it }.collect { filter ->
                selectedIds = parseLocationIds(filter[FilterIndex.ZERO.key])

                // The lists are refilled from the stored filters on every call, so a deselected
                // value does not stay. Only map keys are used; the values are ignored.
                listOf(statuses, finishLevels, paymentTypes, priceRanges, filterTypes).forEach { it?.clear() }
                // Null keys pass this check and empty keys are skipped. For example, the map {"":
                // "x", "A": "y"} adds only the value for "A".
                parseFilterKeys(filter[FilterIndex.ONE.key])?.forEach {
                    if (it.key?.isEmpty() != true) statuses?.add(ProjectStatus.safeValueOf(it.key))
                }
                parseFilterKeys(filter[FilterIndex.TWO.key])?.forEach {
                    if (it.key?.isEmpty() != true) finishLevels?.add(FinishLevel.safeValueOf(it.key))
                }
                parseFilterKeys(filter[FilterIndex.THREE.key])?.forEach {
                    if (it.key?.isEmpty() != true) paymentTypes?.add(PaymentType.safeValueOf(it.key))
                }
                parseFilterKeys(filter[FilterIndex.FOUR.key])?.forEach {
                    if (it.key?.isEmpty() != true) priceRanges?.add(PriceRange.safeValueOf(it.key))
                }
                parseFilterKeys(filter[FilterIndex.FIVE.key])?.forEach {
                    if (it.key?.isEmpty() != true) filterTypes?.add(ProjectFilterType.safeValueOf(it.key))
                }
                if (!filter[FilterIndex.SIX.key].isNullOrEmpty()) searchText =
                    filter[FilterIndex.SIX.key]

                // Runs inside collect, after every filter field has been refreshed from the stored
                // values.
                fetchProjects(context, cityId, sort, direction)
            }
        }
    }

    /**
     * Uses postValue throughout, so the callbacks may run on any thread.
     */
    private fun fetchProjects(context: Context, cityId: Int, sort: String, direction: String) {
        loadingLiveData.postValue(true)
        projectsRepoInterface.searchCompoundLocations(
            context,
            selectedIds,
            statuses,
            finishLevels,
            paymentTypes,
            priceRanges,
            filterTypes,
            cityId, sort, direction, searchText, object : ResponseCallback<CompoundSearchQuery.Data3> {
                override fun onError(message: String?) {
                    errorLiveData.postValue(message)
                    loadingLiveData.postValue(false)
                }

                // This path ignores the data and posts the message to errorLiveData, the same as
                // onError.
                override fun onSuccessWithToken(data: CompoundSearchQuery.Data3?, message: String?) {
                    errorLiveData.postValue(message)
                    loadingLiveData.postValue(false)
                }

                override fun onSuccess(data: CompoundSearchQuery.Data3?) {
                    loadingLiveData.postValue(false)
                    // On an empty result, projects and totalPages keep their previous values; a
                    // later result with projects clears the empty flag.
                    if (data?.compoundList?.data.isNullOrEmpty())
                        emptyLiveData.postValue(true)
                    else {
                        emptyLiveData.postValue(false)
                        // totalPages may be null when the response has no paginate object, so
                        // observers get a null page count.
                        pageLiveData.postValue(data?.compoundList?.paginate?.totalPages)
                        projectsLiveData.postValue(data?.compoundList?.data)
                    }
                }
            })
    }

    /**
     * Turns the stored location tree into ids. A SELECTED entry gives its own id, and a PARTIAL
     * entry gives only its SELECTED direct children. For example, [{id 1, SELECTED}, {id 2,
     * PARTIAL, children [{id 5, SELECTED}, {id 6, other}]}] gives [1, 5]. Entries with any other
     * status add nothing, and grandchildren are not examined.
     */
    fun parseLocationIds(stringJson: String?): java.util.ArrayList<Int> {
        return if (!stringJson.isNullOrEmpty()) {
            try {
                gson.fromJson<ArrayList<CompoundSearchModel>>(
                    stringJson, typeOfArrayList
                ).flatMap { location ->
                    when (location.status) {
                        SelectionState.SELECTED.key -> {
                            arrayListOf(location.id)
                        }

                        SelectionState.PARTIAL.key -> {
                            // Only take children that are "selected"
                            location.children.filter { sub ->
                                sub.status == SelectionState.SELECTED.key
                            }.map { sub ->
                                sub.id
                            }

                        }

                        else -> listOf()
                    }

                }.toCollection(ArrayList())
            } catch (e: Exception) {
                // Unparseable JSON yields an empty list, so no location filter is sent.
                ArrayList()
            }
        } else
            ArrayList()
    }

    /**
     * Returns null for null or empty input, which loadProjects then skips. Otherwise it decodes a
     * string-to-string map, and the caller reads only its keys. Gson exceptions from malformed
     * JSON are not caught here and reach the caller.
     */
    fun parseFilterKeys(json: String?): java.util.HashMap<String, String>? {
        return if (!json.isNullOrEmpty()) {
            gson.fromJson<java.util.HashMap<String, String>>(
                json, hashMapType
            )
        } else
            null
    }
}
