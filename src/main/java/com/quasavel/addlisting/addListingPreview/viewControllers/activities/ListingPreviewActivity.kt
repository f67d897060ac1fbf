/*
 * Runs the add or edit listing screen. On creation it picks a mode from the LISTING_ID intent
 * extra and any stored draft, shows a loading dialog and fetches prepare data. Edit mode then
 * loads the listing through ListingSubmitCallback, draft mode may ask whether to start over, and
 * plain add mode opens the details fragment at once. The activity registers with
 * ListingFlowController, whose steps return through onResult to create or edit the listing on the
 * server, with results written into ListingPreviewStore. The observed listing status sets the menu
 * title and decides whether the draft is kept when the activity is destroyed.
 */
package com.quasavel.addlisting.addListingPreview.viewControllers.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listing.details.ListingDetailsFragment
import dialogs.createDialog
import app.extensions.showBottomSheetIfNotAdded
import app.listing.AddListingMutation
import app.listing.EditListingMutation
import app.listing.PreparePropertyTypeAndSectionsQuery
import app.listing4.AddListingSession
import app.listing4.ApolloQueries
import app.listing4.DialogHelper
import app.listing4.DialogListener
import app.listing4.FilterListener
import app.listing4.Listing2
import app.listing4.ListingFlowController
import app.listing4.ListingMode
import app.listing4.ListingPreviewStore
import app.listing4.ListingStep
import app.listing4.LocalizedActivity
import app.listing4.PropertyStats
import com.quasavel.android.R
import app.listing4.ResultListener
import app.listing4.ResultListener2
import app.listing2.ListingDialogFragment
import app.mortgage2.MortgageOption
import networking.ErrorPresenter
import networking.OperationCallback
import app.listing.photos.PhotoUploadViewModel
import utils.ToastUtils.showGenericError as showErrorToast
import java.util.Locale

class ListingPreviewActivity : LocalizedActivity(), ResultListener {

    //region - Properties --------------------------------------------------------------------------
    lateinit var addListingMode: ListingMode
    /**
     * Built by showLoadingDialog and dismissed by the prepare callbacks or, in Edit mode, by
     * ListingSubmitCallback; it is lateinit, so any read before startPrepare throws.
     */
    lateinit var prepareAddListingLoadingDialog: Dialog
    //endregion ------------------------------------------------------------------------------------


    private var listingStatus: String = ""
    /**
     * Status strings are compared against these names in lowercase, for example PENDING_PHOTOS
     * becomes "pending_photos".
     */
    enum class ListingState { DRAFT, PENDING, PENDING_PHOTOS, PENDING_PAYMENT, LIVE }



    //region Add Listing On Server Callbacks
    private fun addListing() {
        val context = this@ListingPreviewActivity
        // The blocking dialog stays up until the mutation reports back, and each callback path
        // dismisses it.
        val dialog = createDialog(context, getString(R.string.loading_message))
        dialog.show()
        ApolloQueries.addListing(context, object :
            OperationCallback<AddListingMutation.Data3> {
            // Failures and token errors only close the dialog and show a generic toast, and no
            // listing state is changed.
            override fun onError(error: String?) {
                runOnUiThread {
                    dialog.dismiss()
                    showErrorToast(context)
                }
            }

            override fun onToken(error: String?) {
                runOnUiThread {
                    dialog.dismiss()
                    showErrorToast(context)
                }
            }

            override fun onSuccess(data: AddListingMutation.Data3?) {

                runOnUiThread {
                    // The new id, status and mortgage options are stored, and the listing is
                    // marked as added to the server, before the flow is started again.
                    ListingPreviewStore.postListingId(data?.addListing?.data?.id)
                    ListingPreviewStore.postListingStatus(data?.addListing?.data?.status)
                    setFloors(data?.addListing?.data?.mortgageOptions)
                    ListingPreviewStore.setAddedToServer(true)
                    ListingFlowController.startListingFlow(context)
                    dialog.dismiss()
                }

                // This runs outside the posted UI block, and with a null id getListingRules does
                // nothing.
                getListingRules(context, data?.addListing?.data?.id, dialog)
            }
        })
    }

    /**
     * commitAllowingStateLoss lets this run from network callbacks even after the activity state
     * has been saved, where a plain commit would throw IllegalStateException.
     */
    private fun showDetailsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                ListingDetailsFragment(),
                "ListingDetailsWithPhotosFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * The listener is set before the flow starts so its steps are delivered to onResult.
     */
    private fun launchListingFlow() {
        ListingFlowController.setResultListener(this)
        ListingFlowController.startListingFlow(this)
    }

    private fun editListing() {
        val context = this@ListingPreviewActivity
        val dialog = createDialog(context, getString(R.string.loading_message))
        dialog.show()
        // Unlike addListing, errors show the server's message through ErrorPresenter, with an
        // empty string when no message is given.
        ApolloQueries.editListing(context, object : OperationCallback<EditListingMutation.Data3> {
            override fun onError(error: String?) {
                runOnUiThread {
                    ErrorPresenter.showError(context, context, error ?: "")
                    dialog.dismiss()
                }
            }

            override fun onToken(error: String?) {
                runOnUiThread {
                    ErrorPresenter.showErrorMessage(context, context, error ?: "")
                    dialog.dismiss()
                }
            }

            override fun onSuccess(data: EditListingMutation.Data3?) {
                runOnUiThread {
                    ListingPreviewStore.postListingStatus(data?.editListing?.data?.status)
                    ListingPreviewStore.postListingId(data?.editListing?.data?.id)
                    ListingPreviewStore.postReadyToUpdate(false)
                    ListingPreviewStore.setInSpecialGroup(data?.editListing?.data?.user?.isInSpecialAddListingGroup)
                    ListingPreviewStore.setHasFreeListingQuote(data?.editListing?.data?.user?.isUserHasFreeListingQuote)

                    ListingFlowController.startListingFlow(context)
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * Chooses the mode in priority order and also stores it in addListingMode. A LISTING_ID extra
     * other than -1 means Edit even when a draft is stored; otherwise any stored listing state
     * means ADD_DRAFT; otherwise ADD. For example, an intent without the extra and with no saved
     * state gives ADD.
     */
    private fun resolveMode(): ListingMode {
        return when {
            hasListingId() -> {
                addListingMode = ListingMode.Edit
                ListingMode.Edit
            }
            hasDraft() -> {
                addListingMode = ListingMode.ADD_DRAFT
                ListingMode.ADD_DRAFT
            }
            else -> {
                addListingMode = ListingMode.ADD
                ListingMode.ADD
            }
        }
    }

    private fun fetchListing(id: Int, m: ResultListener2) {
        // ListingCallback turns the query outcome into onResult or onSelect on the given listener.
        ApolloQueries.fetchListingById(this, id, ListingCallback(m))
    }

    /**
     * -1 marks the absence of an id, the same sentinel hasListingId checks.
     */
    private fun listingIdExtra(): Int = intent.getIntExtra("LISTING_ID", -1)

    /**
     * Rules are fetched only when an id is known; ContextCallback saves the result to preferences
     * and ignores errors.
     */
    fun getListingRules(context: Context, listingId: Int?, dialog: Dialog? = null) {
        listingId?.let { id ->
            ApolloQueries.fetchListingRules(context, id, ContextCallback(context))
        }
    }


    /**
     * Each call reads the stored state again, so listingIdValue and listingStatusName each load it
     * separately.
     */
    private fun loadedListing(): Listing2? = ListingPreviewStore.loadListingState(this)

    private fun listingIdValue(): Int? = loadedListing()?.listingId?.value
    /**
     * Falls back to "draft" when no status is stored; for example, a stored "PENDING" gives
     * "pending".
     */
    private fun listingStatusName(): String =
        loadedListing()?.listingStatus?.value?.lowercase(Locale.getDefault())
            ?: ListingState.DRAFT.name.lowercase(Locale.getDefault())

    /**
     * True whenever any listing state has been saved, whatever it contains.
     */
    private fun hasDraft(): Boolean = ListingPreviewStore.loadListingState(this) != null
    private fun hasListingId(): Boolean = intent.getIntExtra("LISTING_ID", -1) != -1

    private fun loadPrepareData(callback: FilterListener) {
        ApolloQueries.prepareListingData(this, ListingDetailsCallback(callback, this))
    }

    /**
     * A null list posts an empty list rather than nothing.
     */
    private fun setFloors(mortgageOptions: List<AddListingMutation.MortgageOption>?) {
        val floors = ArrayList<MortgageOption>()
        mortgageOptions?.forEach { floors.add(MortgageOption(it.id, it.title)) }
        ListingPreviewStore.postMortgageOptions(floors)
    }

    /**
     * Reached only in Edit mode, where resolveMode has already confirmed the extra is not -1;
     * ListingSubmitCallback dismisses the dialog once the fetch finishes.
     */
    private fun submitListing(dialog: Dialog) {
        val listingId = listingIdExtra()
        fetchListing(listingId, ListingSubmitCallback(dialog, this))
    }

    /**
     * addListingMode must already be set by resolveMode, which setupToolbar and startPrepare both
     * call first; createDialog builds a fresh dialog on every call, replacing the field.
     */
    private fun showLoadingDialog() {
        val dialogMessage = when (addListingMode) {
            ListingMode.ADD, ListingMode.ADD_DRAFT -> getString(R.string.preparing_add_listing)
            ListingMode.Edit -> getString(R.string.preparing_edit_listing)
        }

        prepareAddListingLoadingDialog = createDialog(this, dialogMessage)
        if (!prepareAddListingLoadingDialog.isShowing) prepareAddListingLoadingDialog.show()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // This is the first resolveMode call in onCreate, so addListingMode is set here before
        // anything reads it.
        if (resolveMode() == ListingMode.Edit) supportActionBar?.setTitle(R.string.edit_listing_title)
        else supportActionBar?.setTitle(R.string.add_listing_title)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listing_preview)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false)
        // The view model and toolbar are set up before startPrepare, which needs addListingMode
        // and the content view to exist.
        initViewModel()
        setupToolbar()
        startPrepare()
    }

    /**
     * Publishes the mode to ListingFlowController, shows the loading dialog and loads prepare
     * data; ListingDetailsCallback saves that data before any of these listener methods run.
     */
    private fun startPrepare() {
        val mode = resolveMode()
        ListingFlowController.mode = mode
        showLoadingDialog()

        loadPrepareData(object : FilterListener {
            // Both failure paths dismiss the loading dialog and show a generic toast, and the mode
            // branch below never runs.
            override fun onQueryChanged(error: String?) {
                prepareAddListingLoadingDialog.dismiss()
                runOnUiThread { showErrorToast(this@ListingPreviewActivity) }
            }

            override fun onTextChanged(error: String?) {
                prepareAddListingLoadingDialog.dismiss()
                runOnUiThread { showErrorToast(this@ListingPreviewActivity) }
            }

            override fun onItemPicked(data: PreparePropertyTypeAndSectionsQuery.Data?) {
                // The mode is resolved again here. Edit keeps the loading dialog open for
                // submitListing, ADD_DRAFT may prompt through confirmExit, and ADD opens the
                // details fragment, starts the flow and watches the status.
                when (resolveMode()) {
                    ListingMode.Edit -> {
                        submitListing(prepareAddListingLoadingDialog)
                    }
                    ListingMode.ADD_DRAFT -> {
                        prepareAddListingLoadingDialog.dismiss()
                        confirmExit()
                    }
                    ListingMode.ADD -> {
                        prepareAddListingLoadingDialog.dismiss()
                        showDetailsFragment()
                        launchListingFlow()
                        observeListingStatus()
                    }
                    else -> {}
                }
            }
        })
    }

 private fun initViewModel() {
        // Requesting the view model here scopes it to the activity, so later ViewModelProvider
        // requests from this activity get the same instance.
        ViewModelProvider(this).get(PhotoUploadViewModel::class.java)
    }

    companion object {

        /**
         * Gives ListingSubmitCallback access to the private showDetailsFragment, which it calls
         * after loading an existing listing.
         */
        fun openDetails(activity: ListingPreviewActivity) =
            activity.showDetailsFragment()
    }


    private fun confirmNewListing(status: String, callback: DialogListener) {
        // The choice dialog appears only when the status is not "pending"; for a pending listing
        // nothing is shown and neither listener method is called.
        if (status != ListingState.PENDING.name.lowercase(Locale.getDefault())) {
            DialogHelper.createLoadingDialog(
                this,
                getString(R.string.new_listing_dialog_title),
                getString(R.string.new_listing_dialog_message)
            ).apply {
                setPositiveButton(R.string.new_listing_dialog_positive) { dialog, _ ->
                    callback.onNegative(dialog)
                }
                setNegativeButton(R.string.new_listing_dialog_negative) { dialog, _ ->
                    callback.onPositive(dialog)
                }
            }.show()
        }
    }

    private fun confirmExit() {
        // With no stored listing id (null or -1), the draft is reset and the flow starts without
        // asking.
        if (listingIdValue() == null || listingIdValue() == -1) {
            ListingPreviewStore.resetListing(this)
            observeListingStatus()
            showDetailsFragment()
            launchListingFlow()
            return
        }

        // Otherwise the user picks between discarding the stored listing with resetListing and
        // continuing it with setListingPreview; both paths then set up the same observer, fragment
        // and flow.
        confirmNewListing(listingStatusName(), object : DialogListener {
            override fun onPositive(dialog: DialogInterface) {
                ListingPreviewStore.resetListing(this@ListingPreviewActivity)
                observeListingStatus()
                showDetailsFragment()
                launchListingFlow()
                dialog.dismiss()
            }

            override fun onNegative(dialog: DialogInterface) {
                ListingPreviewStore.setListingPreview(loadedListing())
                observeListingStatus()
                showDetailsFragment()
                launchListingFlow()
                dialog.dismiss()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun observeListingStatus() {
        // The activity is the lifecycle owner, so the observer stops with it. Each non-null status
        // is kept and the menu is rebuilt, which runs onCreateOptionsMenu again; if
        // listingStatusData is null, no observer is added.
        runOnUiThread {
        ListingPreviewStore.listingStatusData?.observe(this, Observer<String> {
            if (it != null) {
                listingStatus = it
                invalidateOptionsMenu()
            }
        })
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The menu action starts the listing flow again; other items, such as the home button,
            // fall through to the default handling.
            R.id.menu_action -> {
                ListingFlowController.startListingFlow(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(
            R.menu.menu_listing_details, menu
        )

        // The title follows the observed status, and with no status yet the inflated title stays.
        // For example, "pending_payment" picks the pending payment title, "live" clears it, and
        // any other value such as "draft" uses the default title.
        if (listingStatus.isNotEmpty()) {
            when (listingStatus) {
                ListingState.PENDING_PHOTOS.name.lowercase(Locale.getDefault()) -> {
                    menu.findItem(R.id.menu_action)?.title = getString(R.string.menu_title_pending_photos)
                }
                ListingState.PENDING_PAYMENT.name.lowercase(Locale.getDefault()) -> {
                    menu.findItem(R.id.menu_action)?.title = getString(R.string.menu_title_pending_payment)
                }
                ListingState.LIVE.name.lowercase(Locale.getDefault()) -> {
                    menu.findItem(R.id.menu_action)?.title = ""
                }
                else -> {
                    menu.findItem(R.id.menu_action)?.title = getString(R.string.menu_title_default)
                }
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // The listing is kept for later only when it is not pending and the screen was not in Edit
        // mode. A pending listing or an edit session clears the stored listing, its preferences
        // and the stats cache, and the flow controller is reset in every case.
        if (listingStatus != ListingState.PENDING.name.lowercase(Locale.getDefault()) &&
            addListingMode != ListingMode.Edit
        ) {
            ListingPreviewStore.saveListingState(this)
        } else {
            ListingPreviewStore.clearListing(this)
            ListingPreviewStore.clearListingPreferences(this)
            PropertyStats.clearCache(this)
        }

        ListingFlowController.reset()
    }

    // Reloads the current listing from the server and refreshes its stored state and rules
    fun openPreview() {
        // Does nothing unless the store holds a listing id; errors and token failures are ignored,
        // and rules are fetched after the UI update is posted.
        ListingPreviewStore.listingIdData?.value?.let {
            val context = this@ListingPreviewActivity
            ApolloQueries.editListing(
                context,
                object : OperationCallback<EditListingMutation.Data3> {
                    override fun onError(error: String?) {}

                    override fun onToken(error: String?) {}

                    override fun onSuccess(data: EditListingMutation.Data3?) {
                        runOnUiThread {
                            ListingPreviewStore.postListingId(data?.editListing?.data?.id)
                            ListingPreviewStore.postListingStatus(data?.editListing?.data?.status)
                            ListingPreviewStore.setInSpecialGroup(data?.editListing?.data?.user?.isInSpecialAddListingGroup)
                            ListingPreviewStore.setHasFreeListingQuote(data?.editListing?.data?.user?.isUserHasFreeListingQuote)
                            ListingPreviewStore.postReadyToUpdate(false)
                        }
                        getListingRules(context, data?.editListing?.data?.id)
                    }
                })
        }
    }

    /**
     * Routes flow steps. Server steps run on the UI thread; ListingInfo opens
     * ListingDialogFragment with the session's language index and 0; any other step shows its own
     * fragment if it has one, and a null step does nothing.
     */
    override fun onResult(step: ListingStep?) {
        when (step) {
            ListingStep.AddToServer -> runOnUiThread {
                addListing()
            }
            ListingStep.EditOnServer -> runOnUiThread {
                editListing()
            }
            ListingStep.ListingInfo -> showBottomSheetIfNotAdded(ListingDialogFragment( AddListingSession.sessionInstance.languageIndex, 0 ))
            else -> step?.fragment?.let { showBottomSheetIfNotAdded(it) }
        }
    }

}
