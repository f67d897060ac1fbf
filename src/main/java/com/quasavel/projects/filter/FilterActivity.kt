/*
 * Shows a filter screen with six rows (location, status, price level, finish type, payment method
 * and compound name) and hands the chosen values back to the caller. onCreate inflates the layout,
 * gets FilterViewModel, wires the click listeners and then observes six view-model streams. Each
 * emission passes through an on…Changed hook to a setter that stores the value in a field and
 * refreshes that row's label. Tapping a row opens LocationActivity or a dialog fragment. Apply
 * packs the fields into the result Intent, and Reset clears the data store and restores the
 * default labels.
 */
package com.quasavel.projects.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quasavel.quasavel.ViewIds
import com.quasavel.android.R
import com.quasavel.projects.filter.activity.IntentExtras
import com.quasavel.projects.filter.activity.LocationActivity
import com.quasavel.projects.filter.v.CompoundNameFragment
import com.quasavel.projects.filter.v.FinishTypeFragment
import com.quasavel.projects.filter.v.PaymentMethodFragment
import com.quasavel.projects.filter.v.PriceLevelFragment
import com.quasavel.projects.filter.v.StatusFragment
import core.data.local.prefs.store.dataStore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FilterActivity : BaseActivity() {

    /**
     * Assigned in onCreate before observeViewModel runs, so every setter that calls it sees an
     * initialised instance.
     */
    private lateinit var viewModel: FilterViewModel

    /**
     * Starts empty and is overwritten only by non-empty values. If "Alpha" arrives and then "",
     * the field keeps "Alpha" while the label shows the compound_name default, and Apply still
     * sends "Alpha".
     */
    private var compoundName = ""

    /**
     * Each field holds the last value from its stream, with the CURLY_BRACES key turned into null.
     * Applying then puts a null String extra under that key.
     */
    private var locationValue: String? = null
    private var status: String? = null
    private var priceLevel: String? = null
    private var finishType: String? = null
    private var paymentMethod: String? = null

    /**
     * Takes a View only so it fits the click-listener method reference in bindClickListeners. The
     * caller reads the six values back through the FilterExtras keys.
     */
    private fun applyFilters(view: View?) {
        val intent = Intent().apply {
            putExtra(FilterExtras.LOCATIONS_JSON_STRING.key, locationValue)
            putExtra(FilterExtras.STATUS_JSON_STRING.key, status)
            putExtra(FilterExtras.FINISH_TYPE_JSON_STRING.key, finishType)
            putExtra(FilterExtras.PAYMENT_METHOD_JSON_STRING.key, paymentMethod)
            putExtra(FilterExtras.PRICE_LEVEL_JSON_STRING.key, priceLevel)
            putExtra(FilterExtras.COMPOUND_SEARCH.key, compoundName)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setStatus(status: String?) {
        this.status = status
        // Calling toString on null gives "null", so a null input stays null here. Only an exact
        // CURLY_BRACES match is cleared.
        if (status.toString() == FilterExtras.CURLY_BRACES.key) this.status = null
        // Gets the raw parameter rather than the cleared field, so a CURLY_BRACES value still
        // reaches the label helper together with the default string resource.
        viewModel.setSelectedCompoundText(
            status,
            findViewById<TextView>(ViewIds.statusValueTextView),
            R.string.status,
            this
        )
    }


    private fun setCompoundName(value: String?) {
        // An empty or null value only restores the default label. It never clears the stored name.
        if (!value.isNullOrEmpty()) {
            compoundName = value
            findViewById<TextView>(ViewIds.compoundNameValueTextView).text = this.compoundName
        } else
            findViewById<TextView>(ViewIds.compoundNameValueTextView).text = getString(R.string.compound_name)
    }

    private fun setFinishType(finishType: String?) {
        this.finishType = finishType
        if (finishType.toString() == FilterExtras.CURLY_BRACES.key) this.finishType = null
        viewModel.setSelectedCompoundText(
            finishType,
            findViewById<TextView>(ViewIds.finishTypeValueTextView),
            R.string.finish_type,
            this
        )
    }

    /**
     * Unlike the other setters, the label goes through setSelectedFiltersText, which needs no
     * default string resource. It gets the nulled value, so "{}", which is no JSON list, leaves the
     * label as it is.
     */
    private fun setLocation(location: String?) {
        this.locationValue = location
        if (location.toString() == FilterExtras.CURLY_BRACES.key) this.locationValue = null
        viewModel.setSelectedFiltersText(locationValue, findViewById<TextView>(ViewIds.locationValueTextView))
    }

    private fun observeViewModel() {
        // The streams map to rows by position, not by name: area feeds location, district feeds
        // status, city feeds price level, price feeds finish type, room feeds payment method and
        // category feeds compound name.
        viewModel.getAreaFlow(this).observe(this) { onLocationChanged(it) }
        viewModel.getDistrictFlow(this).observe(this) { onStatusChanged(it) }
        viewModel.getCityFlow(this).observe(this) { onPriceLevelChanged(it) }
        viewModel.getPriceFlow(this).observe(this) { onFinishTypeChanged(it) }
        viewModel.getRoomFlow(this).observe(this) { onPaymentMethodChanged(it) }
        viewModel.getCategoryFlow(this).observe(this) { onCompoundNameChanged(it) }
    }

    private fun onStatusChanged(value: String?) = setStatus(value)

    private fun onPriceLevelChanged(value: String?) = setPriceLevel(value)

    private fun onFinishTypeChanged(value: String?) = setFinishType(value)

    private fun onPaymentMethodChanged(value: String?) = setPaymentMethod(value)

    private fun onCompoundNameChanged(value: String?) = setCompoundName(value)

    private fun onLocationChanged(value: String?) = setLocation(value)

    private fun setPaymentMethod(paymentMethod: String?) {
        this.paymentMethod = paymentMethod
        if (paymentMethod.toString() == FilterExtras.CURLY_BRACES.key) this.paymentMethod = null
        viewModel.setSelectedCompoundText(
            paymentMethod,
            findViewById<TextView>(ViewIds.paymentMethodValueTextView),
            R.string.payment_method,
            this
        )
    }

    private fun setPriceLevel(priceLevel: String?) {
        this.priceLevel = priceLevel
        if (priceLevel.toString() == FilterExtras.CURLY_BRACES.key) this.priceLevel = null
        viewModel.setSelectedCompoundText(
            priceLevel,
            findViewById<TextView>(ViewIds.priceLevelValueTextView),
            R.string.price_level,
            this
        )
    }

    /**
     * preferences.clear() removes every key in this data store, not only filter keys. The fields
     * themselves are untouched here and change only when the observed streams emit again.
     */
    private fun resetFilterData() {
        // The coroutine is tied to the activity's lifecycle, so if the activity is destroyed
        // before the edit completes, the labels are not reset.
        lifecycleScope.launch {
            dataStore.edit { preferences ->
                preferences.clear()
            }
            // The labels are reset after the edit, back on the main thread that owns the views.
            findViewById<TextView>(ViewIds.locationValueTextView).text = getString(R.string.location)
            findViewById<TextView>(ViewIds.statusValueTextView).text = getString(R.string.status)
            findViewById<TextView>(ViewIds.priceLevelValueTextView).text = getString(R.string.price_level)
            findViewById<TextView>(ViewIds.finishTypeValueTextView).text = getString(R.string.finish_type)
            findViewById<TextView>(ViewIds.paymentMethodValueTextView).text = getString(R.string.payment_method)
            findViewById<TextView>(ViewIds.compoundNameValueTextView).text = getString(R.string.compound_name)
        }
    }

    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(ViewIds.locationLayout).setOnClickListener { openLocation(it) }
        findViewById<ConstraintLayout>(ViewIds.statusLayout).setOnClickListener { openStatusFragment(it) }
        findViewById<ConstraintLayout>(ViewIds.priceLevelLayout).setOnClickListener { openPriceLevelFragment(it) }
        findViewById<ConstraintLayout>(ViewIds.finishTypeLayout).setOnClickListener { openFinishTypeFragment(it) }
        findViewById<ConstraintLayout>(ViewIds.paymentMethodLayout).setOnClickListener { openPaymentMethodFragment(it) }
        findViewById<ConstraintLayout>(ViewIds.compoundNameLayout).setOnClickListener { openCompoundNameFragment(it) }

        // These handlers match the (View?) -> Unit shape that setOnClickListener expects, which is
        // why each one takes a view it never uses.
        findViewById<Button>(ViewIds.resetButton).setOnClickListener(this::onResetClicked)
        findViewById<ImageView>(ViewIds.closeImageView).setOnClickListener(this::onCloseClicked)
        findViewById<Button>(ViewIds.applyButton).setOnClickListener(this::applyFilters)
    }

    private fun openLocation(view: View?) {
        // Opens LocationActivity with empty defaults: id 0, a blank title, an empty list and a
        // blank status. It is started without asking for a result, so a chosen location reaches
        // this screen only through the area stream.
        val intent = Intent(this, LocationActivity::class.java).apply {
            putExtra(IntentExtras.LOCATION_ID.key, 0)
            putExtra(IntentExtras.LOCATION_TITLE.key, "")
            putExtra(IntentExtras.LOCATION_LIST.key, arrayListOf<String>())
            putExtra(IntentExtras.LOCATION_STATUS.key, "")
        }
        startActivity(intent)
    }

    private fun openStatusFragment(view: View?) {
        // A new fragment instance is built on every tap, and the tag identifies it in the fragment
        // manager.
        StatusFragment().show(supportFragmentManager, "StatusFragment")
    }

    private fun openPriceLevelFragment(view: View?) {
        PriceLevelFragment().show(supportFragmentManager, "PriceLevelFragment")
    }

    private fun openFinishTypeFragment(view: View?) {
        FinishTypeFragment().show(supportFragmentManager, "FinishTypeFragment")
    }

    private fun openPaymentMethodFragment(view: View?) {
        PaymentMethodFragment().show(
            supportFragmentManager,
            "PaymentMethodFragment"
        )
    }

    private fun openCompoundNameFragment(view: View?) {
        CompoundNameFragment().show(
            supportFragmentManager,
            "CompoundNameFragment"
        )
    }

    private fun onResetClicked(view: View?) {
        resetFilterData()
    }

    private fun onCloseClicked(view: View?) {
        // setResult is never called on this path, so the caller receives RESULT_CANCELED with no
        // data.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindClickListeners looks up views by id, or the
        // findViewById lookups fail.
        setContentView(R.layout.activity_project_filter)
        viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        bindClickListeners()
        // The observers are registered last because their callbacks use both viewModel and the
        // inflated views. LiveData delivers values only once the activity is started, so the
        // labels are filled after onCreate returns.
        observeViewModel()
    }
}
