/*
 * Hosts the delete-listing screen: onCreate inflates the layout, stores the listing extra in the
 * activity-scoped DeleteListingViewModel, then places DeleteListingFragment in
 * mainFragmentContainer. The view model is filled before the fragment transaction is committed, so
 * the value is already set when the fragment is added.
 */
package com.quasavel.aqarmapmylistings.deleteListing

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.listing3.LocalizedActivity
import com.quasavel.android.R
import deletelisting.DeleteListingFragment
import deletelisting.DeleteListingViewModel

class DeleteListingActivity : LocalizedActivity() {

    private lateinit var viewModel: DeleteListingViewModel

    companion object {
        private val listingIdKey = "listingID"
        /**
         * Exposes the extra key so callers such as ListingDetailsActivity.onDelete write under the
         * same name this activity reads.
         */
        fun getListingIdKey(): String {
            return listingIdKey
        }
    }


    private fun showDeleteFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, DeleteListingFragment(), "DeleteListingFragment").commit()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DeleteListingViewModel::class.java)
        // When the intent has no integer under that key, selectedSourceIndex becomes 0.
        viewModel.selectedSourceIndex = intent.getIntExtra(DeleteListingActivity.getListingIdKey(), 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_listing)
        initViewModel()

        showDeleteFragment()
    }
}
