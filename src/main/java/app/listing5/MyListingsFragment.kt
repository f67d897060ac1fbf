/*
 * Shows one status group of the user's listings. The status comes from the fragment arguments, a
 * per-fragment ListingsViewModel reloads the history on every resume, and its LiveData drives the
 * loading, empty, error and list states of the inflated layout. Row actions arrive through
 * ListingActionListener and open bottom sheets or activities, call global callbacks on
 * LocalizationManager, or run a fee lookup or relist request behind a progress dialog. setupScreen
 * must run after viewModel is assigned, since it registers observers on it; onResume and the sort
 * sheet both reload and then call it. Views are looked up by id on each use and mirrored when the
 * locale is Arabic.
 */
package app.listing5

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.vallato.PaymentBottomSheet
import app.misalor.MisaLorSheetFragment
import dialogs.DialogHelper
import app.listing3.ListingActionBinder
import app.listing3.ListingActionListener
import app.listing3.ListingStatus
import app.listing3.LocalizationManager
import com.quasavel.android.R
import app.listing6.ListingRulesQuery
import app.listing6.RelistListingMutation
import app.listings.ErrorPresenter
import app.listings.ListingFetcher
import app.listings.TokenCallback
import app.listings2.ListingsViewModel
import loading.LoadingView
import app.sort.SortOptionsSheet
import com.quasavel.aqarmapmylistings.deleteListing.DeleteListingActivity
import com.quasavel.aqarmapmylistings.listingDetails.ListingDetailsActivity
import com.quasavel.aqarmapmylistings.search.SearchActivity
import payment2.PaymentDialogFragment
import utils.ViewUtils

class MyListingsFragment : Fragment(), ListingActionListener {
    /**
     * Set in onAttach from the "status_type" argument; a fragment built without newInstance leaves
     * it uninitialized, and the first read in onResume throws.
     */
    private lateinit var status: ListingStatus
    /**
     * Empty sort column and direction are passed on every resume, so a sort picked from the sheet
     * lasts only until the next onResume reload.
     */
    private val sortField: String = ""
    private val sortDirection: String = ""
    /**
     * Assigned in onResume before any observer is registered; setupScreen and the sort callback
     * read it afterwards.
     */
    private lateinit var viewModel: ListingsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the Serializable written by newInstance; a missing argument skips the cast and
        // leaves status unset.
        arguments?.getSerializable("status_type")?.let {
            status = it as ListingStatus
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Keeps the same fragment instance across configuration changes, so status and viewModel
        // survive while the view is recreated.
        retainInstance = true
    }

    companion object {
        /**
         * Stores the status under "status_type", the key that onAttach reads back.
         */
        fun newInstance(statusType: ListingStatus): MyListingsFragment {
            val f = MyListingsFragment()
            val args = Bundle()
            args.putSerializable("status_type", statusType)
            f.arguments = args

            return f
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.fragment_listings_list,
            container,
            false
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops any items already in the menu so only this fragment's menu resource shows.
        menu.clear()
        inflater.inflate(R.menu.menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search fires the optional secondCallback before opening SearchActivity and consumes the
        // event by returning true.
        if (item.itemId == R.id.search) {
            LocalizationManager.getInstance().secondCallback?.invoke()

            val intent = Intent(requireContext(), SearchActivity::class.java)
            startActivity(intent)
            return true
        }
        if (item.itemId == R.id.sort) {

            // The sheet gets the status value and, when a choice is made, reloads with that column
            // and direction and rebuilds the screen; this branch does not return true, so the
            // superclass result is returned.
            ViewUtils.showBottomSheet(
                requireActivity(),
                SortOptionsSheet(status.value) { column, direction ->
                    viewModel.loadListingsHistory(status, column, direction)
                    setupScreen()
                }
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // The ViewModel is scoped to this fragment, so each MyListingsFragment has its own
        // ListingsViewModel. Each resume reloads it with this fragment's status.
        viewModel =
            activity?.let {
                // The provider returns the stored instance on later resumes, so the factory runs
                // only when no ListingsViewModel is stored yet for this fragment.
                ViewModelProvider(
                    this@MyListingsFragment, ViewModelFactory(requireContext())
                )[ListingsViewModel::class.java]
            }!!


        // Reloads with the empty default sort, then rebuilds views and observers against this
        // viewModel.
        viewModel.loadListingsHistory(status, sortField, sortDirection)

        setupScreen()
    }

    override fun onViewDetails(listingId: Int?) {
        // Both callbacks are optional on the shared LocalizationManager; the listing id, even when
        // null, goes to indexCallback first, then firstCallback runs.
        LocalizationManager.getInstance().indexCallback?.invoke(listingId)
        LocalizationManager.getInstance().firstCallback?.invoke()
    }

    override fun onEdit(listingId: Int?) {
        ViewUtils.showBottomSheet(
            requireActivity(),
            PaymentBottomSheet.newInstance(listingId ?: -1)
        )
    }

    override fun onStatusChanged(currentlyActive: Boolean?, listingId: Int?) {
        // Only true opens the sheet for an active listing; false and null both take the fee path
        // below.
        if (currentlyActive == true) {
            listingId ?: return

            ViewUtils.showBottomSheet(
                requireActivity(),
                MisaLorSheetFragment.newInstance(listingId)
            )
        } else {
            // The progress dialog is dismissed by whichever fee callback ends the request.
            val loadingDialog = DialogHelper.showProgressDialog(
                requireActivity(), getString(
                    R.string.loading
                )
            )
            loadingDialog.show()
            loadPublicationFees(requireContext(), listingId, dialog = loadingDialog)
        }
    }

    override fun onDelete(listingId: Int?) {
        val intent = Intent(requireContext(), DeleteListingActivity::class.java)
        intent.putExtra(DeleteListingActivity.getListingIdKey(), listingId)
        startActivity(intent)
    }

    /**
     * Runs the same two callbacks as onViewDetails.
     */
    override fun onRenew(listingId: Int?) {
        LocalizationManager.getInstance().indexCallback?.invoke(listingId)
        LocalizationManager.getInstance().firstCallback?.invoke()
    }

    override fun onPromote(listingId: Int?) {
        // Sends the relist request in deleteListing for this id.
        deleteListing(id = listingId)
    }

    private fun loadPublicationFees(context: Context, listingId: Int?, dialog: Dialog) {
        // The fetch starts only for a non-null id.
        if (listingId != null) {
            ListingFetcher.fetchListingFeatures(context ,listingId,
                object : TokenCallback<ListingRulesQuery.ListingRulesData> {
                    override fun onFailure(errorMessage: String?) {
                        // Error UI needs the host activity; when the fragment is detached, only
                        // the dialog is dismissed.
                        activity?.let { ErrorPresenter.showError(it, context, errorMessage.orEmpty()) }

                        dialog.dismiss()
                    }

                    // Token errors use showErrorMessage rather than showError, with a null message
                    // turned into an empty one.
                    override fun onToken(errorMessage: String?) {
                        activity?.let { ErrorPresenter.showErrorMessage(
                            it, context, errorMessage.orEmpty()
                        ) }
                        dialog.dismiss()
                    }

                    override fun onSuccess(result: ListingRulesQuery.ListingRulesData?) {
                        // Dismissed before the detach check so the dialog closes even if the
                        // fragment has left its activity.
                        dialog.dismiss()
                        val act = activity ?: return

                        // A null at any step of result, listingRules, data or publicationFees
                        // shows a generic error with an empty message.
                        val fee = result?.listingRules?.data?.publicationFees
                        if (fee == null) {
                            ErrorPresenter.showError(act, context, "")
                            return
                        }

                        // Opens payment with the fee converted to Double, e.g. a fee of 150
                        // becomes 150.0.
                        ViewUtils.showBottomSheet(
                            act,
                            PaymentDialogFragment.newInstance(
                                listingId,
                                fee.toDouble()
                            )
                        )
                    }
                })

        }
    }

    private fun deleteListing(id: Int?) {
        // The message is the relist_loading string with ".." appended.
        val loadingDialog = DialogHelper.showProgressDialog(
            requireActivity(), getString(
                R.string.relist_loading
            ) + ".."
        )
        loadingDialog?.show()

        // Failure and token outcomes only close the dialog and show no message.
        ListingActionBinder.requestApolloListing(requireContext(), id!!, object : TokenCallback<RelistListingMutation.RelistListingData> {
            override fun onFailure(errorMessage: String?) {
                loadingDialog.dismiss()
            }

            override fun onToken(tokenMessage: String?) {
                loadingDialog.dismiss()
            }

            override fun onSuccess(data: RelistListingMutation.RelistListingData?) {
                loadingDialog.dismiss()

                // Any result other than status 204 shows the server's message
                if (data?.relist?.statusCode == null || data.relist?.statusCode != 204) {
                        // The toast is posted on the UI thread and needs an attached activity; a
                        // detached fragment skips it. E.g. statusCode 204 shows nothing, while 400
                        // or a null statusCode shows statusMessage.
                        val act = activity ?: return
                        act.runOnUiThread {
                            Toast.makeText(
                                act,
                                data?.relist?.statusMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }
            }

        })
    }

    /**
     * Runs on each resume, after each sort choice and on each non-empty state; observers use the
     * activity as lifecycle owner, so they stay registered until the activity is destroyed.
     */
    private fun setupScreen() {
        prepareLoadingEmblem()
        observeInitialErrors()
        observeEmptyState()
        observeInitialLoading()
        // The list starts hidden, though showListings makes it visible again at the end; the
        // initial-loading observer sets it from the loading flag whenever that value is delivered.
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
        // rotationY of 180 mirrors the list horizontally for Arabic.
        if (LocalizationManager.getInstance().isArabic) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)!!.rotationY = 180f
        }
        showListings()
    }

    private fun observeInitialLoading() {
        // Loading true hides the list and shows the loading view; false does the reverse.
        viewModel.initialLoading?.observe(requireActivity()) {
            onInitialLoadingChanged(isInitialLoading = it)
        }
    }

    private fun observeEmptyState() {
        viewModel.isEmpty?.observe(requireActivity()) {
            onEmptyStateChanged(isEmpty = it)
        }
    }

    private fun observeInitialErrors() {
        viewModel.initialLoadingError?.observe(requireActivity()) {
            onInitialErrorsChanged(hasInitialErrors = it)
        }
    }

    /**
     * A new loading view is created on each call but attached only while the container is empty,
     * so repeated setupScreen calls add at most one; the Arabic mirroring is applied only on that
     * first attach.
     */
    private fun prepareLoadingEmblem() {
        val loadingEmblem = LoadingView.LoadingViewFactory.create(
            requireActivity(), layoutInflater, view?.findViewById(R.id.loadingLayoutContainerMyListing),
            getString(R.string.loading)
        )
        view?.findViewById<LinearLayout>(R.id.loadingLayoutContainerMyListing)?.let {
            if (it.childCount == 0) {
                if (LocalizationManager.getInstance().isArabic)
                    view?.findViewById<LinearLayout>(R.id.loadingLayoutContainerMyListing)?.rotationY = 180f
                view?.findViewById<LinearLayout>(R.id.loadingLayoutContainerMyListing)!!
                    .addView(loadingEmblem.view)
            }
        }
    }

    private fun showListings() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.visibility = View.VISIBLE

        }
        // Each call builds a fresh adapter that receives this fragment, with row clicks routed to
        // openListingDetails.
        val adapter = ListingAdapter(this) { listingId, adTitle ->
            openListingDetails(listingId, adTitle)
        }

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        adapter.notifyDataSetChanged()
        activity?.let {
            // Removing the old observers first keeps only the newest adapter receiving list
            // updates.
            viewModel.observableLeadsHistoryListings?.removeObservers(it)
            viewModel.observableLeadsHistoryListings?.observe(it) { data ->
            adapter.submitList(data)
        }
        }
    }

    private fun openListingDetails(listingId: Int?, adTitle: String?) {
        val intent = Intent(requireContext(), ListingDetailsActivity::class.java)
        // Extras use the keys LISTING_ID and LISTING_TITLE, and both values may be null.
        intent.putExtra("LISTING_ID", listingId)
        intent.putExtra("LISTING_TITLE", adTitle)
        startActivity(intent)
    }

    private fun onInitialLoadingChanged(isInitialLoading: Boolean) {
        if (isInitialLoading) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
            showLoadingEmblem()
        } else {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            hideLoadingContainer()
        }
    }

    private fun showLoadingEmblem() {
        view?.findViewById<LinearLayout>(R.id.loadingLayoutContainerMyListing)?.visibility = View.VISIBLE
    }

    private fun hideLoadingContainer() {
        view?.findViewById<LinearLayout>(R.id.loadingLayoutContainerMyListing)?.visibility = View.GONE
    }

    private fun onInitialErrorsChanged(hasInitialErrors: Boolean) {
        // Only true acts; a later false leaves the error state visible.
        if (hasInitialErrors) {
            showInitialErrorState()
        }
    }

    private fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            showEmptyState()
        } else {
            // A non-empty list hides the empty state and rebuilds the adapter and its list observer.
            view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.GONE
            showListings()
        }

    }

    private fun showEmptyState() {
        // The loading view is hidden first so it does not stay over the empty state.
        hideLoadingContainer()
        view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.VISIBLE
        if (LocalizationManager.getInstance().isArabic)
            view?.findViewById<ConstraintLayout>(R.id.emptyState)?.rotationY = 180f
    }

    private fun showInitialErrorState() {
        // Same pattern as showEmptyState, applied to the error layout.
        hideLoadingContainer()
        view?.findViewById<ConstraintLayout>(R.id.initialLoadingErrorState)?.visibility =
            View.VISIBLE
        if (LocalizationManager.getInstance().isArabic)
            view?.findViewById<ConstraintLayout>(R.id.initialLoadingErrorState)?.rotationY = 180f
    }


    /**
     * Ignores modelClass and always returns a ListingsViewModel built with the given context;
     * requesting any other class fails where the unchecked cast result is used.
     */
    class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListingsViewModel(context) as T
        }
    }
}
