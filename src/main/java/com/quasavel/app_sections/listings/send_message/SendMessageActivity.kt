/*
 * Hosts a send-message fragment for one listing, which is built from the listing id, type and
 * Listing object in the intent extras on first creation only. The companion holds the extra keys
 * and exposes three of them so callers can fill the intent. Back and the toolbar home button both
 * call closeSendMessageFragment, which finds the fragment by tag and calls its confirmExit.
 */
package com.quasavel.app_sections.listings.send_message

import android.os.Bundle
import android.view.MenuItem
import com.quasavel.android.R
import com.quasavel.app_sections.listings.send_message.SendMessageFragment as ListingSendMessageFragment
import com.quasavel.listings.details.model.Listing
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendMessageActivity : SendMessageActivityBase() {

    companion object ListingKeys {

        private val listingIdKey = "LISTING_ID"
        private val listingTypeKey = "LISTING_TYPE"
        private val nameKey = "NAME"
        private val emailKey = "EMAIL"
        private val phoneKey = "PHONE"
        private val countryCodeKey = "COUNTRY_CODE"
        private val listingObjectKey = "LISTING_OBJECT"
        private val fragmentTagKey = "LISTING_SEND_MESSAGE_FRAGMENT_TAG"


        fun getListingIdKey(): String {
            return listingIdKey
        }

        fun getListingObjectKey(): String {
            return listingObjectKey
        }

        fun getListingTypeKey(): String {
            return listingTypeKey
        }
    }

    /**
     * The expression body is a lambda invoked at once with (), so the lookup and confirmExit run
     * on every call and the function returns Unit.
     */
    private fun closeSendMessageFragment() = {
        val existingFragment = supportFragmentManager.findFragmentByTag(fragmentTagKey) as ListingSendMessageFragment
        existingFragment.confirmExit()
    }()

    private fun showSendMessageFragment() {
        // A missing extra falls back to R.integer.empty_id for both the listing id and the type.
        val listingId = intent.getLongExtra((listingIdKey), resources.getInteger(R.integer.empty_id).toLong())
        val listingTypeId = intent.getIntExtra(listingTypeKey, resources.getInteger(R.integer.empty_id))
        val listingObject = intent.getSerializableExtra(listingObjectKey) as Listing
        val fragment = ListingSendMessageFragment.newInstance(listingId, listingTypeId, listingObject)

        // The tag lets closeSendMessageFragment find this fragment. This runs only on first
        // creation, so after recreation the restored fragment is kept.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_frame_layout, fragment, fragmentTagKey)
            .commit()
    }

    /**
     * super is not called, so leaving the screen depends on what the fragment's confirmExit does.
     */
    override fun onBackPressed() {
        closeSendMessageFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing_send_message)
        if (savedInstanceState == null) {
            showSendMessageFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button takes the same path as back, and true marks the item as handled.
            android.R.id.home -> {
                closeSendMessageFragment()
                true
            } else -> super.onOptionsItemSelected(item)
        }
    }


}
