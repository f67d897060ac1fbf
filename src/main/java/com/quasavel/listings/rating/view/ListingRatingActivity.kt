/*
 * Hosts the listing rating flow. It builds a ListingRatingViewModel from the user's country and
 * language, reads the listing id and flags from the intent extras, and starts with RatingFragment.
 * Picking a rating leads either to a ChoicesFragment for its children or to the thanks panel. Any
 * server response seen through the view model shows its message and closes the screen.
 */
package com.quasavel.listings.rating.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.rating.ui.ChoicesFragment
import app.rating.ui.RatingFragment
import viewmodel.ListingRatingViewModel
import viewmodel.ListingRatingViewModelFactory
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.rating.model.ListingExperienceRating
import com.quasavel.listings.rating.model.ListingRatingServerResponse
import sheets.ActivityTracker
import resources.ViewIds
import tracking.RatingTracker

class ListingRatingActivity : AppCompatActivity() {

    private lateinit var viewModel: ListingRatingViewModel
    private var factory: ListingRatingViewModelFactory? =null
    /**
     * Set from the FromCard extra; it gates the ActivityTracker calls in onStart and
     * showRatingForm.
     */
    private var fromCard: Boolean = false;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_listing_rating)
        val countryId = UserPreferences.getInstance().getCountryId(this)
        val languageId = UserPreferences.getInstance().getLanguageId(this)
        factory = ListingRatingViewModelFactory(countryId, languageId)
        // The view model must exist before readIntentExtras, which stores the listing id in it.
        viewModel = ViewModelProvider(this, factory!!).get(ListingRatingViewModel::class.java)
        viewModel.getResponse().observe(this, Observer { response ->
            response?.let { showMessageAndFinish(it) }
        })
        // Runs before the tracking call so that getListingId returns the extra's value.
        readIntentExtras()
        // toInt keeps only the low 32 bits, so an id above Int.MAX_VALUE is tracked as a different
        // number.
        viewModel.getListingId()?.toInt()?.let {
            RatingTracker.getInstance().trackRatingScreen(
                    listingId = it
            )
        }
        showInitialFragment()
    }

    override fun onStart() {
        super.onStart()
        if (fromCard){
            ActivityTracker.getInstance(this).trackRatingFormShown()
        }
    }

    private fun readIntentExtras() {
        if (intent?.extras != null) {
            // If extras exist but LISTING_ID is missing, this yields 0 rather than an error; only
            // an intent with no extras bundle throws below.
            val listingId: Long = intent?.extras?.getLong("LISTING_ID") ?: 0
            viewModel.setListingId(listingId)
            viewModel.setQuickRegistrationEmail(intent?.extras?.getString("QUICK_REGISTRATION_EMAIL"))
            fromCard = intent?.extras?.getBoolean("FromCard")?:false
        } else {
            throw Exception("FATAL ERROR: LISTING ID IS NOT VALID")
        }
    }

    private fun showInitialFragment() {
        val fragment = RatingFragment()
        supportFragmentManager.beginTransaction().add(R.id.frameLayoutFragmentPlaceHolder, fragment).commit()
    }

    /**
     * Shows a toast only for a non-empty message, but finishes in every case, including a null
     * response.
     */
    private fun showMessageAndFinish(response: ListingRatingServerResponse?) {
        if (response != null) {
            if (response.message.isNotEmpty()) {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
            }
        }
        finish()
    }

    fun onRatingSelected(listingExperienceRating: ListingExperienceRating) {
        // A null clickable counts as not clickable and closes the screen.
        if (listingExperienceRating.clickable != true) {
            finish()
            return
        }

        viewModel.selectRating(listingExperienceRating)
        val ratings = listingExperienceRating.childrenListingExperienceRatings
        // A rating with no children goes straight to the thanks panel; one with children pushes a
        // ChoicesFragment onto the back stack, so Back returns to the rating list.
        if (ratings == null || ratings.isEmpty()) {
            showRatingForm()
        } else {
            val choicesFragment = ChoicesFragment()
            choicesFragment.setParentRating(listingExperienceRating)
            supportFragmentManager.beginTransaction().replace(R.id.frameLayoutFragmentPlaceHolder, choicesFragment)
                    .addToBackStack("")
                    .commit()
        }
    }

    /**
     * Swaps the visible panels to the thanks view and sends tracking events; any exception along
     * the way finishes the activity instead.
     */
    fun showRatingForm() {
        try {
            findViewById<LinearLayout>(ViewIds.rating_thanks)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.rating_form)?.visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.rating_problems)?.visibility = View.GONE
            viewModel.reset()
            if (fromCard) ActivityTracker.getInstance(this).trackRatingFormSucceeded()
            viewModel.getListingId()?.toInt()?.let { id ->
                RatingTracker.getInstance().trackRatingSubmit(
                        eventId = viewModel.getSelectedRating()?.id,
                        listingId = id
                )
            }
        }catch (exception :Exception){
            finish()
        }
    }

    companion object
}
