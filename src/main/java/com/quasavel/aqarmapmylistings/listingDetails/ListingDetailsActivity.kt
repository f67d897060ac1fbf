/*
 * Shows one listing's details in a tabbed pager and handles the listing's action buttons. onCreate
 * reads the id and title from the intent, builds a ListingDetailsViewModel through a factory that
 * passes the id, starts its loads, and then sets up the toolbar, tabs and pager. Each
 * listingLiveData emission makes ListingActionBinder rebind the buttons with this activity as
 * listener. Button callbacks open the delete screen, bottom sheets or the photo viewer, or send
 * network requests that show a loading dialog and dismiss it in each callback.
 */
package com.quasavel.aqarmapmylistings.listingDetails

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quasavel.aqarmapmylistings.deleteListing.DeleteListingActivity
import com.quasavel.aqarmapmylistings.listingDetails.listingInfo.photos.PhotosActivity
import kotlinx.android.synthetic.main.listing_details_screen.*
import app.callbacks2.StringListSelectionCallback
import app.vallato.PaymentBottomSheet
import app.misalor.MisaLorSheetFragment
import dialogs.DialogHelper
import app.listing.detail.DetailsPagerAdapter
import app.listing.detail.ListingDetailsViewModel
import app.listing3.ListingActionBinder
import app.listing3.ListingActionListener
import app.listing3.LocalizationManager
import app.listing3.LocalizedActivity
import com.quasavel.android.R
import app.listing6.ListingDetailsQuery
import app.listing6.ListingRulesQuery
import app.listing6.RelistListingMutation
import app.listings.ErrorPresenter
import app.listings.ListingFetcher
import app.listings.TokenCallback
import payment2.PaymentDialogFragment
import resource.map.AnimationResolver
import utils.ViewUtils

class ListingDetailsActivity : LocalizedActivity(), StringListSelectionCallback, ListingActionListener {

    companion object

    private lateinit var viewModel: ListingDetailsViewModel
    /**
     * -1 marks an absent id and is also the default readIntentExtras uses when LISTING_ID is
     * missing.
     */
    private var listingId: Int = -1
    private var listingTitle: String? = ""

    /**
     * Extract listing ID and title from intent
     */
    private fun readIntentExtras() {
        listingId = intent.getIntExtra("LISTING_ID", -1)
        // getStringExtra gives null when the extra is missing, so listingTitle, and with it the
        // toolbar title, may be null.
        listingTitle = intent.getStringExtra("LISTING_TITLE")
    }
    /**
     * Setup tabs linked to the view pager
     */
    private fun setupTabs() {
        tabs.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.primaryColorRed
            )
        )
        // The first color is used for unselected tab text and the second for the selected tab.
        tabs.setTabTextColors(
            Color.parseColor("#B3FFFFFF"),
            Color.parseColor("#ffffff")
        )
        // The pager gets its adapter later, in setupViewPager; a TabLayout linked this way follows
        // adapter changes on the pager, so the tabs are filled in at that point.
        tabs.setupWithViewPager(viewPager)
    }

    /**
     * Setup toolbar with back navigation
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = listingTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Initialize ViewModel with listing ID
     */
    private fun setupViewModel() {
        // A factory is needed because ListingDetailsViewModel takes the id in its constructor.
        // listingId must be read before this runs.
        val vmFactory = ListingViewModelFactory(listingId)
        viewModel = ViewModelProvider(this, vmFactory)
            .get(ListingDetailsViewModel::class.java)
        // Both loads start on every onCreate, including after a configuration change, when the
        // provider returns the retained instance.
        viewModel.loadListing(this)
        viewModel.loadInfo(this);
    }

    /**
     * Creates the details ViewModel for the given listing ID
     */
    class ListingViewModelFactory(private val listingId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a ListingDetailsViewModel; the unchecked cast
            // holds for the class that setupViewModel requests.
            return ListingDetailsViewModel(listingId) as T
        }
    }
    /**
     * Setup ViewPager with adapter
     */
    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
        val adapter = DetailsPagerAdapter(this, fragmentManager)
        // Keeps one page on each side of the current page alive.
        viewPager.offscreenPageLimit = 1
        // Check if the language is Arabic and flip the UI accordingly
        if (LocalizationManager.getInstance().isArabic) {
            viewPager.rotationY = 180f // Flip viewPager layout direction for RTL (Arabic)
        }
        viewPager.adapter = adapter
    }

    /**
     * Observe ViewModel data changes
     */
    private fun observeViewModel() {
        // The activity is the lifecycle owner, so updates stop when it is destroyed. A null
        // listing is still passed on to renderState.
        viewModel.listingLiveData.observe(this, { listing ->
            renderState(listing)
        })
    }

    /**
     * Render detail action buttons and state visibility
     */
    private fun renderState(data: ListingDetailsQuery.Listing2?) {
        // The container is made visible on every emission, even when data is null.
        findViewById<View>(R.id.listingActionContainer).visibility = View.VISIBLE // Show action menu

        ListingActionBinder.bindListingButtons(
            context = this,
            constraintLayout = findViewById(R.id.listingActionContainer),
            listing = data,
            listingActionListener = this
        )
    }

    /**
     * Handle action selections from listing buttons
     */

    override fun onViewDetails(listingId: Int?) {
        Toast.makeText(this, "onAddPhotoClicked $listingId", Toast.LENGTH_LONG).show()
    }

    override fun onEdit(listingId: Int?) {
        // A null id is replaced with -1 before the sheet is created.
        ViewUtils.showBottomSheetCompat(this, PaymentBottomSheet.newInstance(listingId ?: -1))

    }

    override fun onDelete(listingId: Int?) {
        val i = Intent(this, DeleteListingActivity::class.java)
        i.putExtra(DeleteListingActivity.getListingIdKey(), listingId)
        startActivity(i);
    }

    override fun onRenew(listingId: Int?) {
        // Renewing is forwarded to callbacks stored on the LocalizationManager singleton, first
        // indexCallback with the id and then firstCallback. Any callback that is unset is skipped.
        var loc = LocalizationManager.getInstance()
        loc.indexCallback?.invoke(listingId)
        loc.firstCallback?.invoke()
    }

    /**
     * Called when a photo is picked; the whole URL list and the tapped index go to PhotosActivity.
     */
    override fun onItemsSelected(listingPhotos: ArrayList<String>, selectedIndex: Int) {
        val intent = Intent(this, PhotosActivity::class.java)
        intent.putStringArrayListExtra(PhotosActivity.photosUrlsKey, listingPhotos)
        intent.putExtra(
            PhotosActivity.selectedPhotoIndexKey,
            selectedIndex
        )
        startActivity(intent)
        overridePendingTransition(AnimationResolver.resolveAnim(this, 20), // Enter animation
            AnimationResolver.resolveAnim(this, 70)) // Exit animation
    }

    override fun onStatusChanged(showPublished: Boolean?, listingId: Int?) {
        // true opens the status sheet, but only for a non-null id. false or null goes to the
        // price-estimate flow behind a loading dialog.
        if(showPublished == true)
        {
            listingId?.let { ViewUtils.showBottomSheetCompat(this, MisaLorSheetFragment.newInstance(it)) }
        }
        else
        {
            // The dialog is dismissed by whichever requestPriceEstimate callback fires.
            val dialog = DialogHelper.createDialog(this, getString(R.string.loading))
            dialog.show()
            requestPriceEstimate(this, listingId, dialog)
        }
    }

    override fun onPromote(listingId: Int?) {
        // The promote action is routed to deleteListing, which sends the relist mutation.
        deleteListing(listingId)
    }

    private fun requestPriceEstimate(context: Context, listingId: Int?, dialog: Dialog) {
        // With a null listingId no request is sent.
        listingId?.let { it1 -> ListingFetcher.fetchListingFeatures(context, it1, object : TokenCallback<ListingRulesQuery.ListingRulesData?> {
            override fun onSuccess(data: ListingRulesQuery.ListingRulesData?) {
                dialog.dismiss()

                var priceEstimatePaymentFragment : PaymentDialogFragment ? = null;
                // The payment fragment is built only when publicationFees is present. If any link
                // in the chain is null, showBottomSheetCompat receives null.
                data?.listingRules?.data?.publicationFees?.let {
                    priceEstimatePaymentFragment = PaymentDialogFragment.newInstance(listingId , it)
                }

                ViewUtils.showBottomSheetCompat(this@ListingDetailsActivity, priceEstimatePaymentFragment)
            }

            override fun onFailure(message: String?) {
                // onFailure and onToken use different ErrorPresenter methods. A null message
                // becomes an empty string.
                ErrorPresenter.showError(this@ListingDetailsActivity, context, message ?: "");
                dialog.dismiss()
            }

            override fun onToken(message: String?) {
                ErrorPresenter.showErrorMessage(this@ListingDetailsActivity, context, message ?: "");
                dialog.dismiss()
            }
        }) }
    }

    /**
     * Sends the relist request for the listing and shows the returned message
     */
    private fun deleteListing(listingId: Int?) {
        val dialog = DialogHelper.createDialog(this, getString(R.string.processing)+"..")
        dialog?.show()
        // listingId must be non-null; the !! throws otherwise.
        ListingActionBinder.requestApolloListing(this, listingId!!, object : TokenCallback<RelistListingMutation.RelistListingData?> {
            override fun onToken(message: String?) {
                dialog.dismiss()
            }

            override fun onFailure(message: String?) {
                dialog.dismiss()
            }

            override fun onSuccess(data: RelistListingMutation.RelistListingData?) {
                dialog.dismiss()
                val statusCode = data?.relist?.statusCode
                // A statusCode of 204 ends silently. Any other code, or a missing one, falls
                // through to the toast; for example, 200 shows statusMessage.
                if (statusCode != null) {
                    if (statusCode == 204)
                    {
                        return;
                    }
                }

                // runOnUiThread runs at once on the main thread and posts to it otherwise, so the
                // toast works whichever thread delivers onSuccess.
                runOnUiThread {
                    // Show the toast with the message from the response
                    val message : String? = data?.relist?.statusMessage
                    Toast.makeText(this@ListingDetailsActivity, message, Toast.LENGTH_LONG).show()
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listing_details_screen)

        invalidateOptionsMenu()

        // The order matters: the extras must be read before the view model needs listingId and the
        // toolbar needs the title. Tabs are linked before the pager gets its adapter.
        readIntentExtras()
        setupViewModel()
        setupToolbar()
        setupTabs()
        setupViewPager()
        observeViewModel()
    }

    /**
     * Handles the toolbar's up button
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves the same as the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
