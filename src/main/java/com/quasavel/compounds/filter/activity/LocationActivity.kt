/*
 * A location picker screen lists compound locations and lets the user tick them or open a
 * location's children in a nested copy of the same screen. Each screen receives its item list,
 * title, position and parent status through intent extras. If no list is passed, it loads cached
 * JSON or asks FilterViewModel to search. When a child screen returns, handleResult counts the
 * returned statuses and writes a derived status back onto the parent item. Saving either hands the
 * edited list back to the parent screen or, on the screen whose button reads the filter label,
 * persists the whole list through the view model.
 */
package com.quasavel.compounds.filter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.compound.filter.CompoundMapper
import app.compound.filter.CompoundSearchModel
import app.compound.filter.FilterLocationAdapter
import app.compound.filter.SelectedLocationItem
import app.compound.filter.SelectionState
import app.compound.filter.listener.FilterLocationListener
import app.util.showToastText
import loading.LoadingView
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.activity_location.*
import com.quasavel.compounds.filter.activity.RatioValue as NumericConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injection is required because FilterViewModel is obtained through ViewModelProvider on this
 * activity.
 */
@AndroidEntryPoint
class LocationActivity : LocationHiltBase() {

    private lateinit var locationFilterAdapter: FilterLocationAdapter
    private lateinit var viewModel: FilterViewModel
    /**
     * Position of this screen's item in the parent list; it is sent back unchanged in the save
     * result so the parent knows which entry to update.
     */
    private var index = 0
    private var locationLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Kept as a Double because a PARTIAL child adds the HALF constant instead of a whole count.
     */
    private var selectedCount = 0.0
    private val gson = Gson()
    /**
     * Gson needs the full generic type here, since erasure would otherwise lose the
     * CompoundSearchModel element type when parsing the cached list.
     */
    private val listType: Type = object : TypeToken<ArrayList<CompoundSearchModel>>() {}.type
    /**
     * Status this location had in the parent screen; it decides whether loaded items are all
     * marked SELECTED.
     */
    private var locationStatus = ""
    /**
     * Derived status written back to the parent item after a child screen returns; it is only
     * assigned when one of the resolve methods matches.
     */
    private var selectionStatus = ""

    private var compoundItems = ArrayList<CompoundSearchModel>()
    private var selectedItems = ArrayList<SelectedLocationItem>()
    private var locationId: Int? = 0
    private var locationTitle: String? = ""

    /**
     * The order matters: the launcher is registered before the activity starts, extras are parsed
     * before the toolbar and adapter read them, and setupAdapter initialises the lateinit adapter
     * before any observer can call notifyAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        initializeActivityResultLauncher()
        parseIntentExtras()
        updateToolbar()
        setupAdapter()
        observeViewModel()
        setupClickListeners()
    }

    private fun initializeActivityResultLauncher() {
        locationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
                handleResult(result = result)
            }
    }

    /**
     * A missing location list extra makes the cast below fail with an exception, so every launch
     * of this screen is expected to supply one.
     */
    private fun parseIntentExtras() {
        intent?.extras?.apply {
            locationId = getInt(LocationExtraKey.LOCATION_ID.key, 0)
            locationTitle = getString(LocationExtraKey.LOCATION_TITLE.key, "")
            index = getInt(LocationExtraKey.INDEX.key, 0)
            locationStatus = getString(LocationExtraKey.LOCATION_STATUS.key) ?: ""
        }
        // This same check appears in updateToolbar; a location id equal to the ZERO constant marks
        // the screen that loads its data itself.
        val locationList =
            intent.extras?.getParcelableArrayList<CompoundSearchModel>(
                    LocationExtraKey.LOCATION_LIST.key
                ) as ArrayList<CompoundSearchModel>

        // Handle location list based on locationId
        if (locationId == null || locationId != NumericConstants.ZERO.key.toInt()) {
            applyCompoundItems(locationList)
        } else {
            loadCachedData()
        }
    }

    /**
     * Each value the returned LiveData emits goes to onJsonLoaded, so an emission after the first
     * replaces the list and rebuilds the adapter again.
     */
    private fun loadCachedData() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.getDeveloperExperienceText(this@LocationActivity).observe(this@LocationActivity) {
                    response ->
                    // Use the cached JSON if there is any
                    onJsonLoaded(response)
                }
            }
        }
    }

    /**
     * An empty or null cache falls back to applyCompoundItems with the current list; an empty list
     * there leads on to a view model search.
     */
    private fun onJsonLoaded(json: String?) {
        if (json.isNullOrEmpty()) {
            applyCompoundItems(compoundItems = compoundItems)
        } else {
            // The parsed list replaces compoundItems outright, so statuses set earlier on the old
            // list are not carried over.
            val result: ArrayList<CompoundSearchModel> = gson.fromJson(json, listType)
            compoundItems = result
            // Rebuild the adapter with the cached items
            setupAdapter()
        }
    }

    /**
     * A non-empty list is stored and its statuses are adjusted from locationStatus; for example a
     * parent status of SELECTED marks every item SELECTED. An empty list triggers a search, and
     * its results arrive through the compoundLocations observer.
     */
    private fun applyCompoundItems(compoundItems: ArrayList<CompoundSearchModel>) {
        if (compoundItems.size !=NumericConstants.ZERO.key.toInt()) {
            this@LocationActivity.compoundItems = compoundItems
            setAllStatus(locationStatus, SelectionState.SELECTED.key)
            updatePartialStatus(locationStatus, SelectionState.PARTIAL.key)
            updateSelectedStatus(locationStatus, SelectionState.NOT_SELECTED.key)
        } else {
            // No items were passed in, so request them for this location
            locationId?.let { viewModel.searchCompoundLocations(this@LocationActivity, it) }
        }
    }

    /**
     * Only nested screens get the back arrow, the title and the save label; the other screen keeps
     * the layout's own texts, which onSaveClicked compares against.
     */
    private fun updateToolbar() {
        if (locationId == null || locationId != NumericConstants.ZERO.key.toInt()) {
            backButton.setImageResource(R.drawable.ic_arrow_back)
            titleText.text = locationTitle
            saveButton.text = getString(R.string.save)
        }
    }

    /**
     * The adapter keeps the list object passed here, so after compoundItems is reassigned this
     * must run again, or notifyAdapter must be called, for the view to show the new list.
     */
    private fun setupAdapter() {
        locationFilterAdapter =
            FilterLocationAdapter(
                compoundLocationList = compoundItems,
                filterLocationItemClicked =
                    object : FilterLocationListener {
                        // Records the clicked id and title on this activity, then opens a child
                        // screen for each item whose id matches, passing that item's children.
                        override fun onLocationClicked(
                            locationId: Int,
                            title: String?,
                            position: Int
                        ) {
                            this@LocationActivity.locationId = locationId
                            this@LocationActivity.locationTitle = title
                            compoundItems.forEach {
                                if (title != null && it.id == locationId) {
                                    launchLocationIntent(
                                        locationId = locationId,
                                        title = title,
                                        index = position,
                                        list = it.children
                                    )
                                }
                            }
                        }
                    },
                onSelectionSelected = { id, title, index ->
                    selectedItems.clear()
                    compoundItems.onEach {
                        // selectedItems is rebuilt from scratch on every toggle, counting both
                        // SELECTED and PARTIAL items as chosen.
                        if (it.status == SelectionState.SELECTED.key ||
                            it.status == SelectionState.PARTIAL.key) {
                            selectedItems.add(
                                SelectedLocationItem(
                                    id = it.id,
                                    title = it.title
                                )
                            )
                        }
                    }
                    if (selectedItems.contains(
                        SelectedLocationItem(
                            id = id,
                            title = title
                        )
                    )
                    ) {
                        // The contains and remove calls depend on how SelectedLocationItem defines
                        // equality for an id and title pair.
                        selectedItems.remove(
                            SelectedLocationItem(
                                id = id,
                                title = title
                            )
                        )
                        // An item that was chosen is cleared to NOT_SELECTED, even if it was
                        // PARTIAL, and index must be a valid position in compoundItems.
                        compoundItems[index].status = SelectionState.NOT_SELECTED.key
                    } else {
                        selectedItems.add(
                            SelectedLocationItem(
                                id = id,
                                title = title
                            )
                        )
                        // An item that was not chosen becomes fully SELECTED, so any partial child
                        // choices below it are not reflected here.
                        compoundItems[index].status = SelectionState.SELECTED.key
                    }
                }
            )
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LocationActivity)
            adapter = locationFilterAdapter
        }
    }

    /**
     * Takes effect only when status equals newStatus, and then stamps newStatus on every item in a
     * fresh list.
     */
    private fun updateSelectedStatus(status: String, newStatus: String) {
        if (status == newStatus) {
            compoundItems = ArrayList(compoundItems.map { it.apply {

                it.status = newStatus
            } })
        }
    }
    private fun updatePartialStatus(status: String, newStatus: String) {
        if (status == newStatus) {
            compoundItems = ArrayList(compoundItems.map { it.apply {
                if (it.status == newStatus) {
                    it.status = newStatus
                }
            } })
        }
    }

    /**
     * Same rule as updateSelectedStatus: when the parent status equals newStatus, every item takes
     * it, for example parent SELECTED marks all children SELECTED.
     */
    private fun setAllStatus(status: String, newStatus: String) {
        if (status == newStatus) {
            compoundItems = ArrayList(compoundItems.map { it.apply {

                it.status = newStatus
            } })
        }
    }

    private fun onBackClicked(view: View) = finish()

    /**
     * The child screen gets this item's status as its locationStatus, which makes it pre-select
     * its items when the parent is SELECTED.
     */
    private fun launchLocationIntent(
        locationId: Int,
        title: String,
        index: Int,
        list: List<CompoundSearchModel>?
    ) {
        val intent = Intent(this, LocationActivity::class.java)
        intent.apply {
            putExtra(LocationExtraKey.LOCATION_ID.key, locationId)
            putExtra(LocationExtraKey.LOCATION_TITLE.key, title)
            putExtra(LocationExtraKey.INDEX.key, index)
            putExtra(LocationExtraKey.LOCATION_LIST.key, list as ArrayList<CompoundSearchModel>)
            putExtra(LocationExtraKey.LOCATION_STATUS.key, compoundItems[index].status)
        }
        locationLauncher?.launch(intent)
    }

    /**
     * Unlike setupAdapter, this reuses the existing adapter and hands it the new list.
     */
    private fun notifyAdapter(list: ArrayList<CompoundSearchModel>) {
        locationFilterAdapter.updateList(list, true)
        locationFilterAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores cancelled results. On RESULT_OK it replaces the item's children with the returned
     * list and sets the item's status from them.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            selectedCount = NumericConstants.ZERO.key
            val list = result.data?.getParcelableArrayListExtra<CompoundSearchModel>(
                LocationExtraKey.LOCATION_LIST.key
            ) as ArrayList<CompoundSearchModel>
            // The index comes from the returned intent rather than the field, because it is the
            // position of the child screen's item in this list.
            val index = result.data?.getIntExtra(LocationExtraKey.INDEX.key, 0) ?: 0

            // Worked example: three children that are all SELECTED give a count of three added to
            // the ZERO constant, which resolveSelected turns into SELECTED.
            list.forEach {
                when (it.status) {
                    SelectionState.SELECTED.key -> {
                        selectedCount++
                    }
                    SelectionState.PARTIAL.key -> {
                        selectedCount += NumericConstants.HALF.key
                    }
                }
            }
            // At most one of these conditions holds for a given count; if none matches,
            // selectionStatus keeps the value left by an earlier result.
            resolveSelected(list.size, selectedCount)
            resolveNotSelected(list.size, selectedCount)
            resolvePartial(list.size, selectedCount)

            // The returned list must have the same index that launched it, or the wrong item's
            // children are overwritten.
            compoundItems[index].children = list
            compoundItems[index].status = selectionStatus
            setupAdapter()
        }
    }

    /**
     * Fully selected means the whole-number part of the count equals the child count and the count
     * is above the ZERO constant.
     */
    private fun resolveSelected(listSize: Int, selectedCount: Double) {
        if (listSize == selectedCount.toInt() && selectedCount > NumericConstants.ZERO.key)
            selectionStatus = SelectionState.SELECTED.key
    }

    /**
     * Nothing selected means the count equals the ZERO constant while the list has items.
     */
    private fun resolveNotSelected(listSize: Int, selectedCount: Double) {
        if (listSize > selectedCount && selectedCount == NumericConstants.ZERO.key)
            selectionStatus = SelectionState.NOT_SELECTED.key
    }

    /**
     * Partial means some weight was counted but less than the child count, for example two of
     * three children SELECTED.
     */
    private fun resolvePartial(listSize: Int, selectedCount: Double) {
        if (listSize > selectedCount && selectedCount > NumericConstants.ZERO.key)
            selectionStatus = SelectionState.PARTIAL.key
    }

    /**
     * A new loading view is added to the container each time loading turns true, and the list is
     * hidden while it shows.
     */
    private fun displayLoading() {
        val layoutInflater = layoutInflater
        val loadingView =
            LoadingView.LoadingViewFactory.create(
                context = this,
                inflater = layoutInflater,
                container = loadingContainer,
                text = getString(R.string.loading)
            )

        loadingContainer.addView(loadingView.view)
        recyclerView.visibility = View.GONE
    }

    /**
     * Hides the loading container and shows the list again.
     */
    private fun showList() {
        loadingContainer.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }
    /**
     * All observers are tied to this activity's lifecycle, so updates stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                displayLoading()
            } else {
                showList()
            }
        }

        viewModel.compoundLocations.observe(this) { result ->
            compoundItems = CompoundMapper.mapToModels(this@LocationActivity, result)
            // Items fetched for a parent that was fully SELECTED are all marked SELECTED before
            // they are shown.
            if (locationStatus == SelectionState.SELECTED.key) {
                compoundItems.forEach { it.apply { it.status = SelectionState.SELECTED.key } }
            }

            notifyAdapter(compoundItems)
        }

        // Null messages are skipped; any other message is shown as a toast.
        viewModel.message.observe(this) { value ->
            value?.let { this@LocationActivity.showToastText(it) }
        }
    }

    /**
     * Both handlers take a View so they can be passed as method references.
     */
    private fun setupClickListeners() {
        backButton.setOnClickListener(this::onBackClicked)
        saveButton.setOnClickListener(this::onSaveClicked)
    }

    private fun onSaveClicked(view: View) {
        // The button label decides the path; the label comes from the layout unless updateToolbar
        // replaced it with the save string.
        if (saveButton.text == getString(R.string.filter))
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    viewModel.saveSelectedFilters(this@LocationActivity, compoundItems)
                    finish()
                }
            }
        else {
            // The edited list and the original index go back to the parent screen, which reads
            // them in handleResult.
            val resultIntent = Intent().apply {
                putExtra(LocationExtraKey.LOCATION_ID.key, locationId)
                putExtra(LocationExtraKey.LOCATION_LIST.key, compoundItems)
                putExtra(LocationExtraKey.INDEX.key, index)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }
}
