/*
 * Holds the state for the filter screens. It runs compound and location searches through ApiClient
 * and turns each callback into LiveData for loading, results, emptiness and messages. It also
 * passes save and read calls on to the injected data store. Each search sets loading to true
 * before it starts, and every callback sets it back to false, so observers can pair the two.
 * Filter option lists come straight from the repository into filtersLiveData, while stored
 * selections are exposed as Flows turned into LiveData, and two helpers decode stored JSON with
 * Gson into a readable TextView summary.
 */
package com.quasavel.projects.filter

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.quasavel.projects.filter.common.CompoundSearchModel
import com.quasavel.projects.filter.common.FilterOption
import com.quasavel.projects.filter.common.FilterType
import com.quasavel.projects.filter.repository.FiltersRepoInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import lib.core.data.store.DataStoreInterface
import lib.core.network.ApiCallback
import lib.core.network.ApiClient
import lib.remote.call.ApiCall
import query.CompoundLocationsQuery
import query.CompoundSearchQuery
import java.lang.reflect.Type
import javax.inject.Inject

@HiltViewModel
class FilterViewModel @Inject constructor(
    private val dataStoreInterface: DataStoreInterface,
    private val filtersRepoInterface: FiltersRepoInterface,
) : ViewModel() {

    /**
     * Network callbacks write these fields with postValue, so observers receive each update on the
     * main thread.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val compoundsLiveData = MutableLiveData<MutableList<CompoundSearchQuery.Compound>>()
    val locationsLiveData = MutableLiveData<MutableList<CompoundLocationsQuery.CompoundLocation>>()
    val messageLiveData = MutableLiveData<String>()
    /**
     * Only ever posted as true, when a search succeeds with a null or empty list; nothing here
     * resets it to false.
     */
    val emptyLiveData = MutableLiveData<Boolean>()
    val filtersLiveData = MutableLiveData<ArrayList<FilterOption>>()
    /**
     * Set on the main thread by setSelectedFilters; the keys are Int and the values are the
     * selected names.
     */
    val selectedLiveData = MutableLiveData<HashMap<Int, String>>()

    private var callCompounds: ApiCall<CompoundSearchQuery.Data>? = null
    /**
     * Read-only view of the last compound search call, so a caller can cancel it before starting
     * another.
     */
    val compoundsCall: ApiCall<CompoundSearchQuery.Data>? get() = callCompounds

    suspend fun saveSearchFilters(context: Context, filters: HashMap<String, String>) {
        dataStoreInterface.saveSearchFilters(context, filters)
    }

    /**
     * Leaves the TextView untouched when the JSON is null or empty. Otherwise it keeps the names
     * whose state matches the SELECTED or PARTIAL key: A selected, B partial and C in another
     * state give "A, B". If no item matches, the text becomes empty.
     */
    fun setSelectedFiltersText(stringJson: String?, textView: TextView) {
        val filter = arrayListOf<String?>()
        if (!stringJson.isNullOrEmpty()) {
            val list = gson.fromJson<ArrayList<CompoundSearchModel>>(stringJson, typeOfArrayList)
            for (item in list) {
                if (item.state == FilterType.SELECTED.key || item.state == FilterType.PARTIAL.key) {
                    filter.add(item.name)
                }
            }
            textView.text = filter.joinToString()
        }
    }

    /**
     * Joins the stored map's values with ", " in HashMap iteration order, so {"1":"X","2":"Y"}
     * gives "X, Y". An empty map falls back to the string resource lbl, and null or empty JSON
     * leaves the view as it is.
     */
    fun setSelectedCompoundText(stringJson: String?, textView: TextView, lbl: Int, context: Context) {
        if (!stringJson.isNullOrEmpty()) {
            val hashMap = gson.fromJson<HashMap<String, String>>(stringJson, type)
            val long = hashMap.values.joinToString()
            textView.text = if (long.isNotEmpty()) long else context.getString(lbl)
        }
    }

    fun searchCompounds(context: Context, compoundName: String) {
        loadingLiveData.postValue(true)
        val api = ApiClient.getInstance()
        val body = CompoundSearchQuery.builder().keywordSearch(compoundName).build()
        callCompounds = api.execute(context, body, object : ApiCallback<CompoundSearchQuery.Data> {

            override fun onFailure(message: String?) {
                messageLiveData.postValue(message)
                loadingLiveData.postValue(false)
            }

            override fun onError(baseAPI: CompoundSearchQuery.Data?, url: String?) {
                // On the error path the url is posted as the text to show, not a message.
                messageLiveData.postValue(url)
                loadingLiveData.postValue(false)
            }

            override fun onSuccess(baseAPI: CompoundSearchQuery.Data?) {
                // Loading is cleared before the results are posted, so an observer sees loading
                // end before the list or the empty flag arrives.
                loadingLiveData.postValue(false)
                val data = baseAPI?.compoundSearch()?.compounds()
                if (!data.isNullOrEmpty()) {
                    compoundsLiveData.postValue(data)
                } else {
                    emptyLiveData.postValue(true)
                }
            }
        })
    }

    /**
     * Works the same way as searchCompounds but queries the locations under parentId. Results go
     * to locationsLiveData, and it shares the loading, message and empty fields with compound
     * search.
     */
    fun searchLocations(context: Context, parentId: Int) {
        loadingLiveData.postValue(true)
        val api = ApiClient.getInstance()
        val body = CompoundLocationsQuery.builder().compoundLocationParentId(parentId).build()
        callLocations = api.execute(context, body, object : ApiCallback<CompoundLocationsQuery.Data> {

            override fun onFailure(message: String?) {
                messageLiveData.postValue(message)
                loadingLiveData.postValue(false)
            }

            override fun onError(baseAPI: CompoundLocationsQuery.Data?, url: String?) {
                messageLiveData.postValue(url)
                loadingLiveData.postValue(false)
            }

            override fun onSuccess(baseAPI: CompoundLocationsQuery.Data?) {
                loadingLiveData.postValue(false)
                val data = baseAPI?.compoundLocations()
                if (!data.isNullOrEmpty()) {
                    locationsLiveData.postValue(data)
                } else {
                    emptyLiveData.postValue(true)
                }
            }
        })
    }

    private val gson: Gson = Gson()

    /**
     * TypeTokens keep the generic type arguments that Gson needs, which a plain class literal
     * would erase.
     */
    private val type: Type = object : TypeToken<HashMap<String, String>>() {}.type
    private val typeOfArrayList: Type = object : TypeToken<ArrayList<CompoundSearchModel>>() {}.type

    suspend fun saveString(context: Context, value: String) {
        dataStoreInterface.saveString(context, value)
    }

    suspend fun saveMap(context: Context, value: HashMap<String, String>) {
        dataStoreInterface.saveMap(context, value)
    }

    private var callLocations: ApiCall<CompoundLocationsQuery.Data>? = null

    fun loadCategoryFilters(context: Context) {
        // These loaders assign with value rather than postValue, so they must run on the main
        // thread.
        filtersLiveData.value = filtersRepoInterface.getCategoryFilters(context)
    }

    fun loadPriceFilters(context: Context) {
        filtersLiveData.value = filtersRepoInterface.getPriceFilters(context)
    }

    fun loadAreaFilters(context: Context) {
        filtersLiveData.value = filtersRepoInterface.getAreaFilters(context)
    }

    fun loadRoomFilters(context: Context) {
        filtersLiveData.value = filtersRepoInterface.getRoomFilters(context)
    }


    suspend fun saveFilterList(context: Context, value: ArrayList<CompoundSearchModel>) {
        dataStoreInterface.saveFilterList(context, value)
    }

    suspend fun saveCategoryMap(context: Context, value: HashMap<String, String>) {
        dataStoreInterface.saveCategoryMap(context, value)
    }

    suspend fun saveAreaMap(context: Context, value: HashMap<String, String>) {
        dataStoreInterface.saveAreaMap(context, value)
    }

    /**
     * asLiveData collects the store's Flow only while the LiveData has active observers.
     */
    fun getCategoryFlow(context: Context) = dataStoreInterface.getCategoryFlow(context).asLiveData()
    fun getPriceFlow(context: Context) = dataStoreInterface.getPriceFlow(context).asLiveData()
    fun setSelectedFilters(hashMap: HashMap<Int, String>) {
        selectedLiveData.value = hashMap
    }


    fun getAreaFlow(context: Context) = dataStoreInterface.getAreaFlow(context).asLiveData()
    fun getRoomFlow(context: Context) = dataStoreInterface.getRoomFlow(context).asLiveData()
    fun getCityFlow(context: Context) = dataStoreInterface.getCityFlow(context).asLiveData()
    fun getDistrictFlow(context: Context) = dataStoreInterface.getDistrictFlow(context).asLiveData()
}
