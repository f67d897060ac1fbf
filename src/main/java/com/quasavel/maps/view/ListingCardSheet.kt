/*
 * Shows one listing as a card in a bottom sheet that opens fully expanded. The listing is set
 * before showing and saved to the instance state under "listing" so a recreated sheet keeps it.
 * onCreateView puts the card layout straight into the dialog and hooks expansion to the dialog's
 * show event. onStart sets the margins and binds the listing before the dialog appears.
 */
package com.quasavel.maps.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.util.setMarginsDp
import com.quasavel.android.R
import com.quasavel.listings.card.ListingCardBinder
import com.quasavel.listings.details.model.Listing
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.ViewIds

class ListingCardSheet : BottomSheetDialogFragment() {

    /**
     * While null, onStart leaves the card unbound.
     */
    private var listing: Listing? = null

    private val viewCache = mutableMapOf<Int, View>()




    fun setListing(listing: Listing) {
        this.listing = listing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates gets back the listing it was showing.
        savedInstanceState?.getSerializable("listing")?.let { listing = it as Listing }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null listing is saved as null, which the safe call in onCreate then skips.
        outState.putSerializable("listing", listing)
    }

    companion object {
        // Expands the sheet once the dialog is shown
        private fun expandBottomSheet(di: DialogInterface) {
            // The fragment's default dialog is a BottomSheetDialog, so this cast holds.
            val dialog = di as BottomSheetDialog
            val cardView = dialog.findViewById<CardView>(ViewIds.listingCardView)

            // The card's grandparent is taken as the sheet container; if the card or either parent
            // is missing, expansion is skipped.
            val parentView = cardView?.parent?.parent ?: return

            // from throws unless this view's layout params carry a BottomSheetBehavior.
            val behavior = BottomSheetBehavior.from(parentView as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(R.layout.listing_card, container, false)

        // The card becomes the dialog's content directly, not the fragment's view.
        view?.let { dialog?.setContentView(it) }
        dialog?.setOnShowListener { di ->
            expandBottomSheet(di)
        }

        // With no layout given to the constructor, super returns null, so the card lives only in
        // the dialog.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        // If the parent is not a ViewGroup, the safe cast yields null and no margins are set.
        val lay =  dialog?.findViewById<CardView>(ViewIds.listingCardView)?.parent as? ViewGroup

        lay?.setMarginsDp(8, 16, 8, 16)

        // Binding runs on every start; the empty callbacks make note, removal and menu actions do
        // nothing here.
        dialog?.findViewById<CardView>(ViewIds.listingCardView)?.let {
            this.listing?.let { listing ->
                ListingCardBinder.bind(
                    listingCard = it,
                    listing = listing,
                    lifecycleOwner = this,
                    onNoteChanged = {},
                    onRemovedFromFavorite = {},
                    onMoreOptionClicked = {},
                    showRate = false,
                    showFavorite = true,
                    showNotes = false
                )
            }
        }

        // DialogFragment shows the dialog here, so the card is bound first.
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
