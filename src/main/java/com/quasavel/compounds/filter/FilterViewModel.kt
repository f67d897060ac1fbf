/*
 * Backs a compound filter screen by running compound-name and compound-location GraphQL queries
 * through QueryExecutor and posting the outcome to loading, message, noResults, compounds and
 * compoundLocations. Filter choices are written through CacheRepository by the suspend save
 * methods and read back as LiveData by the get...Text methods, so saved values reach observers
 * through the repository and not through this class. Static option lists flow from
 * ProjectFilterSource into selectedFilters. The two show methods render stored JSON strings into a
 * TextView.
 */
package com.quasavel.compounds.filter

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.apollographql.apollo.ApolloCall
import app.compound.CompoundLocationsQuery
import app.compound.CompoundSearchQuery
import app.compound.filter.CompoundSearchModel
import app.compound.filter.SelectionState
import app.compound.filter.StaticSelect
import app.filter2.ProjectFilterSource
import app.repository.CacheRepository
import auth.QueryExecutor
import auth.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FilterViewModel @Inject constructor(
    private val dataStore: CacheRepository,
    private val filtersRepo: ProjectFilterSource
) : ViewModel() {

    private val gson = Gson()

    /**
     * TypeToken keeps the generic arguments that erasure would drop, so Gson builds a
     * HashMap<String,String> or an ArrayList<CompoundSearchModel> and not raw maps.
     */
    private val mapType = object : TypeToken<HashMap<String, String>>() {}.type
    private val listType = object : TypeToken<ArrayList<CompoundSearchModel>>() {}.type
  /**
   * Each searchCompounds call replaces this with its new call. It becomes null when
   * QueryExecutor.getInstance() returns null.
   */
  var compoundCall: ApolloCall<CompoundSearchQuery.Data3>?=null
        private set
    private var locationCall: ApolloCall<CompoundLocationsQuery.Data>?=null
    /**
     * Posted true when a query starts and posted false by every branch of both callbacks.
     */
    var loading = MutableLiveData<Boolean>()
        private set


    var compounds = MutableLiveData<List<CompoundSearchQuery.CompoundItem>>()
        private set
    var message = MutableLiveData<String>()
        private set
    var compoundLocations = MutableLiveData<List<CompoundLocationsQuery.CompoundLocation>?>()
        private set
    var selectedFilters= MutableLiveData<ArrayList<StaticSelect>>()
        private set
    /**
     * This class only ever posts true here and never resets it.
     */
    var noResults = MutableLiveData<Boolean>()
        private set

    /**
     * Both onError and onSuccessWithToken post a string to message; the token branch posts the
     * token and ignores the response.
     */
    private fun compoundCallback(): ResponseCallback<CompoundSearchQuery.Data3> {
        return object : ResponseCallback<CompoundSearchQuery.Data3> {
            override fun onError(error: String?) {
                message.postValue(error)
                loading.postValue(false)
            }

            override fun onSuccessWithToken(response: CompoundSearchQuery.Data3?, token:String?) {
                message.postValue(token)
                loading.postValue(false)
            }

            override fun onSuccess(response: CompoundSearchQuery.Data3?) {

                loading.postValue(false)
               // A null at any step of response.compoundList.data reaches updateCompounds as null
               // and is reported as no results.
               updateCompounds(response?.compoundList?.data)
            }
        }
    }

    /**
     * For null or empty input, compounds keeps its previous list and only noResults changes. For
     * example, a list of 3 items is posted as is and noResults stays untouched.
     */
    private fun updateCompounds(filtersList: List<CompoundSearchQuery.CompoundItem>?) {
        if (filtersList.isNullOrEmpty()) {
            noResults.postValue(true)
        } else {
            compounds.postValue(filtersList)

        }
    }

        /**
         * These suspend methods need a coroutine. Each one forwards its argument unchanged to the
         * single CacheRepository method it calls, so follow that method to know where the value is
         * stored.
         */
        suspend fun saveSearchText(context: Context, text:String?){
            dataStore.deleteRegion (context,  text)

    }
    suspend fun saveFilters(context: Context, filters:HashMap<String,String>){
        dataStore.syncFavorites (context,  filters)

    }
    suspend fun saveLocationFilters(context: Context, locations:HashMap<String,String>){
        dataStore.syncRegions (context,  locations)

    }
    suspend fun saveSelectedFilters(context: Context, filters:ArrayList<CompoundSearchModel>){
        dataStore.saveSearches (context,  filters)

    }
    suspend fun saveStatusFilters(context: Context, filters:HashMap<String,String>){
        dataStore.syncDistricts (context,  filters)

    }
    suspend fun savePriceFilters(context: Context, filters:HashMap<String,String>){
        dataStore.syncCompounds (context,  filters)

    }

    suspend fun saveDeveloperFilters(context: Context, filters:HashMap<String,String>){
        dataStore.syncAreas (context,  filters)

    }
    /**
     * Parses a JSON list and keeps titles whose status equals SELECTED.key or PARTIAL.key, joined
     * with ", ". For example, entries A (SELECTED), B (PARTIAL) and C (any other status) give "A,
     * B". Null or empty input leaves the TextView untouched, and so does a list that parses as
     * empty. Matching entries that have no titles set the text to "".
     */
    fun showSelectedNames(optionsString: String?, textView: TextView) {
        var selectedNames = ArrayList<CompoundSearchModel>()
        val names = ArrayList<String>()
        if (optionsString != null && optionsString.isNotEmpty()) {
            try {
                selectedNames = gson.fromJson(optionsString, listType)
            } catch (e: IllegalStateException) {

                selectedNames = ArrayList()
            }
            if (!selectedNames.isNullOrEmpty()) {
                for (name in selectedNames) {
                    if (name.status==SelectionState.SELECTED.key || name.status==(SelectionState.PARTIAL.key)) {
                        name.title?.let { names.add(it) }
                    }
                }

                textView.text = names.joinToString()
            }
        }
    }

    fun showSelectedValues(valuesString:String?, textView: TextView, defaultString: Int, context: Context) {
        if (valuesString !=null && valuesString.isNotEmpty()) {
            val values : HashMap<String,String> = gson.fromJson(valuesString, mapType)
            // The test is on the joined string. {} or {"k":""} shows the default resource, but two
            // empty values join to ", " and are shown.
            if (values.values.joinToString().isEmpty()) {

                textView.text = context.getString(defaultString)
            } else {
                textView.text = values.values.joinToString()
            }
        }
    }

    /**
     * Posts loading first; the result arrives later through compoundCallback on whatever thread
     * QueryExecutor uses, which is why postValue is used there.
     */
    fun searchCompounds(context: Context,compoundName:String){
        loading.postValue(true)
        val queryExecutor = QueryExecutor.getInstance()
        val query = CompoundSearchQuery
            .builder()
            .keywordSearch(compoundName)
            .build()
      compoundCall=
            queryExecutor
                ?.executeOperation(
                    context,
                    query,
                    compoundCallback()
                )
    }

    /**
     * Queries locations whose parent is compoundId; results arrive through locationCallback.
     */
    fun searchCompoundLocations(context: Context,compoundId:Int){
        loading.postValue(true)
        val queryExecutor = QueryExecutor.getInstance()
        val query = CompoundLocationsQuery
            .builder()
            .setParentId(compoundId)
            .build()
       locationCall=queryExecutor
            ?.executeOperation(
                context,
                query,
                locationCallback()
            )
    }

    private fun locationCallback(): ResponseCallback<CompoundLocationsQuery.Data> {
        return object : ResponseCallback<CompoundLocationsQuery.Data> {
            override fun onError(error: String?) {
                message.postValue(error)
                loading.postValue(false)
            }

            override fun onSuccessWithToken(response: CompoundLocationsQuery.Data?, token:String?) {
                message.postValue(token)
                loading.postValue(false)
            }

            override fun onSuccess(response: CompoundLocationsQuery.Data?) {
                loading.postValue(false)
                 val locations =response?.compoundLocations
                // Null or empty locations only set noResults, and compoundLocations keeps its
                // previous value.
                if (locations.isNullOrEmpty()) {
                    noResults.postValue(true)
                } else {
                    compoundLocations.postValue(locations)}
            }
        }
    }

    /**
     * These loaders use setValue, so they must run on the main thread. Each one overwrites
     * selectedFilters with the list from the single ProjectFilterSource method it calls.
     */
    fun loadStatusFilters(context: Context) {
        selectedFilters.value=filtersRepo.getDeliveryStatuses(context)

    }
    fun loadFinishTypeFilters(context: Context) {
        selectedFilters.value=filtersRepo.getFinishingLevels(context)

    }
    fun loadPaymentMethodFilters(context: Context) {
        selectedFilters.value=filtersRepo.getPaymentTypes(context)

    }
    fun loadDeveloperExperienceFilters(context: Context) {
        selectedFilters.value= filtersRepo.getClassLevels(context)

    }
    fun loadPriceLevelFilters(context: Context) {
        selectedFilters.value=filtersRepo.getStatuses(context)

    }

   /**
    * Each call wraps a new repository Flow in a new LiveData that collects only while it has
    * active observers, so callers should observe it once and not call it again on every refresh.
    */
   fun getStatusText(context: Context) : LiveData<String?> =dataStore.observeSearches(context).asLiveData()
    fun getFinishTypeText(context: Context) : LiveData<String?> = dataStore.observeAreas(context).asLiveData()
    fun getPaymentMethodText(context: Context) : LiveData<String?> = dataStore.observeCompounds(context).asLiveData()
    fun getDeveloperExperienceText(context: Context) : LiveData<String?> = dataStore.observeCities(context).asLiveData()
    fun getPriceLevelText(context: Context) : LiveData<String?> =dataStore.observeRegions(context).asLiveData()
    fun getLocationsText(context: Context) : LiveData<String?> = dataStore.observeFavorites(context).asLiveData()
    fun getCompoundSearchText(context: Context) : LiveData<String?> = dataStore.observeDistricts(context).asLiveData()

    var locationsMap = MutableLiveData<HashMap<Int,String>>()
        private set
    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun setLocationsMap(hashMap: HashMap<Int, String>) {
        locationsMap.value = hashMap
    }

}
