/*
 * A bottom-sheet dialog fragment that applies a custom sheet style and shows a fixed listing-info
 * layout.
 */
package app.listing3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ListingInfoSheet : BottomSheetDialogFragment() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.listingInfoSheet, container, false)
    }

}
