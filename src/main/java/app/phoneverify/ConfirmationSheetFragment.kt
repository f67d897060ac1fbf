package app.phoneverify

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import com.quasavel.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a confirm and a cancel action.
 *
 * Layout interactions supported in this file:
 * - "Confirm" (`Q0`): Marks verification as confirmed
 *   ([ListingPreviewStore.setHasFreeListingQuote] = true), notifies
 *   [PhoneVerifyViewModel], dismisses the sheet, and hands off to
 *   [ListingFlowController].
 * - "Cancel" (`f1`): Dismisses the sheet without changing the
 *   confirmation state.
 *
 * The sheet:
 * - Uses [R.layout.r] as its root layout.
 */
class ConfirmationSheetFragment : BottomSheetDialogFragment() {
    companion object {
    }

    /**
     * Assigned in onCreate, before any click listener below can run.
     */
    private lateinit var viewModel: PhoneVerifyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.r, null)

    /**
     * Creates a [BottomSheetDialog] and configures it so that when it
     * is shown:
     * - Its sheet view is expanded to the top, independent of peek
     *   height / half-collapsed behavior.
     * - Dragging is disabled by forcing the state to
     *   [BottomSheetBehavior.STATE_EXPANDED].
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Runs on every show, so expansion and the drag callback are applied again each time.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // If this view is missing, the sheet keeps its default peek and drag behaviour.
            val sheet = bottomSheetDialog.findViewById<View>(R.id.D)

            if (sheet != null) {
                val sheetBehavior = BottomSheetBehavior.from(sheet)

                fun expandSheet() {
                    // Make sheet take full height so it always starts at top
                    val params = sheet.layoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    sheet.layoutParams = params

                    // Always start in expanded state (not half-collapsed)
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                expandSheet()

                // Snap back to expanded whenever the user starts dragging
                sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Keep it from returning to peek/half
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }
        }

        // Returned unshown; the sheet is only configured once the show listener fires.
        return dialog
    }

    /**
     * The view exists by now, since this runs after onCreateView. A missing button id leaves that
     * action without a listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupConfirmButton()
        setupCancelButton()
    }

    // Confirm: set the confirmed flag, notify the view model and hand off to the flow.
    private fun setupConfirmButton() {
        val confirmTv = view?.findViewById<TextView>(R.id.Q0)
        confirmTv?.setOnClickListener { view ->
            ListingPreviewStore.setHasFreeListingQuote(true)
            viewModel.startResend()
            dismiss()
            ListingFlowController.handleSelection(requireContext())
        }
    }

    // Cancel / close: simply hide the sheet, leaving all other state untouched.
    private fun setupCancelButton() {
        // Only dismisses: the confirmed flag and view model are not touched.
        val cancelTv = view?.findViewById<TextView>(R.id.f1)
        cancelTv?.setOnClickListener { view ->
            dismiss()
        }
    }

    // The view model is scoped to the hosting activity.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun prepareViewModel() {
        // Scoped to the activity, so this sheet shares one instance with everything else that asks
        // the same activity for it.
        viewModel = ViewModelProvider(requireActivity()).get(PhoneVerifyViewModel::class.java)
    }

}
