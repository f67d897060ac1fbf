/*
 * Shows the seller's profile for a pending lead listing and lets the user call one of the seller's
 * phones, open a list of problem options, or close the screen. On view creation, clicks are wired,
 * view-model LiveData is observed, and the listing from the shared activity-scoped view model is
 * bound into the views and reported as a chat lead. Tapping a phone stores the number, then either
 * calls at once or requests CALL_PHONE and retries from the permission callback. The top-sellers
 * list arrives through LiveData, closes the loading dialog and opens ProblemFragment with the
 * children of the entry at listIndex.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.models.Children as Child
import app.models.LeadListing
import app.util.loadUrl
import app.util.showFragmentToast
import app.util.showFragmentToastText
import com.quasavel.android.R
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationViewModel
import com.quasavel.listings.details.model.Listing
import com.quasavel.listings.details.model.Phone
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import details.PhoneAdapter
import dialogs.DialogHelper
import listeners.ItemClickListener
import sheets.ActivityTracker
import views.ViewIds
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class ContactTheSellerFragment : Hilt_ContactTheSellerFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this type gets
     * the same instance and its pending navigation.
     */
    private val viewModel: CyraTraGenerationViewModel by activityViewModels()
    /**
     * Fetched in onCreate from the activity's ViewModelProvider, so it must not be used before
     * onCreate runs.
     */
    private lateinit var analyticsViewModel: CyraTraGenerationAnalyticsViewModel

    private lateinit var phonesAdapter: PhoneAdapter
    private var listing: Listing? = null

    /**
     * Lead type sent with sendTypedLead when the contact layout is tapped.
     */
    private val leadType = 1
    /**
     * Compared with the lead listing's categoryLabel in hideIfScrapped.
     */
    private val scrappedStatus = "scrapped"

    /**
     * The top-sellers list needs at least two entries for get(listIndex) to return one.
     */
    private val listIndex = 1

    private var problemOptions: ArrayList<Child>? = ArrayList()

    /**
     * Matched in onRequestPermissionsResult to recognise the CALL_PHONE request made by
     * requestCallPermission.
     */
    private val callPermissionRequestCode = 1
    /**
     * Holds the number last tapped in the phone list, because the permission callback receives no
     * number and must call this one.
     */
    private var selectedPhone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsViewModel = androidx.lifecycle.ViewModelProvider(requireActivity())
            .get(CyraTraGenerationAnalyticsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_contact_the_seller, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The call is retried whatever the grant result; callPhone checks the permission again and
        // only starts the dialer when it is granted.
        if (requestCode == callPermissionRequestCode) {
            callPhone(selectedPhone)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs last and relies on requireView, which is valid only from onViewCreated
        // onward.
        setupClicks()
        observeViewModel()
        bindListing()
    }

    private fun bindListing() {
        // With no pending lead listing the screen stays unbound and no chat lead is sent.
        val leadListing = viewModel.getPendingNavigation() ?: return
        listing = leadListing.listing
        hideIfScrapped(leadListing.categoryLabel)
        bindLeadListing(leadListing)
        // Each optional field leaves its view as inflated when it is null.
        leadListing.clientsServed?.let { setClientsCount(it) }
        leadListing.activeListing?.let { setActiveCount(it) }
        leadListing.phones?.let { setupPhones(it) }
        analyticsViewModel.sendChatLead(requireContext(), leadListing.id)
    }

    private fun setupClicks() {
        requireView().findViewById<ConstraintLayout>(ViewIds.topSellersLayout)
            .setOnClickListener { viewModel.loadTopSellers() }
        requireView().findViewById<ConstraintLayout>(ViewIds.contactLayout)
            .setOnClickListener { onContactClicked() }
        requireView().findViewById<ConstraintLayout>(ViewIds.closeLayout)
            .setOnClickListener { navigateReplace() }
        requireView().findViewById<ImageView>(ViewIds.closeButton)
            .setOnClickListener { navigateReplace() }
    }

    /**
     * Navigation happens before the analytics calls; a topSellersSent value that is not true skips
     * the rating event.
     */
    private fun onContactClicked() {
        navigateReplace()
        if (viewModel.topSellersSent == true) {
            ActivityTracker.getInstance(requireContext()).trackRatingFormSucceeded()
        }
        listing?.let {
            analyticsViewModel.sendTypedLead(
                requireContext(),
                leadType,
                it.id
            )
        }
    }

    /**
     * Only an exact "scrapped" label hides the layout; null or any other label leaves it visible.
     */
    private fun hideIfScrapped(status: String?) {
        if (status == scrappedStatus)
            requireView().findViewById<ConstraintLayout>(ViewIds.scrappedLayout).visibility = View.GONE
    }

    private fun bindLeadListing(leadListing: LeadListing) {
        leadListing.userImage?.let { loadUserImage(it) }
        leadListing.userName?.let { setUserName(it) }
        leadListing.userJoined?.let { setMemberSince(it) }
    }

    private fun loadUserImage(url: String) =
        requireView().findViewById<CircleImageView>(ViewIds.userImageView).loadUrl(url)

    private fun setUserName(name: String) {
        requireView().findViewById<TextView>(ViewIds.userNameText).text = name
    }

    private fun setMemberSince(date: Date) {
        // Only the year is shown, e.g. a join date in 2019 gives the "since" string followed by "
        // 2019"; Locale.ENGLISH keeps the year format independent of the device locale.
        val formatter = SimpleDateFormat("yyyy", Locale.ENGLISH)
        val year = formatter.format(date)
        val text =
            getString(R.string.since) +
                    " " + year

        requireView().findViewById<TextView>(ViewIds.sinceText).text = text
    }

    private fun setActiveCount(count: Int) {
        requireView().findViewById<TextView>(ViewIds.activeCountText).text = count.toString()
    }

    private fun setClientsCount(count: Int) {
        requireView().findViewById<TextView>(ViewIds.clientsCountText).text = count.toString()
    }

    /**
     * Every call builds a new adapter; the click handler stores the number before checking
     * permission so the permission callback can reuse it.
     */
    private fun setupPhones(phones: ArrayList<Phone>) {
        phonesAdapter = PhoneAdapter(
            phones,
            object : ItemClickListener {
                override fun onItemClick(phoneNumber: String) {
                    selectedPhone = phoneNumber
                    callIfPermitted(phoneNumber)
                }
            }
        )
        val linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.phonesRecycler).apply {
            layoutManager = linearLayoutManager
            adapter = phonesAdapter
        }
    }

    /**
     * With CALL_PHONE already granted the call starts at once; otherwise the system prompt is
     * shown and the flow resumes in onRequestPermissionsResult.
     */
    private fun callIfPermitted(phone: String) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            callPhone(phone)
        } else {
            requestCallPermission()
        }
    }

    private fun requestCallPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.CALL_PHONE),
            callPermissionRequestCode
        )
    }

    /**
     * The call lead is tracked before the permission check, so it is reported even when the dialer
     * is not started and the denied toast is shown instead.
     */
    private fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_CALL).apply {
            data = "tel:$phone".toUri()
        }
        showPermissionDeniedIfNeeded()
        listing?.let {
            // The listing, its phones and the converted id all go to trackCallLead; no call lead
            // is tracked when the listing or its phone list is null.
            val listingId = it.id.toInt()
            val leadPhones = it.phones
            if (leadPhones != null) {
                analyticsViewModel.trackCallLead(
                    requireContext(),
                    it.isCallRequest,
                    leadPhones,
                    listingId,
                    it
                )
            }
        }
        // ACTION_CALL throws a SecurityException without the permission
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startActivity(intent)
        }
    }

    private fun showPermissionDeniedIfNeeded() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showFragmentToast(R.string.permission_denied)
        }
    }

    private fun navigateReplace() {
        // Passes the nav controller and a lambda that finishes the host activity.
        viewModel.navigateReplace(findNavController()) { requireActivity().finish() }
    }

    private fun observeViewModel() = with(viewModel) {
        // A false value does nothing here; the dialog is dismissed only when the top-sellers list
        // arrives.
        loadingLiveData.observe(viewLifecycleOwner) { if (it) showLoading(R.string.loading) }
        messageLiveData.observe(viewLifecycleOwner) { message ->
            message?.let { showFragmentToastText(it) }
        }
        topSellerListLiveData.observe(viewLifecycleOwner) {
            // the problem options are the children of the entry at listIndex
            problemOptions = it?.get(listIndex)?.children
            // The loading dialog opened by the top-sellers click is closed before the problem
            // dialog opens.
            hideLoadingDialog()
            showProblemDialog(problemOptions)
        }
    }

    private var loadingDialog: Dialog? = null

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showLoading(@StringRes messageRes: Int) {
        // Each call replaces the stored reference, so hideLoadingDialog dismisses only the most
        // recently shown dialog.
        loadingDialog = DialogHelper.showProgressDialog(
            requireActivity(),
            getString(messageRes)
        )
        loadingDialog?.show()
    }

    private fun showProblemDialog(problemOptions: ArrayList<Child>?) {
        // A null or empty option list opens no dialog.
        if (problemOptions.isNullOrEmpty()) return
        val popupFragment = ProblemFragment()
        val bundle = Bundle().apply {
            // ProblemFragment receives the options under the "problemsOptionsList" key.
            putParcelableArrayList("problemsOptionsList", this@ContactTheSellerFragment.problemOptions)
        }
        popupFragment.arguments = bundle
        popupFragment.show(requireActivity().supportFragmentManager, "ProblemFragment")
    }
}
