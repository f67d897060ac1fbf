/*
 * Hosts the quick registration screens and passes intent extras into the activity-scoped view
 * model that its fragments share. On creation, the listing, the button title (stored as referrer)
 * and the top-seller flag are read from the intent. isAutoFilled is set on every start and cleared
 * on restart, and a restart also finishes the activity, so coming back to it after it was stopped
 * closes it.
 */
package com.quasavel.quickRegistration.views

import android.os.Bundle
import androidx.activity.viewModels
import app.util.hideKeyboard
import com.quasavel.android.R
import com.quasavel.listings.details.model.Listing
import com.quasavel.quickRegistration.viewmodel.QuickRegistrationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickRegistrationActivity : InjectableQuickRegistrationActivity() {
    private val viewModel: QuickRegistrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_registration)
        readIntentExtras()
    }

    private fun readIntentExtras() {
        intent?.apply {
            (getSerializableExtra(RegistrationExtra.LISTING.key) as Listing?)?.let {
                viewModel.listing = it
            }
            viewModel.referrer = getStringExtra(RegistrationExtra.BUTTON_TITLE.key)
            // The TOP_SELLER extra sets isSavedInfoLoaded; it defaults to false when the extra is
            // absent.
            viewModel.isSavedInfoLoaded = getBooleanExtra(RegistrationExtra.TOP_SELLER.key, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.isAutoFilled = false
        finish()
    }

    override fun onStart() {
        super.onStart()
        viewModel.isAutoFilled = true
    }
}
