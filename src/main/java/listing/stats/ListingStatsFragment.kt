/*
 * Shows a listing's statistics screen, backed by a ListingDetailsViewModel taken from the hosting
 * activity. The view model must be fetched in onCreate before onViewCreated registers observers,
 * because the lateinit field is read there. A loading view is shown first. When infoLiveData
 * emits, loading is hidden and either the stats panel or an empty-state layout appears. When
 * statusLiveData emits, loading is hidden and a snackbar offers a retry that calls loadInfo. Views
 * are looked up by id on every access instead of being stored in fields.
 */
package listing.stats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.listing.detail.ListingDetailsViewModel
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.ListingInfoSheet
import app.listing3.LocalizationManager
import app.listing3.StringRes2
import app.listing6.ListingDetailsQuery
import app.listing6.ListingStatisticsQuery
import com.google.android.material.snackbar.Snackbar
import loading.LoadingView
import utils.DateHelper
import java.util.Locale

class ListingStatsFragment : Fragment() {
    /**
     * Activity-scoped, so every fragment of the same activity that uses this class gets the same
     * instance.
     */
    private lateinit var viewModel: ListingDetailsViewModel

    /**
     * Number of degrees assigned to rotationY to flip the container horizontally.
     */
    private val rotation = 180F

    /**
     * Margins passed to setMargins, which reads them as pixels; nothing shown here changes
     * marginTop from 0.
     */
    private var marginTop = 0
    private val marginLeft = 16
    private val marginRight = 16
    private val marginBottom = 16

    private fun hideLoading() {
        requireView().findViewById<LinearLayout>(IdRes.loading_container).visibility =
            View.GONE
    }

    /**
     * Zero values that stand in for null statistics; fallbackDouble is also the bound the sum must
     * exceed.
     */
    private var fallbackInt = 0
    private var fallbackDouble = (0.0)

    // True when the statistics add up to more than zero
    private fun isStatsBelowThreshold(statistics: ListingStatisticsQuery.ListingStatistics?): Boolean {
        // Null statistics give false, and a null data block adds zero for every term. For example,
        // 0 impressions, 3 views, 0 leads and 0.0 for both rates sum to 3.0, which is above 0.0,
        // so the result is true.
        return statistics != null && (
                (statistics.data?.impressionsCount() ?: fallbackInt) +
                        (statistics.data?.viewsCount() ?: fallbackInt) +
                        (statistics.data?.leadsCount() ?: fallbackInt) +
                        (statistics.data?.clickRate() ?: fallbackDouble) +
                        (statistics.data?.contactRate()?.toDouble() ?: fallbackDouble)) > fallbackDouble
    }

    private fun updateCostLabel() {
        requireView().findViewById<TextView>(IdRes.cost_per_lead_label).text =
            requireContext().getString(StringRes2.cost_per_lead)
    }

    /**
     * Binds status, badge, listing expiry and feature expiry in turn; each step handles a null
     * listing on its own.
     */
    private fun bindListingInfo(listing: ListingDetailsQuery.Listing2?) {
        bindStatus(listing)
        bindBadge(listing)
        bindExpiryDate(listing)
        bindFeatureExpiry(listing)
    }

    private fun bindExpiryDate(listing: ListingDetailsQuery.Listing2?) {
        // The expiry text is made visible and filled even when the listing or expiresAt is null;
        // the date text shown then comes from DateHelper.
        val formattedExpiryDate = DateHelper.formatListingDateLong(listing?.expiresAt)
        requireView().findViewById<TextView>(IdRes.listing_expires_text)
            .visibility = View.VISIBLE
        requireView().findViewById<TextView>(IdRes.listing_expires_text).text =
            "Listing Expires $formattedExpiryDate"
    }

    private fun bindFeatureExpiry(listing: ListingDetailsQuery.Listing2?) {
        val featureExpiresAt = listing?.featureExpiresAt
        // Shown only for a non-empty date string; otherwise the view keeps the visibility set in
        // the layout.
        if (!featureExpiresAt.isNullOrEmpty()) {
            val formattedFeatureExpiryDate = DateHelper.formatListingDateLong(listing?.featureExpiresAt)
            requireView().findViewById<TextView>(IdRes.feature_expires_text)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.feature_expires_text).text =
                "Feature Expires $formattedFeatureExpiryDate"
        }
    }

    private fun bindBadge(listing: ListingDetailsQuery.Listing2?) {
        val isFeatured = listing?.isFeatured
        // The badge appears only when isFeatured is exactly true, and its text is the featured
        // type's name, which may be null.
        if (isFeatured == true) {
            requireView().findViewById<TextView>(IdRes.featured_type_text)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.featured_type_text).text =
                listing?.featuredType?.name
        }
    }

    private fun bindStatus(listing: ListingDetailsQuery.Listing2?) {
        val status = listing?.status
        // Upper-cased with the device default locale, so "active" becomes "Status: ACTIVE".
        if (!status.isNullOrEmpty()) {
            requireView().findViewById<TextView>(IdRes.status_text)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(IdRes.status_text).text =
                "Status: ${status.uppercase(Locale.getDefault())}"
        }
    }

    private fun bindLeadStats(statistics: ListingStatisticsQuery.ListingStatistics?) {
        val data = statistics?.data

        // Calling toString on a nullable result gives the text "null" when data or a count is
        // missing. This applies to every count below.
        requireView().findViewById<TextView>(IdRes.impressions_count_text).text =
            data?.impressionsCount().toString()
        requireView().findViewById<TextView>(IdRes.messages_count_text).text =
            data?.messagesCount().toString()
        requireView().findViewById<TextView>(IdRes.views_count_text).text =
            data?.viewsCount().toString()
        requireView().findViewById<TextView>(IdRes.leads_count_text).text =
            data?.leadsCount().toString()
        // Rates are printed as they are with a percent sign appended; missing data shows as
        // "null%".
        requireView().findViewById<TextView>(IdRes.click_rate_text).text =
            "${data?.clickRate()}%"
        requireView().findViewById<TextView>(IdRes.contact_rate_text).text =
            "${data?.contactRate()}%"

        // If the cost is fractional, toInt drops the fraction, so 12.9 shows as 12, followed by
        // the currency string.
        val cost = data?.costPerLead()?.toInt()
        val currency = requireContext().getString(StringRes2.currency)
        requireView().findViewById<TextView>(IdRes.cost_per_lead_text).text =
            "${cost} $currency"
    }

    private fun setupListeners() {
        requireView().findViewById<TextView>(IdRes.cost_per_lead_label)
            .setOnClickListener {
                // Opens a new info sheet each time the cost label is tapped, using the activity's
                // fragment manager and this tag.
                ListingInfoSheet().show(requireActivity().supportFragmentManager, "ListingCostPerLeadInfoFragment")
            }
    }

    private fun showSnackbar(context: Context, data: String?) {
        // A null message becomes empty text, and the bar stays until it is dismissed or its action
        // runs. The retry calls requireContext, so it needs the fragment to still be attached.
        val bar = Snackbar.make(requireView(), data ?: "", Snackbar.LENGTH_INDEFINITE)
            .setAction(context.getString(StringRes2.retry)) {
                // Retry reloads the statistics through the shared view model.
                viewModel.loadInfo(requireContext())
            }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        bar.show()
    }

    private fun onStatsLoaded(statistics: ListingStatisticsQuery.ListingStatistics?) {
        // Non-zero totals reveal the stats panel and hide the placeholder. Otherwise only the
        // empty layout is made visible, and the other views keep their layout state.
        if (this.isStatsBelowThreshold(statistics)) {
            requireView().findViewById<RelativeLayout>(IdRes.stats_container)
                .visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(IdRes.placeholder_layout)
                .visibility = View.GONE
            // The listing is read from the same view model's current value and cast to a nullable
            // Listing2. A value of any other type would throw ClassCastException.
            bindListingInfo(viewModel.listingLiveData.value as ListingDetailsQuery.Listing2?)
            updateCostLabel()
            bindLeadStats(statistics)
        } else {
            requireView().findViewById<FrameLayout>(IdRes.empty_stats_layout)
                .visibility = View.VISIBLE
        }
    }

    private fun prepareLoadingEmblem() {
        // Built with an empty body and added to the same container that hideLoading later sets to
        // GONE.
        val loadingEmblem = LoadingView.newDefault(
            activity = activity,
            layoutInflater = layoutInflater,
            requireView().findViewById(IdRes.loading_container),
            body = ""
        )
        requireView().findViewById<LinearLayout>(IdRes.loading_container)
            .addView(loadingEmblem.view)
    }

    private fun prepareViewModel() {
        viewModel =
            ViewModelProvider(requireActivity())[ListingDetailsViewModel::class.java]
    }

    private fun observeViewModel() {
        prepareLoadingEmblem()
        // LiveData hands the latest value to a newly registered observer, so a recreated view is
        // rebound straight away without a new load.
        viewModel.infoLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            onStatsLoaded(it)
        }
        // Any status emission is treated as a load error. Double line breaks in the message are
        // replaced by a space, so a two-paragraph string shows on one line.
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            val errorContent = requireContext()
            showSnackbar(
                errorContent,
                context?.getString(StringRes2.stats_loading_error)?.replace("\n\n", " ")
            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(LayoutRes.fragment_listing_stats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mirror the layout for right-to-left text
        if (LocalizationManager.getInstance().isArabic) {
            // Applied each time a view is created, because a recreated view starts with no
            // rotation.
            requireView().findViewById<RelativeLayout>(IdRes.mirrored_layout).rotationY = rotation
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        observeViewModel()
        setupListeners()
    }

    override fun onDestroyView() {
        // Nothing more to release here, since the observers end with the view lifecycle.
        super.onDestroyView()

    }

}
