/*
 * Shows a single project's details screen and drives it from an activity-scoped shared signal.
 * onCreateView inflates the layout, creates a fragment-scoped view model and waits for a signal
 * carrying the project id and name. That signal starts the load and only then attaches the
 * loading, result and error observers, so every view-model observer depends on a signal having
 * arrived first. A loaded ProjectDetails fans out into the location button, photo pager,
 * description, floor-plan list and contact buttons. Tapping a floor plan publishes shared state
 * and navigates onward.
 */
package com.quasavel.projects.details

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quasavel.android.R
import com.quasavel.quasavel.ViewIds
import com.quasavel.app_sections.base.data.listing.photos.ListingDataProvider
import com.quasavel.app_sections.base.ui.view.fragments.common.BaseFragment
import com.quasavel.app_sections.content.ContentActivity
import com.quasavel.app_sections.listings.view_controllers.listings.common.photos.PhotosActivity
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.view.ListingPhotosPagerAdapter
import com.quasavel.listings.details.view.PhotoPagerListener
import com.quasavel.projects.shared.ProjectSharedState
import com.quasavel.projects.shared.SharedSignal
import com.quasavel.projects.shared.SharedViewModel
import com.quasavel.utilities.share.ShareUtils
import core.ui.extensions.resolveContext
import core.ui.widgets.loading.emblem.LoadingEmblem
import models.projects.FloorPlan
import models.projects.ProjectDetails
import models.projects.ProjectUnit
import java.util.ArrayList

/**
 * Implements ListingDataProvider through openPhotoGallery, which the photo pager's click callback
 * calls.
 */
class ProjectDetailsFragment : BaseFragment(),
    ListingDataProvider {
    /**
     * Assigned in onCreateView; every helper finds its views through it, so none of them may run
     * before onCreateView.
     */
    private lateinit var rootView: View
    /**
     * Scoped to this fragment, unlike sharedViewModel, which is shared by the host activity and so
     * outlives navigation between destinations.
     */
    private lateinit var viewModel: ProjectDetailsViewModel

    private lateinit var propertiesChildrenAdapter: PropertiesChildrenAdapter

    private var projectName: String? = ""
    /**
     * Filled from the shared signal; several callers apply !! to it, so they assume a signal
     * carrying an id was received.
     */
    private var projectId: Int? = 0

    private var details: ProjectDetails? = null
    private var listings: ArrayList<Listing>? = null
    /**
     * Holds the last element of the mapped listings; bindContactButtons reads it, so when the
     * mapper yields no listings it stays unset and that read throws.
     */
    private lateinit var listing: Listing

    private var units: List<ProjectUnit>? = null
    private var floorPlans: List<FloorPlan>? = null

    /**
     * Both coordinates default to 0.0, which setupLocationButton treats as having no location.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0

    /**
     * One list is reused across loads: setupPhotoPager clears and refills it, and the pager
     * adapter and gallery both receive this same instance.
     */
    private val photoUrls: ArrayList<String> = ArrayList()

    private var description: String? = ""
    private var isConsumer: Boolean? = false

    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Called right after a load is requested, so earlier content stays hidden until
     * onProjectLoaded calls showContent.
     */
    private fun hideContent() {
        rootView.findViewById<ConstraintLayout>(ViewIds.contentLayout).visibility = View.GONE
    }

    private fun showContent() {
        rootView.findViewById<ConstraintLayout>(ViewIds.contentLayout).visibility = View.VISIBLE
    }

    /**
     * Swaps the loading layout for the scroll view; prepareLoadingEmblem performs the reverse
     * swap.
     */
    private fun showDetails() {
        rootView.findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE
        rootView.findViewById<NestedScrollView>(ViewIds.detailsScrollView).visibility = View.VISIBLE
    }

    /**
     * Called from onSharedDataLoaded, so these three observers are registered again for each
     * shared signal delivered.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.contactInfo.observe(viewLifecycleOwner, ::onProjectLoaded)
        // The error text is ignored; any error value only reveals the error layout.
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onMapLayoutReady)
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // A null loading value throws here.
        if (loading!!) {
            prepareLoadingEmblem()
        } else {
            showDetails()
        }
    }

    private fun onProjectLoaded(response: ProjectDetails?) {
        response?.brochure?.url
        // The mapper turns the response into listings, and the loop leaves the last one in
        // listing; a null response gives null listings and no assignment.
        listings = response?.let { ProjectListingsMapper.toListings(it) }
        listings?.forEach {
            listing = it
        }
        details = response
        description = response?.description
        isConsumer = response?.isConsumer
        longitude = response?.coordinates?.longitude
        latitude = response?.coordinates?.latitude
        floorPlans = response?.floorPlans
        units = response?.units

        // The order matters: the fields above must be set first, because each setup step reads
        // them instead of the response.
        setupLocationButton()
        setupPhotoPager()
        response?.description?.let {
            viewModel.setHtmlText(it, rootView.findViewById(ViewIds.textViewListingDescription))
        }
        setupPropertiesRecycler()
        // Clears an error layout left by an earlier failure, for example after a retry succeeds.
        rootView.findViewById<View>(ViewIds.errorLayout).visibility = View.GONE
        showContent()
        bindContactButtons()
    }

    private fun onMapLayoutReady(errMsg: String?) {
        rootView.findViewById<View>(ViewIds.errorLayout).visibility = View.VISIBLE
    }

    private fun onSharedDataLoaded(sharedData: SharedSignal) {
        projectId = sharedData.projectId
        projectName = sharedData.projectName

        rootView.findViewById<TextView>(ViewIds.textViewProjectName).text = projectName
        // Requests the data before the observers exist; the LiveData values emitted meanwhile are
        // still delivered once observeViewModel attaches.
        viewModel.loadListingContact(requireContext(), projectId!!)

        observeViewModel()

        hideContent()
    }

    private fun bindContactButtons() {

        // The call button is bound only when both phones and isConsumer are non-null, while the
        // WhatsApp and email bindings below always run.
        listing.phones?.let { phones ->
            isConsumer?.let { isConsumerValue ->
                viewModel.bindCallButton(
                    isConsumerValue,
                    phones,
                    rootView.findViewById(ViewIds.buttonCallConsumerTextView),
                    requireContext(),
                    listing
                )
            }
        }

        viewModel.bindWhatsAppButton(
            requireContext(),
            rootView.findViewById(ViewIds.consumerWhatsAppLayout),
            listing,
            rootView.findViewById(ViewIds.ButtonEmailConsumer)
        )

        viewModel.bindConsumerEmailClick(
            rootView.findViewById(ViewIds.ConsumerEmailLayout),
            requireContext(),
            listing,
            projectId!!

        )
    }

    private fun setupClickListeners() {

        rootView.findViewById<ImageView>(ViewIds.imageViewShare).setOnClickListener(::onShareClick)
        rootView.findViewById<ImageView>(ViewIds.imageViewBack).setOnClickListener(::onBackClick)
        // The retry button reloads the same project through onFavoriteClick.
        rootView.findViewById<Button>(ViewIds.buttonRetry).setOnClickListener(::onFavoriteClick)
    }

    private fun onFavoriteClick(view: View) {
        // Does nothing when projectId is null, and otherwise repeats the load that
        // onSharedDataLoaded started.
        projectId?.let { viewModel.loadListingContact(requireContext(), it) }
    }

    private fun onShareClick(view: View) {
        val shareIntent = ShareUtils.createShareIntent(resolveContext(), projectId)
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.shareProject)
            )
        )

        // Tracking runs after the chooser is started, and a null projectId throws here.
        viewModel.trackCompoundShare(requireActivity(), projectId!!)
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Builds a new adapter on every load; floorPlans!! throws when the response had no floor
     * plans.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupPropertiesRecycler() {
        propertiesChildrenAdapter =
            PropertiesChildrenAdapter(floorPlans!!, object :
                PropertyTypeListener {
                override fun onPropertyTypeClick(
                    index: Int,
                    childrenIds: ArrayList<Int?>,
                    childrenAreas: ArrayList<Int?>
                ) {

                    // Navigates only when projectName is set, and it writes the shared state first
                    // so that the target fragment can read it from the activity-scoped view model.
                    projectName?.let {
                        sharedViewModel.projectSharedState.value = ProjectSharedState(
                            projectId!!,
                            index, childrenIds, childrenAreas, it
                        )
                        rootView.findNavController()
                            .navigate(R.id.action_projectDetailsFragment2_to_propertiesTypeChildrenFragment2)
                    }
                }
            })

        rootView.findViewById<RecyclerView>(ViewIds.recyclerViewPropertiesChildren).layoutManager =
            LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(ViewIds.recyclerViewPropertiesChildren).adapter =
            propertiesChildrenAdapter
        propertiesChildrenAdapter.notifyDataSetChanged()
    }

    private fun setupPhotoPager() {
        photoUrls.clear()
        // Each unit adds its type name as a string; a unit with a null type adds "null", so types
        // A and null produce ["A", "null"].
        units?.forEach {
            photoUrls.add(it.type?.name.toString())
        }

        // Looks the pager up through the activity rather than rootView, so the fragment must be
        // attached and its view added to the activity.
        activity?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)?.adapter =
            ListingPhotosPagerAdapter(
                photoUrls, "", "", childFragmentManager,
                object : PhotoPagerListener {
                    override fun onPhotoPagerClick() {
                        // Opens the gallery at the page currently shown.
                        openPhotoGallery(
                            photoUrls,
                            view?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)!!.currentItem
                        )
                    }
                })
        
        activity?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)?.adapter?.notifyDataSetChanged()

        // Right-to-left layouts start at the end of the pager
        if (resources.getBoolean(R.bool.right_to_left))
            // Passes the page count as the index; ViewPager clamps it, so three photos request
            // item 3 and land on index 2, the last page.
            activity?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)
                ?.setCurrentItem(
                    view?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)!!.adapter?.count ?: 0
                )
        else activity?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)?.setCurrentItem(0)

        // An empty pager is hidden, and nothing in this class sets it back to visible.
        if (activity?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)?.adapter?.count == 0)
            activity?.findViewById<ViewPager>(ViewIds.viewPagerPhotos)?.visibility = View.GONE
    }

    private fun setupLocationButton() {
        // toInt truncates, so a latitude of 0.7 counts as zero and hides the location row; a null
        // coordinate fails the == 0 check, so it builds an intent.
        val mapIntent: Intent? =
            if (longitude?.toInt() == 0 || latitude?.toInt() == 0) {
                rootView.findViewById<LinearLayout>(ViewIds.locationLayout).visibility = View.GONE
                null
            } else {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?q=loc:$latitude,$longitude ($projectName)")
                )
            }

        // The listener captures the intent built above, so after the location row has been hidden
        // a tap does nothing.
        rootView.findViewById<TextView>(ViewIds.textViewShowOnMap).setOnClickListener {
            onMapClick(mapIntent)
        }
    }

    private fun onMapClick(mapIntent: Intent?) {
        if (mapIntent != null) {
            // Uses context?, so a tap after the fragment is detached is ignored.
            context?.startActivity(mapIntent)
        }
    }

    private fun prepareLoadingEmblem() {
        // A new emblem is created each time loading turns true and added to the loading layout,
        // which is never cleared here.
        val loadingViewFactory = LoadingEmblem.LoadingViewFactory.create(
            requireContext(),
            layoutInflater,
            rootView.findViewById(ViewIds.loadingLayout),
            getString(R.string.loading)
        )
        rootView.findViewById<LinearLayout>(ViewIds.loadingLayout).addView(loadingViewFactory.view)

        rootView.findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.VISIBLE
        rootView.findViewById<NestedScrollView>(ViewIds.detailsScrollView).visibility = View.GONE
    }

    /**
     * Passes the photo list and the chosen index to PhotosActivity as extras under these two keys.
     */
    override fun openPhotoGallery(listingPhotos: ArrayList<String>, index: Int) {
        val photosIntent = Intent(requireContext(), PhotosActivity::class.java)

        photosIntent.putStringArrayListExtra(
            "PHOTOS_URLS",
            listingPhotos
        )

        photosIntent.putExtra(
            "SELECTED_PHOTO_INDEX",
            index
        )
        startActivity(photosIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_project_details2, container, false)
        // Bound to this fragment, so the view model survives configuration changes but not the
        // removal of the fragment.
        viewModel = ViewModelProvider(this)[ProjectDetailsViewModel::class.java]

        // All loading starts from this observer; until a shared signal arrives, the screen only
        // has its click listeners.
        sharedViewModel.sharedSignals.observe(viewLifecycleOwner, ::onSharedDataLoaded)

        setupClickListeners()
        (activity as ContentActivity).supportActionBar?.hide()

        return rootView
    }

    companion object
}
