/*
 * Opens a screen that hosts QuickRegistrationFragment, launched through companion helpers that
 * pack a listing and a button title into the intent. startForResult also writes a flag on the
 * QuickRegistrationDataController shared instance before launching, so that setting lives outside
 * the intent and outlasts this screen. onCreate inflates the layout and adds the fragment only on
 * first creation.
 */
package com.quasavel.quickRegistration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quasavel.android.R
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.quickRegistration.model.QuickRegistrationDataController
import app.base.data.models.listing.entity.Listing
import app.base.ui.animation.AnimationHelper

class QuickRegistrationActivity: QuasavelActivity()
{
    companion object Static
    {
        // Both launch paths share this builder, so the extra keys "listing" and
        // "ACTION_BUTTON_TITLE" stay identical across them.
        private fun createIntent(context: Context, listing: Listing, buttonTitle: String): Intent
        {
            val quickRegistrationIntent = Intent(context, QuickRegistrationActivity::class.java)
                .putExtra("listing", listing)
                .putExtra("ACTION_BUTTON_TITLE", buttonTitle)
            return quickRegistrationIntent
        }

        // Unlike startForResult, this leaves the shared forceShowingUserEmail flag untouched, so
        // any value set by an earlier launch stays in place.
        fun start(buttonTitle: String, context: Context, listing: Listing)
        {
            context
                .startActivity(createIntent(context, listing, buttonTitle))
        }

        fun startForResult(
            buttonTitle: String,
            activity: Activity,
            listing: Listing,
            requestCode: Int,
            forceShowingUserEmail: Boolean = false)
        {
            // Written before the activity starts; the default false resets a true value left by an
            // earlier call.
            QuickRegistrationDataController.sharedInstance.forceShowingUserEmail = forceShowingUserEmail
            val quickRegistrationIntent = createIntent(activity, listing, buttonTitle)
            activity.startActivityForResult(quickRegistrationIntent, requestCode)
        }
    }

    private fun showRegistrationFragment()
    {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Enter and exit animations resolved by animation type code
        fragmentTransaction
            .setCustomAnimations(
                AnimationHelper.getAnimationResId(this, 30),
                AnimationHelper.getAnimationResId(this, 31))

        // replace swaps out any fragment already in content_frame_layout, and the tag lets the
        // fragment be looked up later with findFragmentByTag.
        fragmentTransaction
            .replace(
                R.id.content_frame_layout,
                QuickRegistrationFragment(),
                "QuickRegistrationFragment")
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_registration)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null)
        {
            showRegistrationFragment()
        }
    }
}
