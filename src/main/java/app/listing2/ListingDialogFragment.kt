package app.listing2

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.dialog.EditTextBottomSheetFragment
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.setDebouncedClickListener as setOnDebouncedClickListener
import app.listing4.AddListingSession
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ViewIds

/**
 * Bottom sheet collecting a listing's translatable text: a title and a
 * description, available in one of two editing modes selected by
 * [editMode].
 */
class ListingDialogFragment(private var editMode: Int, private var flowMode: Int) :
  EditTextBottomSheetFragment() {

  /**
   * Assigned in prepareViewModel; every other member that touches the view model must run after
   * it.
   */
  private lateinit var viewModel: ListingViewModel
  override fun getLayoutResId() = LayoutIds.listingInfoSheet

  // --- STATE ------------------------------------------------------------------------------

  /** Whether the current input passes the validation rules. */
  private var inputValid = true

  // --- VALIDATION -------------------------------------------------------------------------

  /** Minimum accepted title length, in characters. */
  private val titleMinLength = 15

  /** Minimum accepted description length, in characters. */
  private val descriptionMinLength = 25

  // --- BINDING ----------------------------------------------------------------------------

  /**
   * Populate the stored, multi-language text into the fields' translation
   * entry matching the active edit mode, then move the focus to the title.
   */
  private fun populateFields() {
    // Mode 0 loads the English slot and any other mode loads the Arabic one. A null stored value
    // leaves the field empty.
    if (editMode == 0) {
      dialog?.findViewById<EditText>(ViewIds.titleInput)?.setText(viewModel.currentTitle)
      dialog?.findViewById<EditText>(ViewIds.descriptionInput)?.setText(viewModel.currentDescription)
    } else {
      dialog?.findViewById<EditText>(ViewIds.titleInput)?.setText(viewModel.arabicCurrentTitle)
      dialog?.findViewById<EditText>(ViewIds.descriptionInput)?.setText(viewModel.arabicCurrentDescription)
    }
    // The title field takes focus so typing starts there.
    dialog?.findViewById<EditText>(ViewIds.titleInput)?.requestFocus()
  }

  /**
   * Enable the action button once the description meets its minimum length
   * and the title is not blank, and disable it otherwise.
   */
  private fun attachDescriptionWatcher() {
    dialog?.findViewById<EditText>(ViewIds.descriptionInput)
      ?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(cs: CharSequence, st: Int, c: Int, f: Int) {}

        override fun onTextChanged(cs: CharSequence, st: Int, b: Int, c: Int) {}

        override fun afterTextChanged(editable: Editable?) {
          // Only the description's minimum is checked here, and the title only needs to be
          // non-blank. With a minimum of 25, a trimmed 24-character description keeps the button
          // disabled.
          val text: String =
            dialog?.findViewById<EditText>(ViewIds.descriptionInput)?.getText().toString().trim()
          val textPrefix: String =
            dialog?.findViewById<EditText>(ViewIds.titleInput)?.getText().toString().trim()

          // The branches are tried in order. The last one is reached only when both fields are
          // non-blank and the description is long enough, so it always enables.
          when {
            (TextUtils.isEmpty(text) || textPrefix.isEmpty()) -> {
              dialog?.findViewById<TextView>(ViewIds.actionButton)
                ?.let { it.disableWithDimming() }
            }

            (text.length < descriptionMinLength) -> {
              dialog?.findViewById<TextView>(ViewIds.actionButton)
                ?.let { it.disableWithDimming() }
            }

            (textPrefix.isNotEmpty() && text.isNotEmpty()) -> {
              dialog?.findViewById<TextView>(ViewIds.actionButton)
                ?.let { it.enableWithFullAlpha() }
            }
          }
        }
      })
  }

  /**
   * Apply the header, field labels and action-button text of the active
   * edit mode to the given dialog.
   */
  private fun bindLabels(dialog: Dialog) {
    dialog.findViewById<TextView>(ViewIds.headerText).text = viewModel.header
    dialog.findViewById<TextView>(ViewIds.titleLabel).text = viewModel.titleString
    dialog.findViewById<TextView>(ViewIds.descriptionLabel).text = viewModel.descriptionTextString
    dialog.findViewById<TextView>(ViewIds.languageLabel).text = viewModel.arabicLanguage
  }

  /**
   * Wire the action button: disabled until the input passes the watchers,
   * and, when clicked with valid input, submits the info and then either
   * opens the sheet of the other edit mode or moves on to the next step.
   */
  private fun bindActionButton(dialog: Dialog) {
    // The button starts disabled, and only a watcher callback can enable it.
    dialog.findViewById<TextView>(ViewIds.actionButton).let {
      it.disableWithDimming()
    }

    dialog.findViewById<TextView>(ViewIds.actionButton)
      .setOnDebouncedClickListener {
        // This reads the outcome of the previous submit. The flag starts true, so the first click
        // always reaches submit.
        if (inputValid) {
          submit(dialog)
          // When the active mode equals the session's language index, the sheet for the other mode
          // opens. Otherwise the flow advances.
          if (editMode == AddListingSession.getInstance().localization.language.index) {
            switchMode()
          } else {
            ListingFlowController.handleSelection(dialog.context)
          }
        }
      }
  }

  /**
   * Enable the action button once the title meets its minimum length and
   * the description is not blank, and disable it otherwise.
   */
  private fun attachTitleWatcher() {
    dialog?.findViewById<EditText>(ViewIds.titleInput)
      ?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(cs: CharSequence, st: Int, c: Int, f: Int) {}

        override fun onTextChanged(cs: CharSequence, st: Int, b: Int, c: Int) {}

        override fun afterTextChanged(editable: Editable?) {
          // Only the title's minimum is checked here, and the description only needs to be
          // non-blank. With a minimum of 15, a 14-character title keeps the button disabled.
          val textPrefix: String =
            dialog?.findViewById<EditText>(ViewIds.titleInput)?.getText().toString().trim()
          val text: String =
            dialog?.findViewById<EditText>(ViewIds.descriptionInput)?.getText().toString().trim()

          when {
            (TextUtils.isEmpty(textPrefix) || text.isEmpty()) -> {
              dialog?.findViewById<TextView>(ViewIds.actionButton)
                ?.let { it.disableWithDimming() }
            }

            (textPrefix.length < titleMinLength) -> {
              dialog?.findViewById<TextView>(ViewIds.actionButton)
                ?.let { it.disableWithDimming() }
            }

            (textPrefix.isNotEmpty() && text.isNotEmpty()) -> {
              dialog?.findViewById<TextView>(ViewIds.actionButton)
                ?.let { it.enableWithFullAlpha() }
            }
          }
        }
      })
  }

  // --- ACTION -----------------------------------------------------------------------------

  /** Route the saved info to the repository slot of the active edit mode. */
  private fun onListingInfoChanged(listingInfo: ListingInfo) {
    // Mode 0 saves into the English slot. Every other mode saves into the other language's slot.
    if (editMode == 0) {
      viewModel.saveListingInfo(true, listingInfo)
    } else {
      viewModel.saveListingInfo(false, listingInfo)
    }
  }

  /** Close this sheet and open the one for the other edit mode. */
  private fun switchMode() {
    // 0 becomes 1, and any other value becomes 0.
    val alternateMode: Int = if (editMode == 0) 1 else 0
    dismiss()
    // The follow-up sheet always gets flowMode 1, so its submit skips the blank-field checks.
    val flow: DialogFragment = ListingDialogFragment(alternateMode, 1)
    // The tag comes from a new fragment that was never added, so it is null.
    flow.show((activity as AppCompatActivity).supportFragmentManager, ListingDialogFragment(editMode, flowMode).tag)
  }

  /**
   * Revalidate both fields, surfacing an inline error on whichever field is
   * blank, then persist the input to the repository and close the sheet.
   */
  private fun submit(dialog: Dialog) {
    // Resetting first keeps an earlier failed attempt from blocking this one.
    inputValid = true
    val titleField: EditText = dialog.findViewById(ViewIds.titleInput)
    val descriptionField: EditText = dialog.findViewById(ViewIds.descriptionInput)
    val rawTitle = titleField.text.toString()
    val rawDescription = descriptionField.text.toString()
    val title = rawTitle.trim()
    val description = rawDescription.trim()

    // Only flowMode 0 enforces non-blank fields. The title is checked first, so only one field is
    // flagged at a time.
    if (flowMode == 0) {
      if (TextUtils.isEmpty(title)) {
        inputValid = false
        // An empty message marks the field without any error text.
        titleField.error = ""
      } else if (TextUtils.isEmpty(description)) {
        inputValid = false
        descriptionField.error = ""
      }
    }

    if (inputValid) {
      // The posted value reaches the observer set up in prepareViewModel, which saves it to the
      // mode's slot before the dismiss below.
      viewModel.submitListingInfo(ListingInfo(title, description))
      dismiss()
    }
  }

  // --- DIALOG SETUP -----------------------------------------------------------------------

  /** Obtain the view model and react to saved info. */
  private fun prepareViewModel() {
    // Scoped to this fragment, so each sheet gets its own view model and its own live data.
    viewModel = ViewModelProvider(this).get(ListingViewModel::class.java)
    viewModel.getListingInfoLiveData()
      .observe(this@ListingDialogFragment) { listingInfo: ListingInfo ->
        onListingInfoChanged(listingInfo)
      }
  }

  override fun setupContent(dialog: Dialog) {
    prepareViewModel()
    activity?.let {
      // bindLabels reads lateinit labels that are assigned here, so this step needs an attached
      // activity.
      viewModel.loadTexts(it, editMode)
    }
    bindLabels(dialog)
    bindActionButton(dialog)
    // Fields are filled before the watchers are attached, so prefilled text does not enable the
    // button until it is edited.
    populateFields()
    attachTitleWatcher()
    attachDescriptionWatcher()
  }
}
