/*
 * Shows one listing's details using a view model shared with the host activity. onCreate obtains
 * the view model; onViewCreated mirrors the layout for Arabic, adds a loading view and observes
 * two LiveData streams. A loaded listing hides the loading view and fills the status block, the
 * mortgage section, a horizontal photo strip and a list of detail rows. An error hides the loading
 * view and shows a snackbar whose retry action asks the view model to load again. The listing's
 * status decides what appears at the top: live listings show labels and dates, rejected ones show
 * the first rejection reason, and other known statuses show a single message.
 */
package app.photo

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.callbacks2.StringListSelectionCallback as RequestShowingListingPhotosListener
import app.listing.detail.ListingDetailsViewModel
import app.listing.info.ListingInfoDataModel
import app.listing.info.ListingInfoError
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.ListingStatus
import app.listing3.LocalizationManager
import app.listing3.PhotosAdapter
import app.listing3.StringRes2
import app.listing6.ListingDetailsQuery
import app.garvolin.ListingReason as RejectionReasonsDataModel
import app.garvolin.GarvoLinSheet
import utils.DateHelper
import utils.ViewUtils
import loading.LoadingView
import java.util.Locale

class DetailsFragment : Fragment() {

    /**
     * Scoped to the activity, so fragments of the same activity get the same instance and the same
     * LiveData.
     */
    private lateinit var viewModel: ListingDetailsViewModel
    /**
     * Margin values used when showSnackbar builds its layout params.
     */
    private val marginLeft = 16
    private val marginTop = 0
    private val marginRight = 16
    private val marginBottom = 16

    /**
     * Degrees around the Y axis; 180 mirrors a view horizontally.
     */
    private val rotation = 180F

    /**
     * Serves both as the zero threshold for list sizes and as the index of the first rejection
     * reason.
     */
    private val visibleCount = 0

    /**
     * Reassigned on each showOptions call, so it holds the adapter for the latest listing.
     */
    private lateinit var listingInfoRecyclerViewAdapter: OptionsAdapter<ListingInfoDataModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the view model exists before onViewCreated starts observing it.
        prepareViewModel()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root: View = inflater.inflate(LayoutRes.fragment_listing_details, container, false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mirrors the whole root layout for Arabic.
        if (LocalizationManager.getInstance().isArabic) {
            requireView().findViewById<ConstraintLayout>(IdRes.root_layout).rotationY = rotation
        }
        // Must run after the view exists, since it builds the loading view inside it and observes
        // with viewLifecycleOwner, which stops observation when the view is destroyed.
        observeViewModel()
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ListingDetailsViewModel::class.java)
    }

    private fun prepareLoadingEmblem() {
        // The loading view is created for loading_container and then added to it; hideLoading
        // later hides the whole container.
        val loadingEmblem = LoadingView.LoadingViewFactory.create(requireContext(), layoutInflater, requireView().findViewById(IdRes.loading_container), "")
        if (LocalizationManager.getInstance().isArabic) {
            requireView().findViewById<LinearLayout>(IdRes.loading_container).rotationY = rotation
        }
        requireView().findViewById<LinearLayout>(IdRes.loading_container).addView(loadingEmblem.view)
    }

    /**
     * Collects the large thumbnail URL of each photo, skipping photos with no thumbnails or no
     * large size; for three photos where one lacks thumbnails, two URLs reach showPhotos. With no
     * URLs at all, the photo section is hidden.
     */
    private fun showFeatures(photos: List<ListingDetailsQuery.Photo2>?) {
        val richlistingPhotos = arrayListOf<String>()
        photos?.forEach {
            it.thumbnails?.let { thumbnail ->
                thumbnail.large?.let { richlistingPhotos.add(it) }
            }
        }
        if (richlistingPhotos.isNotEmpty()) {
            val orderedRichlistingPhotos = orderForLocale(richlistingPhotos)
            showPhotos(orderedRichlistingPhotos)
        } else {
            requireView().findViewById<ConstraintLayout>(IdRes.photos_layout).visibility = View.GONE
        }
    }

    /**
     * Sorts the list in place in natural string order, only for Arabic; otherwise the input order
     * is kept. The cast requires a non-null list.
     */
    private fun orderForLocale(photos: ArrayList<String>?): ArrayList<String> {
        if (LocalizationManager.getInstance().isArabic) {
            photos?.sort()
        }
        return photos as ArrayList<String>
    }

    /**
     * Sets up a horizontal gallery; tapping a photo forwards the whole list and the tapped index
     * to the host activity, which must implement the string list selection callback or the cast
     * throws.
     */
    private fun showPhotos(richlistingPhotos: ArrayList<String>) {
        val galleryLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(IdRes.photos_recycler_view).layoutManager = galleryLayoutManager

        galleryLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(IdRes.photos_recycler_view).adapter =
            PhotosAdapter<String>(requireContext(), richlistingPhotos, null, null) { photosList: ArrayList<String>, index: Int ->
                (activity as RequestShowingListingPhotosListener).onItemsSelected(photosList, index)
            }
    }

    private fun hideLoading() {
        requireView().findViewById<LinearLayout>(IdRes.loading_container).visibility = View.GONE
    }

    /**
     * A null listing leaves the content hidden; otherwise the scroll view is shown and each
     * section is filled in turn.
     */
    private fun showListing(richlisting: ListingDetailsQuery.Listing2?) {
        richlisting?.let {
            requireView().findViewById<NestedScrollView>(IdRes.content_scroll_view).visibility = View.VISIBLE
            val context = requireContext()
            showStatus(context, it)
            showMoreSection(it)
            showFeatures(it.photos)
            showOptions(it)
        }
    }

    /**
     * Rows come from the view model's buildDetailRows; row clicks get an empty callback. Nested
     * scrolling is off so the list scrolls with the enclosing NestedScrollView.
     */
    private fun showOptions(listing: ListingDetailsQuery.Listing2) {
        val layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(IdRes.info_recycler_view).layoutManager = layoutManager
        val context = requireContext()
        val listingInfoDataModels = viewModel.buildDetailRows(context, listing)
        listingInfoRecyclerViewAdapter = OptionsAdapter(listingInfoDataModels) { }
        requireView().findViewById<RecyclerView>(IdRes.info_recycler_view).adapter = listingInfoRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(IdRes.info_recycler_view).hasFixedSize()
        requireView().findViewById<RecyclerView>(IdRes.info_recycler_view).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(IdRes.info_recycler_view).adapter?.notifyDataSetChanged()
    }

    /**
     * The mortgage layout is only made visible here, never hidden, so its starting visibility
     * comes from the layout file.
     */
    private fun showMoreSection(richlisting: ListingDetailsQuery.Listing2) {
        if (hasMoreSections(richlisting)) {
            requireView().findViewById<LinearLayout>(IdRes.mortgage_layout).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showStatus(context: Context, richlisting: ListingDetailsQuery.Listing2) {
        // The three deleted variants share one message; every other known status has its own
        // branch.
        when (resolveStatus(richlisting)) {
            ListingStatus.Live -> {
                showLiveDetails(richlisting)
            }

            ListingStatus.Rejected -> {
                showRejectionReasons(richlisting)
            }

            ListingStatus.Expired -> {
                showMessage(context.getString(StringRes2.your_listing_expired))
            }

            ListingStatus.UserDeleted,
            ListingStatus.AdminDeleted,
            ListingStatus.Deleted,
            -> {
                showMessage(context.getString(StringRes2.your_listing_deleted))
            }

            ListingStatus.Draft -> {
                showMessage(context.getString(StringRes2.your_listing_still_draft))
            }

            ListingStatus.Pending -> {
                showMessage(context.getString(StringRes2.your_listing_awaiting_approval))
            }

            ListingStatus.PendingPayment -> {
                showMessage(context.getString(StringRes2.your_listing_pending_payment))
            }

            ListingStatus.PendingPhotos -> {
                showMessage(context.getString(StringRes2.your_listing_pending_photos))
            }

            // An unknown status shows nothing.
            else -> {}
        }
    }

    /**
     * Fills the live labels: status text, featured type, expiresAt shown as the expiry date and
     * featureExpiresAt shown as the feature expiry date.
     */
    private fun showLiveDetails(richlisting: ListingDetailsQuery.Listing2) {
        showSubtype(richlisting.status)
        showType(richlisting.isFeatured, richlisting)
        showReferenceNumber(richlisting.expiresAt)
        showAddress(richlisting.featureExpiresAt)
    }

    @SuppressLint("SetTextI18n")
    private fun showMessage(message: String?) {
        requireView().findViewById<TextView>(IdRes.status_message).visibility = View.VISIBLE
        requireView().findViewById<TextView>(IdRes.status_message).text = message
    }

    /**
     * The rejection layout is shown even with no reasons; the preview and its tap handler are set
     * only when at least one reason exists.
     */
    private fun showRejectionReasons(richlisting: ListingDetailsQuery.Listing2) {
        val rejectionReasons = richlisting.rejectionReasons
        requireView().findViewById<LinearLayout>(IdRes.rejection_layout).visibility = View.VISIBLE
        if ((rejectionReasons?.size ?: visibleCount) > visibleCount) {
            showReasonsPreview(rejectionReasons)
        }
    }

    private fun observeViewModel() {
        prepareLoadingEmblem()
        // Each emission re-renders through the companion handlers, which receive this fragment
        // explicitly.
        viewModel.listingLiveData.observe(viewLifecycleOwner) {
            onDetailsLoaded(this, it)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            onConnectionError(this, it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSubtype(status: String?) {
        if (!status.isNullOrEmpty()) {
            requireView().findViewById<TextView>(IdRes.listing_status).visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.listing_status).text =
                "${requireContext().getString(StringRes2.listing_status_label)} ${status.uppercase(Locale.getDefault())}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showType(type: Boolean?, richlisting: ListingDetailsQuery.Listing2) {
        if (type == true) {
            requireView().findViewById<TextView>(IdRes.featured_type).visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.featured_type).text = richlisting.featuredType?.name
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showReferenceNumber(postDate: String?) {
        requireView().findViewById<TextView>(IdRes.expiry_date).visibility = View.VISIBLE
        requireView().findViewById<TextView>(IdRes.expiry_date).text = "${getContext()?.getString(StringRes2.expiry_date_label)}: ${DateHelper.formatListingDateLong(postDate)}"
    }

    @SuppressLint("SetTextI18n")
    private fun showAddress(expirationDate: String?) {
        if (expirationDate?.isNotEmpty() == true) {
            requireView().findViewById<TextView>(IdRes.feature_expiry_date).visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.feature_expiry_date).text = "${getContext()?.getString(StringRes2.feature_expiry_date_label)}: ${DateHelper.formatListingDateLong(expirationDate)}"
        }
    }

    /**
     * The preview is the first reason's description followed by an underlined, coloured see-more
     * link, rendered from HTML in legacy mode. Every reason is converted to a reason model so a
     * tap opens a bottom sheet with the full list.
     */
    private fun showReasonsPreview(reasons: List<ListingDetailsQuery.RejectionReason>?) {
        requireView().findViewById<TextView>(IdRes.rejection_title).text = getContext()?.getString(StringRes2.rejection_reasons_title)
        requireView().findViewById<TextView>(IdRes.rejection_reason).text = HtmlCompat.fromHtml(
            StringBuilder().append(reasons?.get(visibleCount)?.description).append(" ")
                .append("<u><font color='#007DBF'>").append(getContext()?.getString(StringRes2.see_more)).append("</font></u>.").toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val listOfReasons = reasons?.map {
            RejectionReasonsDataModel(it.title, it.description)
        } as ArrayList<RejectionReasonsDataModel>
        requireView().findViewById<TextView>(IdRes.rejection_reason).setOnClickListener {
            view: View -> onReasonsClicked(this, listOfReasons, view)
        }
    }

    /**
     * True when eligibleForMortgageData has at least one entry; null counts as empty.
     */
    private fun hasMoreSections(richlisting: ListingDetailsQuery.Listing2): Boolean {
        return (richlisting.eligibleForMortgageData?.size ?: visibleCount) > visibleCount
    }

    companion object {
        /**
         * Hides the loading view before rendering, even when the listing is null.
         */
        private fun onDetailsLoaded(
            fragment: DetailsFragment,
            richlisting: ListingDetailsQuery.Listing2?
        ) {
            fragment.hideLoading()
            fragment.showListing(richlisting)
        }

        /**
         * Double line breaks in the offline message become single spaces before it is shown with a
         * retry action.
         */
        private fun onConnectionError(fragment: DetailsFragment, t: ListingInfoError?) {
            fragment.hideLoading()
            val context = fragment.requireContext()
            val errorText = fragment.requireContext().getString(StringRes2.report_offline_connection).replace("\n\n", " ")
            fragment.showSnackbar(context, errorText)
        }

        private fun onReasonsClicked(fragment: DetailsFragment, listOfReasons: ArrayList<RejectionReasonsDataModel>, view: View) {
            // Opens the rejection reasons sheet on the activity; the tapped view is not used.
            ViewUtils.showBottomSheet(fragment.requireActivity(), GarvoLinSheet.newInstance(listOfReasons))
        }

        private fun onSnackbarRetry(fragment: DetailsFragment, view: View) {
            // Asks the view model to load again; any result arrives through the same LiveData
            // observers.
            fragment.viewModel.loadListing(fragment.requireContext())
        }
    }

    private fun showSnackbar(context: Context, message: String?) {
        // A null message becomes an empty string; the retry action reloads through
        // onSnackbarRetry.
        val snackbar = Snackbar.make(requireView(), message ?: "", BaseTransientBottomBar.LENGTH_LONG)
            .setAction(
                context.getString(StringRes2.retry)
            ) { view -> onSnackbarRetry(this, view) }
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setMargins(marginLeft, marginTop, marginRight, marginBottom)
        snackbar.show()
    }

    // A status matching no known value fails the cast
    private fun resolveStatus(richlisting: ListingDetailsQuery.Listing2) = (ListingStatus.values().firstOrNull {
        // Matching is exact and case-sensitive against each enum's value property.
        it.value == richlisting.status
    } ?: "") as? ListingStatus
}
