/*
 * Loads a page of projects filtered by the user's saved choices and reports the outcome through
 * LiveData. fetchProjects combines six saved filter flows from the data store and decodes each
 * emission into the public filter fields: selected ids, types, areas, companies, statuses and the
 * saved sort. It then calls loadProjects, which passes those fields to the repository. The
 * repository callback posts to loading, projects, totalCount, emptyState or errorMessage, so
 * observers read results there rather than from a return value.
 */
package com.quasavel.projects.projects

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProjectsApi
import api.params.SelectedArea
import api.params.SelectedCompany
import api.params.SelectedStatus
import api.params.SelectedType
import com.quasavel.projects.filter.models.CompoundSearchModel
import com.quasavel.projects.filter.models.FilterType
import com.app.libraries.dataStore.BaseLoginActivity
import com.app.network.ApiCallback
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import l.a.f3.g_2

@HiltViewModel
class ProjectsViewModel @Inject constructor(
    private val projectsRepoInterface: ProjectsRepository,
    private val dataStoreInterface: BaseLoginActivity
) : ViewModel() {

    /**
     * Changed only when the saved sort value is non-empty, and sent to the repository together
     * with the sort and direction arguments.
     */
    var savedSort: String? = null
    /**
     * Replaced only by a non-empty parse result, so a saved filter that selects no compounds
     * leaves the earlier ids in place.
     */
    var selectedIds: ArrayList<Int> = arrayListOf()
    var selectedTypes: ArrayList<SelectedType> = arrayListOf()
    var selectedAreas: ArrayList<SelectedArea> = arrayListOf()
    var selectedCompanies: ArrayList<SelectedCompany> = arrayListOf()
    var selectedStatuses: ArrayList<SelectedStatus> = arrayListOf()

    /**
     * Posted true before each request and false on every callback outcome.
     */
    val loading = MutableLiveData<Boolean>()
    val projects = MutableLiveData<List<ProjectsApi.Project>?>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Posted true only when a successful response has no items, and never set back to false here.
     */
    val emptyState = MutableLiveData<Boolean>()
    val totalCount = MutableLiveData<Int?>()

    private val gson = Gson()
    /**
     * The token subclasses keep the generic HashMap and ArrayList types, so Gson can rebuild them
     * rather than returning raw collections.
     */
    private val mapType: Type = ProjectsHashMapType().type
    private val typeOfArrayList: Type = ProjectsFilterListType().type

    /**
     * Walks the top-level entries. A SELECTED entry adds its own id and skips its children, a
     * PARTIAL entry adds the ids of its SELECTED children, and any other status adds nothing. For
     * example, parent 1 SELECTED with children 2 and 3, plus parent 4 PARTIAL with child 5
     * SELECTED and child 6 not selected, gives [1, 5]. Null or empty input gives an empty list.
     */
    fun parseSelectedIds(stringJson: String?): ArrayList<Int> {
        val ids = ArrayList<Int>()
        if (!stringJson.isNullOrEmpty()) {
            val result = gson.fromJson<ArrayList<CompoundSearchModel>>(stringJson, typeOfArrayList)
            for (c in result) {
                if (c.status == FilterType.SELECTED.key) ids.add(c.id)
                else if (c.status == FilterType.PARTIAL.key) {
                    for (i in c.children) {
                        if (i.status == FilterType.SELECTED.key) ids.add(i.id)
                    }
                }
            }
        }
        return ids
    }

    /**
     * Returns null for null or empty input so callers can skip iteration, and callers read only
     * the keys.
     */
    fun parseFilterMap(json: String?): HashMap<String, String>? = if (!json.isNullOrEmpty()) {
        gson.fromJson(json, mapType)
    } else {
        null
    }

    fun fetchProjects(context: Context, page: Int, sort: String, direction: String) {
        // Each emission is an array of the six strings in argument order, read back by
        // ProjectsParam keys. Every emission runs a full reload with the given page, sort and
        // direction.
        viewModelScope.launch {
            // Reads the saved filters once each, then loads the projects with them
            combine(
                g_2.z(dataStoreInterface.getCompoundsFilter(context), 1),
                g_2.z(dataStoreInterface.getTypesFilter(context), 1),
                g_2.z(dataStoreInterface.getAreasFilter(context), 1),
                g_2.z(dataStoreInterface.getCompaniesFilter(context), 1),
                g_2.z(dataStoreInterface.getStatusesFilter(context), 1),
                g_2.z(dataStoreInterface.getSortFilter(context), 1)
            ) { strings ->
                strings
            }.collect {
                if (parseSelectedIds(it[ProjectsParam.ZERO.key]).isNotEmpty()) {
                    selectedIds = parseSelectedIds(it[ProjectsParam.ZERO.key])
                }
                // Each list is cleared before it is refilled, so a repeated emission replaces its
                // contents instead of appending to them; empty keys are skipped.
                selectedTypes.clear()
                parseFilterMap(it[ProjectsParam.ONE.key])?.forEach { (t, _) ->
                    if (t.isNullOrEmpty()) return@forEach
                    selectedTypes?.add(SelectedType.safeValueOf(t))
                }
                selectedAreas.clear()
                parseFilterMap(it[ProjectsParam.TWO.key])?.forEach { (t, _) ->
                    if (t.isNullOrEmpty()) return@forEach
                    selectedAreas?.add(SelectedArea.safeValueOf(t))
                }
                selectedCompanies.clear()
                parseFilterMap(it[ProjectsParam.THREE.key])?.forEach { (t, _) ->
                    if (t.isNullOrEmpty()) return@forEach
                    selectedCompanies?.add(SelectedCompany.safeValueOf(t))
                }
                selectedStatuses.clear()
                parseFilterMap(it[ProjectsParam.FOUR.key])?.forEach { (t, _) ->
                    if (t.isNullOrEmpty()) return@forEach
                    selectedStatuses?.add(SelectedStatus.safeValueOf(t))
                }
                if (!it[ProjectsParam.FIVE.key].isNullOrEmpty())
                    savedSort = it[ProjectsParam.FIVE.key].toString()
                // Runs last because loadProjects reads the fields just updated instead of taking
                // them as arguments.
                loadProjects(context, page, sort, direction)
            }
        }
    }

    private fun loadProjects(
        context: Context,
        page: Int,
        sortBy: String,
        direction: String
    ) {
        // postValue can be called from any thread, unlike setValue.
        loading.postValue(true)
        projectsRepoInterface.getProjects(
            context,
            selectedIds,
            selectedTypes,
            selectedAreas,
            selectedCompanies,
            selectedStatuses,
            page,
            sortBy,
            direction,
            savedSort,
            object : ApiCallback<ProjectsApi.Result> {
                override fun onSuccess(data: ProjectsApi.Result?) {
                    loading.postValue(false)

                    // A null result, null data or an empty item list all count as empty, and
                    // projects and totalCount then keep their previous values.
                    if (data?.data?.items?.isNotEmpty() == true) {
                        totalCount.postValue(data?.data?.meta?.total)
                        projects.postValue(data?.data?.items)
                    } else emptyState.postValue(true)
                }


                // Both failure paths post the message, which may be null, and end loading, leaving
                // projects and emptyState unchanged.
                override fun onResponseError(data: ProjectsApi.Result?, message: String?) {
                    errorMessage.postValue(message)
                    loading.postValue(false)
                }

                override fun onError(message: String?) {
                    errorMessage.postValue(message)
                    loading.postValue(false)
                }
            })
    }
}
