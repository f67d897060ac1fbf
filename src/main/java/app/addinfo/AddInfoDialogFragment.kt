package app.addinfo

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.extensions.setOnSafeClickListener
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.StringIds
import app.listing4.ViewIds
import utils.ToastUtils
/**
 * Bottom sheet for an optional video link and landmark. Every exit path saves both values to the
 * store, advances the listing flow and closes, except an invalid link.
 */
class AddInfoDialogFragment : ExpandedBottomSheetFragment() {

    private lateinit var viewModel: AddInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupViews, because setupTitle reads the lateinit title.
        prepareViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This expects setupDialog to have already set the layout on the dialog. If the dialog is
        // null, every lookup is skipped.
        setupViews(dialog)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun prepareViewModel() {
        viewModel = ViewModelProvider(this).get(AddInfoViewModel::class.java)
        viewModel.loadData(requireContext())
    }

    private fun prepareView(dialog: Dialog): View {
        val view = View.inflate(context, LayoutIds.addInfoDialog, null)
        dialog.setContentView(view)
        return view
    }

    private fun setupViews(dialog: Dialog?) {
        setupTitle(dialog)
        fillYoutubeLink(dialog)
        fillLandmark(dialog)
        // The fields are filled before the watchers are attached, so prefilled text does not
        // change the submit label. setupSubmitButton then sets the starting label.
        addYoutubeWatcher(dialog) // Add watcher
        addLandmarkWatcher(dialog) // Add watcher
        setupSubmitButton()
        setupClearButton(dialog)
    }

    private fun fillLandmark(dialog: Dialog?) {
        dialog?.findViewById<EditText>(ViewIds.landmarkInput)?.setText(viewModel.getLandmark() ?: "")
    }

    private fun fillYoutubeLink(dialog: Dialog?) {
        dialog?.findViewById<EditText>(ViewIds.youtubeLinkInput)?.setText(viewModel.getYoutubeLink() ?: "")
        // Focus starts on the link field.
        dialog?.findViewById<EditText>(ViewIds.youtubeLinkInput)?.requestFocus()
    }

    private fun addYoutubeWatcher(dialog: Dialog?) {
        dialog?.findViewById<EditText>(ViewIds.youtubeLinkInput)?.addTextChangedListener(
            YoutubeWatcher(
                dialog,
                this
            )
        )
    }

    private fun addLandmarkWatcher(dialog: Dialog?) {
        dialog?.findViewById<EditText>(ViewIds.landmarkInput)?.addTextChangedListener(
            LandmarkWatcher(
                dialog,
                this
            )
        )
    }

    private fun setupSubmitButton() {
        dialog?.findViewById<TextView>(ViewIds.submitButton)?.setText(getString(StringIds.emptyInputButtonLabel))
        dialog?.findViewById<TextView>(ViewIds.submitButton)?.setOnSafeClickListener {
            // Both values are trimmed before they are validated and saved.
            val inputYoutubeLink =
                dialog?.findViewById<EditText>(ViewIds.youtubeLinkInput)?.text?.trim().toString()
            val inputLandmarkInformation =
                dialog?.findViewById<EditText>(ViewIds.landmarkInput)?.text?.trim().toString()
            // Link states are checked with isValidYoutubeUrl first. An invalid link shows a toast
            // and keeps the dialog open with nothing saved.
            when (viewModel.validateInput(inputYoutubeLink, inputLandmarkInformation)) {
                InputState.BothAvailable -> {
                    handleBothAvailable(inputYoutubeLink, inputLandmarkInformation)
                }

                InputState.BothEmpty -> {
                    handleBothEmpty()
                }

                InputState.YouTubeAvailable -> {
                    handleYouTubeAvailable(inputYoutubeLink, inputLandmarkInformation)
                }

                InputState.LandmarkAvailable -> {
                    handleLandmarkAvailable(inputYoutubeLink, inputLandmarkInformation)
                }
            }
        }
    }

    private fun setupClearButton(dialog: Dialog?) {
        dialog?.findViewById<ImageView>(ViewIds.clearButton)?.visibility = View.VISIBLE
        dialog?.findViewById<ImageView>(ViewIds.clearButton)?.setOnClickListener {
            onClearClicked(it)
        }
    }

    private fun onClearClicked(it: View) {
        // Clearing saves blank values for both fields and closes, the same outcome as submitting
        // two empty fields.
        viewModel.saveYoutubeLink("")
        viewModel.saveLandmark("")
        context?.let { ListingFlowController.advanceFlow(it) }
        dismiss()
    }

    private fun setupTitle(dialog: Dialog?) {
        dialog?.findViewById<TextView>(ViewIds.titleText)?.setText(viewModel.title)
    }

    /**
     * This is reached only when the link is blank, so saving it clears any stored link.
     */
    private fun handleLandmarkAvailable(
        inputYoutubeLink: String,
        inputLandmarkInformation: String,
    ) {
        viewModel.saveYoutubeLink(inputYoutubeLink)
        viewModel.saveLandmark(inputLandmarkInformation)
        // The flow is not advanced when the fragment has no context, but the dialog still closes.
        context?.let { ListingFlowController.advanceFlow(it) }
        dismiss()
    }

    private fun handleYouTubeAvailable(
        inputYoutubeLink: String,
        inputLandmarkInformation: String,
    ) {
        if (viewModel.isValidYoutubeUrl(inputYoutubeLink)) {
            viewModel.saveYoutubeLink(inputYoutubeLink)
            viewModel.saveLandmark(inputLandmarkInformation)
            context?.let { ListingFlowController.advanceFlow(it) }
            dismiss()
        } else {

            context?.let { context ->
                ToastUtils.showToast(context, getString(StringIds.invalidYoutubeLink))
            }
        }
    }

    private fun handleBothEmpty() {
        viewModel.saveYoutubeLink("")
        viewModel.saveLandmark("")
        context?.let { ListingFlowController.advanceFlow(it) }
        dismiss()
    }

    private fun handleBothAvailable(
        inputYoutubeLink: String,
        inputLandmarkInformation: String,
    ) {
        if (viewModel.isValidYoutubeUrl(inputYoutubeLink)) {
            viewModel.saveYoutubeLink(inputYoutubeLink)
            viewModel.saveLandmark(inputLandmarkInformation)
            context?.let { ListingFlowController.advanceFlow(it) }
            dismiss()
        } else {

            context?.let { context ->
                ToastUtils.showToast(context, getString(StringIds.invalidYoutubeLink))
            }
        }
    }

    /**
     * The watcher sets the submit label from the field being edited only. The last edited field
     * decides the label, whatever the other field holds.
     */
    class YoutubeWatcher(
        private val dialog: Dialog,
        private val fragment: AddInfoDialogFragment
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence gets the filled label.
            if (s != null && s.trim().isEmpty()) {
                dialog.findViewById<TextView>(ViewIds.submitButton)
                    ?.setText(fragment.getString(StringIds.emptyInputButtonLabel))
            } else {
                dialog.findViewById<TextView>(ViewIds.submitButton)
                    ?.setText(fragment.getString(StringIds.filledInputButtonLabel))
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No-op
        }

        override fun afterTextChanged(s: Editable?) {
            // No-op
        }
    }

    /**
     * This applies the same label rule as YoutubeWatcher to the landmark field.
     */
    class LandmarkWatcher(
        private val dialog: Dialog,
        private val fragment: AddInfoDialogFragment
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null && s.trim().isEmpty()) {
                dialog.findViewById<TextView>(ViewIds.submitButton)
                    ?.setText(fragment.getString(StringIds.emptyInputButtonLabel))
            } else {
                dialog.findViewById<TextView>(ViewIds.submitButton)
                    ?.setText(fragment.getString(StringIds.filledInputButtonLabel))
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No-op
        }

        override fun afterTextChanged(s: Editable?) {
            // No-op
        }
    }

}
