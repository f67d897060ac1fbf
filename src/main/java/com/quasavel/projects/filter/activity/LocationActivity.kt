/*
 * Shows one level of a location tree as a selectable list and lets the user drill into a
 * sub-location by starting another instance of the same activity for a result. The first list
 * comes from intent extras, from a cached JSON string in the view model's area LiveData, or from a
 * location search whose LiveData result refills the list. Each item carries a status string. A
 * child screen sends its edited sub-list back, and the parent folds that list into one SELECTED,
 * PARTIAL or NOT_SELECTED status for the tapped item. The action button either saves the whole
 * list through the view model or, once setupToolbar has relabelled it at a sub-level, returns the
 * list to the parent.
 */
package com.quasavel.projects.filter.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.quasavel.ViewIds
import com.quasavel.android.R
import com.quasavel.projects.filter.FilterViewModel
import com.quasavel.projects.filter.activity.LocationIntentKey.INDEX
import com.quasavel.projects.filter.activity.LocationIntentKey.LOCATION_ID
import com.quasavel.projects.filter.activity.LocationIntentKey.LOCATION_LIST
import com.quasavel.projects.filter.activity.LocationIntentKey.LOCATION_STATUS
import com.quasavel.projects.filter.activity.LocationIntentKey.LOCATION_TITLE
import com.quasavel.projects.filter.activity.SelectionWeight.HALF
import com.quasavel.projects.filter.activity.SelectionWeight.ZERO
import com.quasavel.projects.filter.adapters.CompoundSearchMapper
import com.quasavel.projects.filter.adapters.CompoundSearchModel
import com.quasavel.projects.filter.adapters.FilterType.NOT_SELECTED
import com.quasavel.projects.filter.adapters.FilterType.PARTIAL
import com.quasavel.projects.filter.adapters.FilterType.SELECTED
import com.quasavel.projects.filter.adapters.LocationFilterAdapter
import com.quasavel.projects.filter.adapters.SelectedLocation
import com.quasavel.projects.filter.listeners.LocationSelectionListener
import com.quasavel.utilities.toast.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import app.common.widgets.loading.emblem.LoadingEmblem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LocationActivity : BaseLocationActivity() {

    /**
     * Registered in onCreate, before the activity starts, as result registration requires;
     * openLocationIntent uses it to start a child screen for one item.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Weighted count from the last child result: each SELECTED sub-item adds 1.0 and each PARTIAL
     * one adds HALF.key.
     */
    private var selectedCount = 0.0
    /**
     * The status the parent passed for this item, pushed onto the loaded items by
     * applyLocationList and the locations observer.
     */
    private var initialStatus = ""
    /**
     * Folded status from a child result; it changes only when one of the resolve functions
     * matches, so otherwise it keeps its previous value.
     */
    private var currentStatus = ""

    private var title: String? = ""
    /**
     * Position of this screen's item in the parent's list, echoed back in the result so the parent
     * knows which entry to update.
     */
    private var index = 0
    private var locationId: Int? = 0
    private var locations = ArrayList<CompoundSearchModel>()
    private var selectedLocations = ArrayList<SelectedLocation>()

    private lateinit var viewModel: FilterViewModel
    private lateinit var locationFilterAdapter: LocationFilterAdapter
    private val gson = Gson()
    /**
     * Built through TypeToken because the element type of ArrayList is erased at runtime, and Gson
     * needs it to create CompoundSearchModel items.
     */
    private val type: Type = object : TypeToken<ArrayList<CompoundSearchModel?>?>() {}.type
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        // Only RESULT_OK carries data, so leaving a child with the back arrow leaves this list
        // untouched.
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Reset before counting so weights from an earlier child result are not added
                // again.
                selectedCount = SelectionWeight.ZERO.key
                val data = result.data

                // The !! throws if an OK result arrives without LOCATION_LIST.
                val list = data?.getParcelableArrayListExtra<CompoundSearchModel>(LOCATION_LIST.key)!!
                val position = result.data?.getIntExtra(INDEX.key, 0) ?: 0
                // Selected sub-locations count fully, partial ones by half
                for (item in list) {
                    if (item.status == SELECTED.key) selectedCount += 1.0 else if (item.status == PARTIAL.key) selectedCount += HALF.key
                }
                // In this order a later match overwrites an earlier one: all sub-items SELECTED
                // makes the count equal the size and SELECTED wins; some weight below the size
                // makes PARTIAL win; no weight leaves the count at ZERO.key and NOT_SELECTED wins.
                // An empty list matches none of them.
                resolveSelected(list.size, selectedCount)
                resolveNotSelected(list.size, selectedCount)
                resolvePartial(list.size, selectedCount)

                // Writes the child's sub-list and folded status into the item the child was opened
                // for; setupAdapter then rebuilds the adapter so the new status shows.
                locations[position].subItems = list
                locations[position].status = currentStatus

                setupAdapter()
            }
        }
        locationId = intent?.extras?.getInt(LOCATION_ID.key, 0)
        title = intent?.extras?.getString(LOCATION_TITLE.key, "")
        index = intent?.extras?.getInt(INDEX.key, 0) ?: 0
        initialStatus = intent?.extras?.getString(LOCATION_STATUS.key).orEmpty()
        // The cast throws if LOCATION_LIST is absent, so every launch of this activity must supply
        // that extra.
        val list = intent.extras?.getParcelableArrayList<CompoundSearchModel>(LOCATION_LIST.key) as ArrayList<CompoundSearchModel>

        // A non-zero id marks a sub-level opened by openLocationIntent. Zero is the top level,
        // which reads the cached data instead.
        if (locationId != ZERO.key.toInt()) {
            applyLocationList(list)
        } else {
            loadCashedDataFromDataStore()
        }
        setupToolbar()
        // Built over whatever locations holds now; data that arrives later through the observers
        // rebuilds or refreshes it.
        setupAdapter()

        observeViewModel()

        setOnClickListeners()
    }

    /**
     * Creates a fresh adapter on every call, so it must run again whenever locations is replaced.
     * The first listener drills into an item, and the trailing lambda toggles an item's selection.
     */
    private fun setupAdapter() {
            locationFilterAdapter = LocationFilterAdapter(locations, object : LocationSelectionListener {
                // Stores the tapped id and title in this activity's fields, which the Save branch
                // later sends as LOCATION_ID. It then opens a child screen with the matching
                // item's subItems.
                override fun onLocationSelected(id: Int, locationTitle: String, index: Int) {
                        locationId = id
                        this@LocationActivity.title = locationTitle
                        for (item in locations) {
                            if (item.id == id) {
                                openLocationIntent(id, locationTitle, index, item.subItems)
                            }
                        }
                }
            }
            ) { locationId, title, index ->
                selectedLocations.clear()
                // The list is rebuilt from current statuses before each toggle, with PARTIAL items
                // included. When SelectedLocation matches by id and title, a tap on a SELECTED or
                // PARTIAL item goes to NOT_SELECTED, and a tap on any other item goes to SELECTED.
                for (item in locations) {
                    if (item.status == SELECTED.key || item.status == PARTIAL.key)
                        selectedLocations.add(SelectedLocation(item.id, item.title))
                }

                if (selectedLocations.contains(SelectedLocation(locationId, title))) {
                    selectedLocations.remove(SelectedLocation(locationId, title))
                    locations[index].status = NOT_SELECTED.key
                } else {
                    selectedLocations.add(SelectedLocation(locationId, title))
                    locations[index].status = SELECTED.key
                }
            }
            findViewById<RecyclerView>(ViewIds.locationsRecyclerView).setLayoutManager(LinearLayoutManager(this))
            findViewById<RecyclerView>(ViewIds.locationsRecyclerView).setAdapter(locationFilterAdapter)
    }

    private fun openLocationIntent(
        locationId: Int,
        title: String,
        index: Int,
        locationList: List<CompoundSearchModel>
    ) {
        val intent =
            Intent(this@LocationActivity, LocationActivity::class.java)
        intent.putExtra(LOCATION_ID.key, locationId)
        intent.putExtra(LOCATION_TITLE.key, title)
        intent.putExtra(INDEX.key, index)
        // The cast throws unless subItems is an ArrayList at runtime. The item's current status
        // goes along and becomes the child's initialStatus.
        intent.putExtra(LOCATION_LIST.key, locationList as ArrayList<CompoundSearchModel>)
        intent.putExtra(LOCATION_STATUS.key, locations[index].status)
        resultLauncher?.launch(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapter(locations: ArrayList<CompoundSearchModel>) {
        // Repaints every row because the list object itself was replaced.
        locationFilterAdapter.setItems(locations, true)
        locationFilterAdapter.notifyDataSetChanged()
    }

    /**
     * When the inherited status equals key, forces every item to it. The list is copied into a new
     * ArrayList that holds the same item objects.
     */
    private fun setAllStatus(status: String, key: String) {
        if (status == key) {
            val mapped = ArrayList<CompoundSearchModel>(locations.size)
            for (location in locations) {
                location.status = key
                mapped += location
            }
            locations = ArrayList(mapped)
        }
    }

    /**
     * Only items already at key are reassigned, so under a PARTIAL parent each sub-item keeps its
     * own status; the copy still replaces locations.
     */
    private fun setPartialStatus(status: String, key: String) {
        if (status == key) {
            val mapped = ArrayList<CompoundSearchModel>(locations.size)
            for (location in locations) {
                if (location.status == key) {
                    location.status = key
                }
                mapped += location
            }
            locations = ArrayList(mapped)
        }
    }

    /**
     * Under a SELECTED parent, every sub-item becomes SELECTED.
     */
    private fun setSelectedStatus(status: String, key: String) {
        if (status == key) {
            val mapped = ArrayList<CompoundSearchModel>(locations.size)
            for (location in locations) {
                location.status = key
                mapped += location
            }
            locations = ArrayList(mapped)
        }
    }

    private fun showList() {
        findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.locationsRecyclerView).visibility = View.VISIBLE
    }
    /**
     * A non-empty JSON string replaces locations and rebuilds the adapter. Otherwise
     * applyLocationList runs on the current locations, and while that list is still empty this
     * starts searchLocations with the current locationId. The code switches to Main because
     * LiveData.observe must be called on the main thread.
     */
    private fun loadCashedDataFromDataStore() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main){
                viewModel.getAreaFlow(this@LocationActivity).observe(this@LocationActivity) { stringJson ->
                    if (stringJson != null && stringJson.isNotEmpty()) {
                        locations = gson.fromJson(stringJson, type)
                        setupAdapter()
                    }else{
                        applyLocationList(locations)
                    }
                }
            }
        }
    }

    /**
     * Each setter does nothing unless initialStatus equals its key. An empty list instead starts a
     * search whose result arrives in locationsLiveData.
     */
    private fun applyLocationList(list: ArrayList<CompoundSearchModel>) {
        if (list.size != ZERO.key.toInt()) {
            locations = list
            setSelectedStatus(initialStatus, SELECTED.key)
            setPartialStatus(initialStatus, PARTIAL.key)
            setAllStatus(initialStatus, NOT_SELECTED.key)
        } else {
            locationId?.let { viewModel.searchLocations(this@LocationActivity, it) }
        }
    }

    /**
     * NOT_SELECTED only when the list is non-empty and nothing in it carries weight.
     */
    private fun resolveNotSelected(size: Int, selectedCount: Double) {
        if (size > selectedCount && selectedCount == ZERO.key)
            currentStatus = NOT_SELECTED.key
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                showList()
            }
        }

        // Replaces locations with the mapped search result. A SELECTED parent marks every item
        // SELECTED; other initial statuses keep the mapper's statuses.
        viewModel.locationsLiveData.observe(this) { locationModelList ->
                locations = CompoundSearchMapper.map(this, locationModelList)
                if (initialStatus == SELECTED.key) {
                    for (item in locations)
                        item.status = SELECTED.key
                }
                updateAdapter(locations)
        }

        viewModel.messageLiveData.observe(this) { message ->
            if (message != null)
                ToastHelper.show(this, message)
        }
    }

    /**
     * PARTIAL when some weight exists but stays below the size, for example one PARTIAL item among
     * several.
     */
    private fun resolvePartial(size: Int, selectedCount: Double) {
        if (size > selectedCount && selectedCount > ZERO.key)
            currentStatus = PARTIAL.key
    }

    private fun showLoading() {
        // Each call builds a new emblem view and adds it to loadingLayout; showList later hides
        // that layout.
        val loadingEmblem = LoadingEmblem.LoadingViewFactory.create(
            this@LocationActivity, layoutInflater, findViewById<LinearLayout>(ViewIds.loadingLayout),
            getString(R.string.loading)
        )
        findViewById<LinearLayout>(ViewIds.loadingLayout).addView(loadingEmblem.view)
        findViewById<RecyclerView>(ViewIds.locationsRecyclerView).visibility = View.GONE
    }

    /**
     * Only sub-levels get the back arrow, the title and the Save label. At the top level the
     * layout's own values stay, and the button label later picks the save or return branch.
     */
    private fun setupToolbar() {
        if (locationId != ZERO.key.toInt()) {
            findViewById<ImageView>(ViewIds.backImageView).setImageResource(R.drawable.ic_arrow_back)
            findViewById<TextView>(ViewIds.titleTextView).text = title
            findViewById<Button>(ViewIds.actionButton).text = getString(R.string.save)
        }
    }

    /**
     * toInt drops the fraction added by PARTIAL weights before the comparison with size. The count
     * must also exceed ZERO.key, so an empty list is never called SELECTED.
     */
    private fun resolveSelected(size: Int, selectedCount: Double) {
        if (size == selectedCount.toInt() && selectedCount > ZERO.key)
            currentStatus = SELECTED.key
    }

    private fun setOnClickListeners() {
        // Finishing without setResult gives the parent a non-OK result, so the parent's list stays
        // unchanged.
        findViewById<ImageView>(ViewIds.backImageView).setOnClickListener {
            finish()
        }

        findViewById<Button>(ViewIds.actionButton).setOnClickListener {
            // With the filter label, the whole list is saved through the view model on the IO
            // dispatcher. Any other label, such as Save from setupToolbar, returns this level to
            // the parent.
            if (findViewById<Button>(ViewIds.actionButton).text == getString(R.string.filter)) {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO){
                        viewModel.saveFilterList(this@LocationActivity, locations)
                        finish()
                    }
                }
            } else {
                // The parent's result callback reads LOCATION_LIST and INDEX from this intent; it
                // does not read LOCATION_ID.
                val intent = Intent()
                intent.putExtra(LOCATION_ID.key, locationId as Serializable?)
                intent.putExtra(LOCATION_LIST.key, locations)
                intent.putExtra(INDEX.key, index)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
