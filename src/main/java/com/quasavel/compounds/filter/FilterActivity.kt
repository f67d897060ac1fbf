/*
 * Runs the project filter screen. Each row opens a picker: LocationActivity for location, and a
 * dialog fragment for every other row. Chosen values reach this screen only through
 * FilterViewModel LiveData observers, which cache each value in a private field and update that
 * row's label. Apply returns the cached fields as extras with RESULT_OK and closes. Reset clears
 * the whole preferences DataStore and restores the default labels. onCreate has to inflate the
 * layout and create the view model before wiring listeners and observers, because both look up
 * views and the view model.
 */
package com.quasavel.compounds.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.compounds.name.CompoundNameFragment
import app.compounds.name.DeveloperExperienceFragment
import app.compounds.name.FinishTypeFragment
import app.compounds.name.PaymentMethodFragment
import app.compounds.name.PriceLevelFragment
import app.compounds.name.StatusFragment
import app.repository.FilterDataStore
import app.repository.FilterDataStore.Companion.dataStore
import viewids.ViewIds
import com.quasavel.android.R
import com.quasavel.compounds.filter.activity.LocationActivity
import com.quasavel.compounds.filter.activity.LocationExtraKey
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt entry point for the filter screen. Between observer callbacks and the apply tap, it keeps
 * the last value seen from each filter source.
 */
@AndroidEntryPoint
class FilterActivity : FilterHiltBase() {

    /**
     * Assigned in onCreate before setupObservers runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FilterViewModel

    /**
     * Last JSON text from each source. It is null when nothing has arrived yet or when the value
     * equalled FilterKey.CURLY_BRACES.key. These fields go into the result intent unchanged, so a
     * null field becomes a null extra.
     */
    private var locationsJson: String? = null
    private var statusJson: String? = null
    private var priceLevelJson: String? = null
    private var finishTypeJson: String? = null
    private var paymentMethodJson: String? = null
    private var developerExperienceJson: String? = null

    /**
     * Changes only on a non-empty emission. An empty or null emission resets the label but leaves
     * this field at its previous value, and the field is sent on apply even when it is still
     * blank.
     */
    private var compoundSearch: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_filter)

        // Scoped to this activity, so the same view model instance outlives configuration changes.
        viewModel = ViewModelProvider(this).get(FilterViewModel::class.java)
        setupClickListeners()
        setupObservers()
    }

    private fun setupClickListeners() {
        // LocationActivity is started with a zero id and blank title, list and status. It is not
        // started for a result, so nothing is read back from it here; the location row changes
        // only through its observer.
        findViewById<ConstraintLayout>(ViewIds.locationLayout).setOnClickListener {
            val intent =
                Intent(this, LocationActivity::class.java).apply {
                    putExtra(LocationExtraKey.LOCATION_ID.key, 0)
                    putExtra(LocationExtraKey.LOCATION_TITLE.key, "")
                    putExtra(LocationExtraKey.LOCATION_LIST.key, ArrayList<String>())
                    putExtra(LocationExtraKey.LOCATION_STATUS.key, "")
                }
            startActivity(intent)
        }

        // Every tap builds a new dialog instance, and the tag names it in supportFragmentManager.
        // The rows below follow the same pattern.
        findViewById<ConstraintLayout>(ViewIds.statusLayout).setOnClickListener {
            val dialogFregment = StatusFragment()
            dialogFregment.show(supportFragmentManager, "StatusFragment")
        }

        findViewById<ConstraintLayout>(ViewIds.priceLevelLayout).setOnClickListener {
            val dialogFregment = PriceLevelFragment()
            dialogFregment.show(supportFragmentManager, "PriceLevelFragment")
        }

        findViewById<ConstraintLayout>(ViewIds.finishTypeLayout).setOnClickListener {
            val dialogFregment = FinishTypeFragment()
            dialogFregment.show(
                supportFragmentManager,
                "FinishTypeFragment",
            )
        }

        findViewById<ConstraintLayout>(ViewIds.paymentMethodLayout).setOnClickListener {
            val dialogFregment = PaymentMethodFragment()
            dialogFregment.show(
                supportFragmentManager,
                "PaymentMethodFragment",
            )
        }

        findViewById<ConstraintLayout>(ViewIds.developerExperienceLayout).setOnClickListener {
            val dialogFregment = DeveloperExperienceFragment()
            dialogFregment.show(
                supportFragmentManager,
                "DeveloperExperienceFragment",
            )
        }

        findViewById<ConstraintLayout>(ViewIds.compoundNameLayout).setOnClickListener {
            val dialogFregment = CompoundNameFragment()
            dialogFregment.show(
                supportFragmentManager,
                "CompoundNameFragment",
            )
        }

        findViewById<Button>(ViewIds.resetButton).setOnClickListener {
            // Reset Filter Data
            resetFilterData()
        }

        // Closes without calling setResult, so the caller gets RESULT_CANCELED and no filter
        // extras.
        findViewById<ImageView>(ViewIds.backImageView).setOnClickListener {
            finish()
        }

        findViewById<Button>(ViewIds.applyButton).setOnClickListener {
            // retrun data by JSONString
            val returnIntent = Intent()
            // The caller reads these back by FilterKey key, so the order of the puts does not
            // matter.
            returnIntent.putExtra(FilterKey.LOCATIONS_JSON_STRING.key, locationsJson)
            returnIntent.putExtra(FilterKey.STATUS_JSON_STRING.key, statusJson)
            returnIntent.putExtra(FilterKey.FINISH_TYPE_JSON_STRING.key, finishTypeJson)
            returnIntent.putExtra(FilterKey.PAYMENT_METHOD_JSON_STRING.key, paymentMethodJson)
            returnIntent.putExtra(FilterKey.PRICE_LEVEL_JSON_STRING.key, priceLevelJson)
            returnIntent.putExtra(
                FilterKey.DEVELOPER_EXPERIENCE_JSON_STRING.key,
                developerExperienceJson,
            )
            returnIntent.putExtra(FilterKey.COMPOUND_SEARCH.key, compoundSearch)
            // RESULT_OK must be set before finish for the caller to receive these extras.
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun setupObservers() {
        // Each getter is paired with a field and a label by the lambda parameter and the views it
        // updates. Here the value from getDeveloperExperienceText becomes locationsJson and is
        // shown in the location row.
        viewModel.getDeveloperExperienceText(this).observe(this) { locations ->
            locationsJson = locations
            // The sentinel check clears only the cached field; showSelectedNames below still gets
            // the raw value. A null value stays null either way, because the assignment above
            // already set the field to null.
            val isCurlyBraces = locationsJson.toString() == FilterKey.CURLY_BRACES.key
            if (isCurlyBraces) locationsJson = null
            viewModel.showSelectedNames(locations, findViewById<TextView>(ViewIds.locationValueTextView))
        }

        viewModel.getCompoundSearchText(this).observe(this) { status ->
            statusJson = status
            val isCurlyBraces = statusJson.toString() == FilterKey.CURLY_BRACES.key
            if (isCurlyBraces) statusJson = null
            // Along with the value and its row, this passes the row's default label resource and
            // this activity as context.
            viewModel.showSelectedValues(
                status,
                findViewById<TextView>(ViewIds.statusValueTextView),
                R.string.status,
                this,
            )
        }

        // The value from getLocationsText is cached as priceLevelJson and shown in the price level
        // row.
        viewModel.getLocationsText(this).observe(this) { priceLevel ->
            priceLevelJson = priceLevel
            val isCurlyBraces = priceLevelJson.toString() == FilterKey.CURLY_BRACES.key
            if (isCurlyBraces) priceLevelJson = null
            viewModel.showSelectedValues(
                priceLevel,
                findViewById<TextView>(ViewIds.priceLevelValueTextView),
                R.string.price_level,
                this,
            )
        }

        // The value from getPaymentMethodText is cached as finishTypeJson and drives the finish
        // type row.
        viewModel.getPaymentMethodText(this).observe(this) { finishType ->
            finishTypeJson = finishType
            val isCurlyBraces = finishTypeJson.toString() == FilterKey.CURLY_BRACES.key
            if (isCurlyBraces) finishTypeJson = null
            viewModel.showSelectedValues(
                finishType,
                findViewById<TextView>(ViewIds.finishTypeValueTextView),
                R.string.finish_type,
                this,
            )
        }

        // The value from getPriceLevelText is cached as paymentMethodJson and drives the payment
        // method row.
        viewModel.getPriceLevelText(this).observe(this) { paymentMethod ->
            paymentMethodJson = paymentMethod
            val isCurlyBraces = paymentMethodJson.toString() == FilterKey.CURLY_BRACES.key
            if (isCurlyBraces) paymentMethodJson = null
            viewModel.showSelectedValues(
                paymentMethod,
                findViewById<TextView>(ViewIds.paymentMethodValueTextView),
                R.string.payment_method,
                this,
            )
        }

        // This is plain search text, not JSON, so it gets no sentinel check. A non-empty value
        // updates both compoundSearch and the label. Otherwise only the label goes back to the
        // default compound name string.
        viewModel.getStatusText(this).observe(this) { compound_search ->
            if (!compound_search.isNullOrEmpty()) {
                compoundSearch = compound_search
                findViewById<TextView>(ViewIds.compoundNameValueTextView).text = compoundSearch
            } else {
                findViewById<TextView>(ViewIds.compoundNameValueTextView).text = getString(R.string.compound_name)
            }
        }

        // The value from getFinishTypeText is cached as developerExperienceJson and drives the
        // developer experience row.
        viewModel.getFinishTypeText(this).observe(this) { developerExperience ->
            developerExperienceJson = developerExperience
            val isCurlyBraces = developerExperienceJson.toString() == FilterKey.CURLY_BRACES.key
            if (isCurlyBraces) developerExperienceJson = null
            viewModel.showSelectedValues(
                developerExperience,
                findViewById<TextView>(ViewIds.developerExperienceValueTextView),
                R.string.developer_experience,
                this,
            )
        }
    }

    private fun resetFilterData() {
        // Runs in lifecycleScope. If the activity is destroyed before the edit finishes, the
        // coroutine is cancelled and the labels are never reset.
        lifecycleScope.launch {
            // The store is cleared first; the labels are reset after the edit, back on the main
            // thread that owns the views.
            this@FilterActivity.dataStore.edit { preferences ->
                preferences.clear()
            }
            // Static Values
            findViewById<TextView>(ViewIds.locationValueTextView).text = getString(R.string.location)
            // The cached JSON fields and compoundSearch are not cleared here. They change only
            // when the observers fire again, so an apply tap right after reset returns whatever
            // those fields still hold.
            findViewById<TextView>(ViewIds.statusValueTextView).text = getString(R.string.status)
            findViewById<TextView>(ViewIds.priceLevelValueTextView).text = getString(R.string.price_level)
            findViewById<TextView>(ViewIds.finishTypeValueTextView).text = getString(R.string.finish_type)
            findViewById<TextView>(ViewIds.paymentMethodValueTextView).text = getString(R.string.payment_method)
            findViewById<TextView>(ViewIds.compoundNameValueTextView).text = getString(R.string.compound_name)
            findViewById<TextView>(ViewIds.developerExperienceValueTextView).text =
                getString(R.string.developer_experience)
        }
    }
}
