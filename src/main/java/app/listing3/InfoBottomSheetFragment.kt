/*
 * Shows a fixed information layout in a bottom sheet. The default style is applied in onCreate so
 * that it is in place before the dialog is created.
 */
package app.listing3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.defaultStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attachToRoot lets the fragment attach the view itself, while the
        // container still supplies the layout params.
        return inflater.inflate(LayoutRes.infoFragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
