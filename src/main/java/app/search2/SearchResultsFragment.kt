/*
 * Runs a keyword search over the user's listings for one ListingStatus and shows the paged
 * results, with loading, empty and error states. A query submitted in the options-menu SearchView
 * goes to viewModel.loadListings, then observers on the view model's flags switch between the
 * loading emblem, the empty state, the error state and the list. showResults builds a fresh
 * ListingAdapter and feeds it the paged listings. Row actions come back through
 * ListingActionListener and lead to bottom sheets, activities or callbacks held by the
 * LocalizationManager singleton. The view model is only assigned in onResume, so a query must not
 * be submitted before the first resume.
 */
package app.search2

import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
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
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.LocalizationManager
import app.listing3.MenuRes
import app.listing3.StringRes2
import app.listing5.ListingAdapter
import app.listing6.ListingRulesQuery
import app.listing6.RelistListingMutation
import app.listings.ErrorPresenter
import app.listings.ListingFetcher
import app.listings.TokenCallback
import app.listings2.ListingsViewModel
import loading.LoadingView
import payment2.PaymentDialogFragment
import com.quasavel.aqarmapmylistings.deleteListing.DeleteListingActivity
import com.quasavel.aqarmapmylistings.listingDetails.ListingDetailsActivity
import utils.ViewUtils

class SearchResultsFragment constructor(
    private var status: ListingStatus = ListingStatus.Live,
) : Fragment(), ListingActionListener, SearchView.OnQueryTextListener {
    // mirrors a view horizontally for right-to-left layouts
    private val flipRotation = 180f
    /**
     * Relist status code treated as success: a result with this code shows no toast.
     */
    private val noContentCode = 204
    /**
     * Fallback id passed to the edit sheet when onEdit receives a null listing id.
     */
    private val unselectedId = -1
    /**
     * Builds a ListingsViewModel from the stored context whatever modelClass is asked for, casting
     * it unchecked to T; the provider only calls this when the activity has no instance yet.
     */
    class SearchViewModelFactory constructor(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListingsViewModel(context) as T
        }

    }

    /**
     * Assigned in onResume; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LeadsHistoryViewModel

    /**
     * Called from onViewCreated, so the view exists and the !! holds; the click does nothing while
     * thirdCallback is null.
     */
    private fun setupRetryButton() {
        view!!.findViewById<TextView>(IdRes.retryButton)!!.setOnClickListener {
            LocalizationManager.getInstance().thirdCallback?.invoke()
        }
    }
    /**
     * Fetches the listing's rules. Failure or token responses show an error and dismiss the
     * dialog, while success dismisses it and opens the payment sheet. A null listingId sends no
     * request and leaves the dialog showing.
     */
    private fun performDelete(context: Context, listingId: Int?, alertMessage: Dialog) {
        listingId?.apply {
            ListingFetcher.fetchListingFeatures(context, this, object: TokenCallback<ListingRulesQuery.ListingRulesData> {
                override fun onFailure(error: String?) {
                    ErrorPresenter.showError(requireActivity(), context, error ?: "")
                    alertMessage.dismiss()
                }

                override fun onToken(errorMessage: String?) {
                    ErrorPresenter.showErrorMessage(requireActivity(), context, errorMessage ?:"")
                    alertMessage.dismiss()
                }

                override fun onSuccess(result: ListingRulesQuery.ListingRulesData?) {
                    alertMessage.dismiss()
                    // this@apply is the non-null listing id, since a bare this would be the
                    // callback object; a null anywhere along the publicationFees chain throws.
                    ViewUtils.showBottomSheet(requireActivity(),
                        PaymentDialogFragment.newInstance(
                            this@apply,
                            result?.listingRules?.data?.publicationFees!!.toDouble()
                        )
                    )
                }

            })
        }
    }

    private fun hideLoadingEmblem() {
       view?.findViewById<LinearLayout>(IdRes.loadingLayoutContainerMyListing)?.apply {
           visibility = View.GONE
       }
    }

    /**
     * Observed with the activity as lifecycle owner, so the callback can outlive this fragment's
     * view, which is why the state helpers use view?. False rebuilds the adapter through
     * showResults.
     */
    private fun observeListEmpty() {
        viewModel.isEmpty.observe(requireActivity()) { isListEmpty ->
            if (isListEmpty) {
                showEmptyState()
            } else {
                showResults()
            }
        }
    }

    /**
     * Only true is acted on; a later false leaves the error state visible.
     */
    private fun observeInitialErrors() {
        viewModel.initialLoadingError.observe(requireActivity()) { hasInitialErrors ->
            if (hasInitialErrors) {
                showErrorState()
            }
        }
    }

    /**
     * While the first page loads, the list is hidden and the emblem shown; when loading ends they
     * swap back.
     */
    private fun observeInitialLoading() {
        viewModel.initialLoading.observe(requireActivity()) { initialLoading ->
            if (initialLoading) {
                view?.findViewById<RecyclerView>(IdRes.recyclerView)?.visibility = View.GONE
                showLoadingEmblem()
            } else {
                view?.findViewById<RecyclerView>(IdRes.recyclerView)?.apply {
                    visibility = View.VISIBLE
                }
                hideLoadingEmblem()
            }
        }
    }

    /**
     * Every outcome dismisses the loading dialog. On success a toast shows statusMessage unless
     * the code is 204, so 400 or a null code both toast, while 204 stays silent.
     */
    private fun publishListing(listingIdToBeReplicated: Int?) {
        val alertMessage = DialogHelper.createLoadingDialog(requireActivity(), "${requireContext().getString(StringRes2.publishing)}..")
        alertMessage?.show()

        ListingActionBinder.requestApolloListing(
            requireContext(),
            listingIdToBeReplicated!!,
            object : TokenCallback<RelistListingMutation.RelistListingData> {
                override fun onFailure(error: String?) {
                    alertMessage.dismiss()
                }

                override fun onToken(message: String?) {
                    alertMessage.dismiss()
                }

                override fun onSuccess(result: RelistListingMutation.RelistListingData?) {
                    alertMessage.dismiss()
                    val statusCode = result?.relist?.statusCode
                    if (statusCode != noContentCode) {
                        val act = activity ?: return
                        // The toast is posted through runOnUiThread so it runs on the main thread
                        // whichever thread delivers the callback.
                        act.runOnUiThread {
                            Toast.makeText(
                                act,
                                result?.relist?.statusMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        )
    }

    private fun showEmptyState() {
        hideLoadingEmblem()
        view?.findViewById<ConstraintLayout>(IdRes.emptyState)?.apply {
            visibility = View.VISIBLE
        }
        // rotationY of 180 mirrors the container for Arabic.
        if (LocalizationManager.getInstance().isArabic)
            view?.findViewById<ConstraintLayout>(IdRes.emptyState)?.apply {
                rotationY = flipRotation
            }

    }


    private fun showErrorState() {
        hideLoadingEmblem()
        view?.findViewById<ConstraintLayout>(IdRes.errorState)?.apply {
            visibility = View.VISIBLE
        }
        if (LocalizationManager.getInstance().isArabic)
            view?.findViewById<ConstraintLayout>(IdRes.errorState)?.apply {
                rotationY = flipRotation
            }
    }

    private fun showLoadingEmblem() {
        view?.findViewById<LinearLayout>(IdRes.loadingLayoutContainerMyListing)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * A null listingId is stored as a null extra under "LISTING_ID".
     */
    private fun openListingDetails(listingId: Int?, listingTitle: String?) {
        val detailsIntent = Intent(requireContext(), ListingDetailsActivity::class.java)
        detailsIntent.putExtra("LISTING_ID", listingId)
        detailsIntent.putExtra("LISTING_TITLE", listingTitle)
        startActivity(detailsIntent)
    }

    /**
     * Each call makes a new adapter, with this fragment as the row action listener and a click
     * lambda that opens details, and then rebinds the paged list to it.
     */
    private fun showResults() {
        view?.findViewById<RecyclerView>(IdRes.recyclerView)?.apply {
            visibility = View.VISIBLE
        }
        val listingAdapter = ListingAdapter(
            this
        ) { listingId, listingTitle -> openListingDetails(listingId, listingTitle) }

        view?.findViewById<RecyclerView>(IdRes.recyclerView)?.apply {
            adapter = listingAdapter
        }

        listingAdapter.notifyDataSetChanged()

        // The value is null while the fragment has no view; the new adapter then gets no list.
        viewLifecycleOwnerLiveData.value?.let {
            // The view's lifecycle is the owner, and earlier observers from this view are removed
            // first, so only the current adapter receives updates while the view exists.
            viewModel.observableLeadsHistoryListings.removeObservers(it)
            viewModel.observableLeadsHistoryListings.observe(it) { results ->
                listingAdapter.submitList(results)
            }
        }

    }

    /**
     * A LoadingView is created on every call, but it is added only when the container is empty, so
     * repeated searches keep a single emblem. The container is mirrored once, for Arabic, at that
     * point.
     */
    private fun prepareLoadingEmblem() {
        val loadingView = LoadingView.LoadingViewFactory.create(
            requireActivity(),
            layoutInflater,
            view?.findViewById<LinearLayout>(IdRes.loadingLayoutContainerMyListing), getString(StringRes2.loading)
        )

        view!!.findViewById<LinearLayout>(IdRes.loadingLayoutContainerMyListing)!!.apply {
            if (childCount == 0) {
                if (LocalizationManager.getInstance().isArabic)
                    view?.findViewById<LinearLayout>(IdRes.loadingLayoutContainerMyListing)?.apply {
                        rotationY = flipRotation
                    }
                addView(loadingView.view)
            }
        }
    }

    override fun onEdit(listingId: Int?) {
        // Example: a null id opens the sheet with -1.
        ViewUtils.showBottomSheet(requireActivity(), PaymentBottomSheet.newInstance(listingId ?: unselectedId))
    }

    /**
     * The id goes under the key supplied by DeleteListingActivity, so both sides use the same
     * extra name.
     */
    override fun onDelete(listingIdToBeDeleted: Int?) {
        val deleteListingActivityIntent =
            Intent(requireContext(), DeleteListingActivity::class.java)
        deleteListingActivityIntent.putExtra(DeleteListingActivity.getListingIdKey(), listingIdToBeDeleted)
        requireContext().startActivity(deleteListingActivityIntent)
    }

    /**
     * The id is handed to indexCallback before firstCallback runs; each step is skipped if its
     * callback is null.
     */
    override fun onRenew(listingIdToBeReplicated: Int?) {
        LocalizationManager.getInstance().indexCallback?.invoke(listingIdToBeReplicated)
        LocalizationManager.getInstance().firstCallback?.invoke()
    }

    /**
     * True with a non-null id opens MisaLorSheetFragment. False or null, for example isActive =
     * null, shows a loading dialog and hands it to performDelete, which dismisses it.
     */
    override fun onStatusChanged(isActive: Boolean?, listingId: Int?) {
        if (isActive == true) {
            listingId?.run {
                ViewUtils.showBottomSheet(
                    requireActivity(),
                    MisaLorSheetFragment.newInstance(this)
                )
            }
        }else {
            val alertMessage = DialogHelper.createLoadingDialog(requireActivity(), getString(StringRes2.loading))
            alertMessage.show()
            performDelete(requireContext(), listingId, alertMessage)
        }
    }

    override fun onPromote(listingIdToBeReplicated: Int?) {
        publishListing(listingIdToBeReplicated)
    }

    override fun onViewDetails(listingId: Int?) {
        LocalizationManager.getInstance().indexCallback?.invoke(listingId)
        LocalizationManager.getInstance().firstCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which sets up the search field.
        setHasOptionsMenu(true)
        // The fragment instance survives configuration changes, so the constructor's status is
        // kept. One that the system rebuilds after the process ends gets it from the saved state.
        savedInstanceState?.getSerializable("status")?.let { status = it as ListingStatus }
        setRetainInstance(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads back.
        outState.putSerializable("status", status)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps the host's items and earlier inflations from stacking up with the
        // search menu.
        menu.clear()
        inflater.inflate(MenuRes.searchMenu, menu)

        val searchItem = menu.findItem(IdRes.search)

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // A missing menu item or action view makes this cast throw.
        val searchView = searchItem?.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        // Expanded straight away so the search field is open when the screen appears.
        searchItem.expandActionView()
        searchView.setOnQueryTextListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutRes.searchResults, container, false)
        return view
    }

    /**
     * Returning true marks the submit as handled, so SearchView does not launch its default search
     * intent. Null, empty and whitespace-only queries return early; "  flat " loads "flat".
     * Observers are re-registered on each submit. The list and empty state are hidden before
     * showResults shows the list again, and the loading observer hides it while the first page
     * loads.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if ((query == null))
            return true

        if ((query.length == 0) || (query.trim().toString() == ""))
            return true

        viewModel.loadListings(status ,query.trim().toString())
        prepareLoadingEmblem()
        observeInitialErrors()
        observeListEmpty()
        observeInitialLoading()
        view!!.findViewById<RecyclerView>(IdRes.recyclerView)!!.apply {
            visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(IdRes.emptyState)?.apply {
            visibility = View.GONE
        }
        if (LocalizationManager.getInstance().isArabic)
            view!!.findViewById<RecyclerView>(IdRes.recyclerView)!!.apply {
                rotationY = flipRotation
            }
        showResults()


        return true
    }

    /**
     * The view model is scoped to the activity, so each resume gets the same instance back; the
     * factory runs only when the first one is created.
     */
    override fun onResume() {
        super.onResume()
        viewModel = activity?.let {
            ViewModelProvider(it, SearchViewModelFactory(requireContext())).get(
                LeadsHistoryViewModel::class.java)
        }!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRetryButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Typing is ignored; only submits start a search.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }


}
