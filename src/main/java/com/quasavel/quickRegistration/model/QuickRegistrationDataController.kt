/*
 * Decides whether the user must pass quick registration before an action and, if so, opens it. The
 * caller passes a callback. It runs at once when the saved profile is complete and not expired.
 * Otherwise it is stored on the shared instance as registrationFinishedListener, and the country
 * id from UserPreferences picks the UI: a QuickRegistrationSheet bottom sheet for id 20, or
 * QuickRegistrationActivity started by intent for any other id. Top-seller requests follow the
 * same path but carry no listing. The instance also reads the stored name, email, phone and
 * country code, and builds placeholder names from a phone number.
 */
package com.quasavel.quickRegistration.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.registration.RegistrationListener
import app.registration.sheet.QuickRegistrationSheet
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.details.model.Listing
import com.quasavel.quickRegistration.views.QuickRegistrationActivity
import com.quasavel.quickRegistration.views.RegistrationExtra
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Instances hold only the completion listener; every other value is read afresh from
 * UserPreferences on each call.
 */
class QuickRegistrationDataController {

    /**
     * Stays null until a registration is first started, and each start call replaces it, so only
     * the most recent caller's callback is kept.
     */
    var registrationFinishedListener: RegistrationListener? = null

    companion object {
        private lateinit var instance: QuickRegistrationDataController

        /**
         * Creates the instance lazily on the first call; later calls return the same object, so
         * every flow shares one listener slot.
         */
        fun getSharedInstance(): QuickRegistrationDataController {
            if (!::instance.isInitialized) {
                instance = QuickRegistrationDataController()
            }
            return instance
        }

        /**
         * Runs onHasFreshData right away when hasFreshData is true; otherwise it starts the
         * top-seller flow, which defers the callback until the stored listener fires.
         */
        fun startTopSellerQuickRegistrationIfNeeded(
            context: Context, buttonTitle: String, onHasFreshData: () -> Unit
        ) {
            if (getSharedInstance().hasFreshData(context = context)) {
                onHasFreshData.invoke()
            } else {
                startTopSellerQuickRegistration(
                    buttonTitle = buttonTitle, context = context, onHasFreshData = onHasFreshData
                )
            }
        }

        /**
         * Same check as the top-seller entry; listing, when given, is forwarded to whichever
         * registration UI opens.
         */
        fun startQuickRegistrationIfNeeded(
            context: Context,
            buttonTitle: String,
            listing: Listing? = null,
            onHasFreshData: () -> Unit
        ) {
            if (getSharedInstance().hasFreshData(context = context))
                onHasFreshData.invoke()
            else
                startQuickRegistration(
                    buttonTitle = buttonTitle,
                    context = context,
                    listing = listing,
                    onHasFreshData = onHasFreshData
                )
        }

        private fun startQuickRegistration(
            buttonTitle: String,
            context: Context,
            listing: Listing? = null,
            onHasFreshData: () -> Unit
        ) {
            // Wraps the caller's callback so that firing the listener resumes the action that
            // asked for registration.
            getSharedInstance().registrationFinishedListener = object : RegistrationListener {
                override fun onRegistrationFinish() {
                    onHasFreshData.invoke()
                }
            }
            // Country id 20 goes through the KSA bottom sheet flow
            if (UserPreferences.getInstance().getCountryId(context) == 20) {
                // The context must resolve to an AppCompatActivity, or this cast throws before any
                // sheet is shown.
                val fragmentTransaction =
                    (FragmentComponentManager.findActivity(context) as AppCompatActivity).supportFragmentManager
                startQuickRegistrationInKSA(
                    buttonTitle = buttonTitle,
                    listing = listing,
                    fragmentTransaction = fragmentTransaction
                )
            } else {
                startQuickRegistrationInEgypt(
                    buttonTitle = buttonTitle, listing = listing, context = context
                )
            }
        }

        private fun startTopSellerQuickRegistration(
            buttonTitle: String, context: Context, onHasFreshData: () -> Unit
        ) {
            // Same listener setup as startQuickRegistration, so a top-seller request also
            // overwrites any pending ordinary callback.
            getSharedInstance().registrationFinishedListener = object : RegistrationListener {
                override fun onRegistrationFinish() {
                    onHasFreshData.invoke()
                }
            }
            // Country id 20 goes through the KSA bottom sheet flow
            if (UserPreferences.getInstance().getCountryId(context) == 20) {
                val fragmentTransaction =
                    (FragmentComponentManager.findActivity(context) as AppCompatActivity).supportFragmentManager
                startTopSellerQuickRegistrationInKSA(
                    buttonTitle = buttonTitle, fragmentTransaction = fragmentTransaction
                )
            } else {
                startTopSellerQuickRegistrationInEgypt(
                    buttonTitle = buttonTitle, context = context
                )
            }
        }

        /**
         * Activity path for top sellers: it differs from startQuickRegistrationInEgypt only in
         * setting TOP_SELLER to true and sending no listing.
         */
        private fun startTopSellerQuickRegistrationInEgypt(buttonTitle: String, context: Context) {
            val intent = Intent(context, QuickRegistrationActivity::class.java)
            intent.putExtra(RegistrationExtra.BUTTON_TITLE.key, buttonTitle)
            intent.putExtra(RegistrationExtra.TOP_SELLER.key, true)
            context.startActivity(intent)
        }

        private fun startQuickRegistrationInEgypt(
            buttonTitle: String, listing: Listing? = null, context: Context
        ) {
            val intent = Intent(context, QuickRegistrationActivity::class.java)
            intent.putExtra(RegistrationExtra.BUTTON_TITLE.key, buttonTitle)
            // A null listing is still put under the LISTING key.
            intent.putExtra(RegistrationExtra.LISTING.key, listing)
            context.startActivity(intent)
        }

        private fun startTopSellerQuickRegistrationInKSA(
            buttonTitle: String, fragmentTransaction: FragmentManager
        ) {
            // The KSA top-seller sheet receives only the button title; unlike the activity path,
            // it carries no top-seller flag.
            val fragment = QuickRegistrationSheet.newInstance()
            val bundle = Bundle()
            bundle.putString(RegistrationExtra.BUTTON_TITLE.key, buttonTitle)
            fragment.arguments = bundle
            // Both KSA flows show their sheet under this same tag.
            fragment.show(fragmentTransaction, "QuickRegistrationFragment")
        }

        private fun startQuickRegistrationInKSA(
            buttonTitle: String, listing: Listing? = null, fragmentTransaction: FragmentManager
        ) {
            val fragment = QuickRegistrationSheet.newInstance()
            val bundle = Bundle()
            bundle.putString(RegistrationExtra.BUTTON_TITLE.key, buttonTitle)
            // putSerializable requires Listing to be Serializable; a null listing is stored as
            // null.
            bundle.putSerializable(RegistrationExtra.LISTING.key, listing)
            fragment.arguments = bundle
            fragment.show(fragmentTransaction, "QuickRegistrationFragment")
        }
    }

    /**
     * Both conditions must hold: a complete profile that has expired gives false, so the start
     * methods open registration instead of running the callback.
     */
    fun hasFreshData(context: Context): Boolean =
        isQuickRegisterUserInfoAvailable(context) && !isQuickRegistrationUserInfoExpired(context)

    private fun isQuickRegistrationUserInfoExpired(context: Context): Boolean {
        return UserPreferences.getInstance().isExpired(context)
    }

    fun isQuickRegisterUserInfoAvailable(context: Context): Boolean {
        return UserPreferences.getInstance().isProfileComplete(context)
    }

    private fun generateUserEmail(userPhone: String): String {
        return "user+$userPhone@users.example"
    }

    private fun generateUserName(userPhone: String): String {
        return "user+$userPhone"
    }

    fun getQuickRegistrationUserName(context: Context): String {
        return UserPreferences.getInstance().getUsername(context = context)
    }

    fun getQuickRegistrationEmail(context: Context): String {
        return UserPreferences.getInstance().getEmail(context = context)
    }

    fun getQuickRegistrationPhone(context: Context): String {
        return UserPreferences.getInstance().getPhoneNumber(context = context)
    }

    fun getQuickRegistrationCountryCode(context: Context): String {
        return UserPreferences.getInstance().getSavedCountryCode(context = context)
    }

    /**
     * Returns generateUserName for the phone, e.g. "5551234" gives "user+5551234".
     */
    fun autoGeneratedName(force: Boolean, userPhone: String): String {
        if (force) {
            generateUserName(userPhone = userPhone)
        }
        return generateUserName(userPhone = userPhone)
    }

    fun autoGeneratedEmail(force: Boolean, userPhone: String): String {
        if (force) {
            generateUserEmail(userPhone = userPhone)
        }
        return generateUserEmail(userPhone = userPhone)
    }
}
