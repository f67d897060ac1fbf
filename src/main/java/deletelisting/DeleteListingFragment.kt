/*
 * Runs the delete-listing screen. It has three expandable sections whose expansion selects Sold,
 * NotAnyMore or Others. Each section's expand listener posts a DeleteReason to the shared view
 * model and collapses the other two sections, and an observer of that reason enables the confirm
 * button for any reason but Non. On confirm the fragment copies the typed price and message into
 * the view model, asks it to validate, and either shows a toast for the error or shows a loading
 * dialog and submits. Success finishes the host activity, while failure shows a snackbar whose
 * retry repeats the confirm tap.
 */
package deletelisting

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quasavel.android.R
import app.listings.TokenCallback
import app.listing6.DeleteListingMutation
import app.search.sourceofsale.SourceOfSaleDataModel
import app.search.sourceofsale.SourceOfSaleDialog
import com.quasavel.addlisting.rejectionReasons.RejectionReasonsExpandableLayout as DeleteExpandableLayout
import com.google.android.material.snackbar.Snackbar
import dialogs.DialogHelper
import utils.ViewUtils

/**
 * The selected reason lives only in the view model's reasonLiveData; the fragment reads the price
 * and message widgets just at confirm time.
 */
class DeleteListingFragment : Fragment() {
    /**
     * Set true when the price section selects NotAnyMore and false when it clears it; the sold and
     * other listeners leave it unchanged.
     */
    private var expanded: Boolean = false
    /**
     * Null until prepareViewModel runs in onViewCreated; every access goes through ?., so any call
     * made before that is skipped.
     */
    private var viewModel: DeleteListingViewModel? = null
    /**
     * lateinit: reading it before setUpTitle has run throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteListingTitle: String

    private fun prepareViewModel() {
        // Scoped to the activity rather than the fragment, so other components of the same
        // activity that request DeleteListingViewModel get this instance and its reason and source
        // state.
        viewModel = ViewModelProvider(requireActivity()).get(DeleteListingViewModel::class.java)
        // Runs on every onViewCreated, so the source list is rebuilt each time the view is
        // recreated.
        viewModel?.loadData(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_delete_listing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: every setUp step below reads viewModel, and while it is null their
        // reason posts and observers are skipped.
        prepareViewModel()
        setUpTitle()
        setUpCloseButton()
        setUpSoldExpand()
        setUpPriceExpand()
        setUpOtherExpand()
        setUpListeners()
    }

    private fun setUpListeners() {
        val confirmBtn = requireView().findViewById<TextView>(R.id.confirmButton)
        // Starts disabled; the observer below then resyncs it, because LiveData delivers the
        // current value (initially Non) once the view lifecycle is started.
        ViewUtils.disableView(confirmBtn)
        viewModel?.let { viewModel ->
            viewModel.reasonLiveData.observe(viewLifecycleOwner, {
                updateConfirmVisibility(it)
            })

        }
        requireView().findViewById<TextView>(R.id.cancelBtn).setOnClickListener { onCancelClicked(it) }
        requireView().findViewById<TextView>(R.id.confirmButton).setOnClickListener { onConfirmClicked(it) }
    }

    /**
     * Enables confirm for any value other than Non, including null; for example, posting Sold
     * enables it and posting Non disables it again.
     */
    private fun updateConfirmVisibility(it: DeleteReason?) {
        val confirmView: TextView? = requireView().findViewById(R.id.confirmButton)
        confirmView?.let { view ->
            when (it) {
                DeleteReason.Non -> {
                    ViewUtils.disableView(view)
                }
                else -> {
                    ViewUtils.enableView(view)
                }
            }
        }
    }


    private fun onCancelClicked(view: View) {
        backToListings()
    }

    /**
     * Copies the current inputs into the view model before validate, because validate reads only
     * view-model fields, then branches on the SubmitError it returns.
     */
    private fun onConfirmClicked(view: View) {
        val priceTxt = requireView().findViewById<EditText>(R.id.finalPriceEditText).text.trim()

        // Commas are dropped before parsing, so "1,500" becomes "1500" and is stored as 1500. Text
        // that still fails to parse, or overflows Int, becomes 0, which validate reports as
        // missing_final_price for Sold.
        val priceLen = priceTxt.replace(Regex(","), "").length
        // An empty field leaves finalPrice at its previous value rather than resetting it.
        if (priceLen > 0) {
            viewModel?.finalPrice = requireView().findViewById<EditText>(R.id.finalPriceEditText).text.trim().replace(Regex(","), "").toIntOrNull() ?: 0
        }
        val otherMessage = requireView().findViewById<EditText>(R.id.otherReasonTextView).text
        // Same rule for the message: blank input leaves otherReasonMessage as it was.
        if (otherMessage.trim().toString().isNotEmpty()) {
            viewModel?.otherReasonMessage = requireView().findViewById<EditText>(R.id.otherReasonTextView).text.trim().toString()
        }

        var result = viewModel?.validate()
        // Each error shows a long toast and keeps the screen open; result is null only when
        // viewModel is null, and then nothing happens.
        when (result) {
            DeleteListingViewModel.SubmitError.missing_Source_Of_Sale -> {
                Toast.makeText(requireContext(), getString(R.string.err_missing_source), Toast.LENGTH_LONG).show()
            }
            DeleteListingViewModel.SubmitError.missing_final_price -> {
                Toast.makeText(requireContext(), getString(R.string.error_empty), Toast.LENGTH_LONG).show()
            }
            DeleteListingViewModel.SubmitError.no_selection -> {
                Toast.makeText(requireContext(), getString(R.string.select_any), Toast.LENGTH_LONG).show()
            }
            DeleteListingViewModel.SubmitError.missing_other_Reason_Message -> Toast.makeText(requireContext(), getString(R.string.err_other_message), Toast.LENGTH_LONG).show()
            DeleteListingViewModel.SubmitError.success -> {
                // The dialog may be null, hence the ?. calls; each callback below dismisses it
                // before anything else.
                val dialog = DialogHelper.createLoadingDialog(requireActivity(), getString(R.string.deleting))
                dialog?.show()
                viewModel?.submit(requireContext(), object : TokenCallback<DeleteListingMutation.DeleteListingData> {
                    // onFailure and onToken both ignore their argument and show the same
                    // network-error text, with double line breaks turned into a space, in a
                    // snackbar whose retry re-clicks confirm.
                    override fun onFailure(errorMessage: String?) {
                        dialog?.dismiss()
                        showErrorSnackbar(requireContext(), context?.getString(R.string.error_networkError)?.replace("\n\n", " "))

                    }

                    override fun onSuccess(data: DeleteListingMutation.DeleteListingData?) {
                        dialog?.dismiss()
                        // If data is not true, the dialog closes and the screen stays open with
                        // no message.
                        if (data?.deleteListing?.data == true) {
                            backToListings()
                        }
                    }

                    override fun onToken(it: String?) {
                        dialog?.dismiss()
                        showErrorSnackbar(requireContext(), context?.getString(R.string.error_networkError)?.replace("\n\n", " "))

                    }
                })


            }
            null -> {
            }
        }
    }

    /**
     * Cancel, close and a successful delete all end here by finishing the host activity.
     */
    private fun backToListings() {
        requireActivity().finish()

    }

    private fun setUpCloseButton() {
        requireView().findViewById<ImageView>(R.id.closeBtn)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.closeBtn)?.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        backToListings()
    }

    private fun setUpPriceExpand() {
        requireView().findViewById<DeleteExpandableLayout>(R.id.priceSection).apply {
            setOnExpandListener(object : DeleteExpandableLayout.OnExpandListener {
                // Ignores the expand argument and toggles on the current reason instead: any
                // reason other than NotAnyMore selects NotAnyMore and collapses the other
                // sections, while NotAnyMore goes back to Non.
                override fun onExpand(expand: Boolean) {
                    if (viewModel?.reasonLiveData?.value != DeleteReason.NotAnyMore) {
                        collapseOtherSection()
                        collapseSoldSection()
                        // postValue applies the value later on the main thread, so
                        // reasonLiveData.value read right after this still shows the old reason.
                        viewModel?.reasonLiveData?.postValue(DeleteReason.NotAnyMore)
                        expanded = true
                        requireView().findViewById<ImageView>(R.id.priceDropdown).setImageResource(R.drawable.ic_arrowup)
                    } else {
                        expanded = false
                        viewModel?.reasonLiveData?.postValue(DeleteReason.Non)
                        requireView().findViewById<ImageView>(R.id.priceDropdown).setImageResource(R.drawable.ic_arrowdown)
                    }

                }
            })
        }
    }

    private fun setUpOtherExpand() {
        requireView().findViewById<DeleteExpandableLayout>(R.id.otherSection).apply {
            setOnExpandListener(object : DeleteExpandableLayout.OnExpandListener {
                // Unlike the price section, this follows the expand argument: true selects Others
                // and collapses price and sold, false resets to Non.
                override fun onExpand(expand: Boolean) {
                    if (expand) {
                        requireView().findViewById<ImageView>(R.id.otherDropdown).setImageResource(R.drawable.ic_arrowup)
                        viewModel?.reasonLiveData?.postValue(DeleteReason.Others)
                        collapsePriceSection()
                        collapseSoldSection()
                    } else {
                        requireView().findViewById<ImageView>(R.id.otherDropdown).setImageResource(R.drawable.ic_arrowdown)
                        viewModel?.reasonLiveData?.postValue(DeleteReason.Non)

                    }

                }
            })
        }
    }


    private fun setUpSoldExpand() {
        // The first two TextWatcher callbacks are required by the interface and do nothing.
        requireView().findViewById<EditText>(R.id.finalPriceEditText)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Formats only when the trimmed text is non-empty, handing the field and this watcher
            // to ViewUtils.formatNumberInput; an emptied field is left as it is.
            override fun afterTextChanged(text: Editable?) {
                if (requireView().findViewById<EditText>(R.id.finalPriceEditText)?.text.toString().trim().toString().isNotEmpty()) {
                    requireView().findViewById<EditText>(R.id.finalPriceEditText)?.let {
                        ViewUtils.formatNumberInput(it, it, this)
                    }
                }
            }

        })
        requireView().findViewById<DeleteExpandableLayout>(R.id.soldSection).apply {
            setOnExpandListener(object : DeleteExpandableLayout.OnExpandListener {
                // Expanding selects Sold and collapses the other sections, and collapsing resets
                // to Non; Sold then needs both a source and a positive price to pass validate.
                override fun onExpand(expand: Boolean) {
                    if (expand) {
                        viewModel?.reasonLiveData?.postValue(DeleteReason.Sold)
                        collapsePriceSection()
                        collapseOtherSection()
                        requireView().findViewById<ImageView>(R.id.soldDropdown)?.setImageResource(R.drawable.ic_arrowup)
                    } else {
                        viewModel?.reasonLiveData?.postValue(DeleteReason.Non)
                        requireView().findViewById<ImageView>(R.id.soldDropdown)?.setImageResource(R.drawable.ic_arrowdown)
                    }

                }
            })
        }
        // Called here so the source picker is wired together with the sold section's listeners.
        setUpInfoAction()
    }

    private fun setUpInfoAction() {
        // Tapping the source row opens SourceOfSaleDialog as a bottom sheet.
        requireView().findViewById<ConstraintLayout>(R.id.soldAction)?.setOnClickListener { onInfoClicked(it) }
        // Observed with the activity as lifecycle owner; each new source value writes its title
        // into soldInput.
        viewModel?.sourceLiveData?.observe(requireActivity(), {
            bindInfoText(it)
        })
    }

    private fun onInfoClicked(view: View) {
        activity?.let {
            // Skipped when activity is null, which is the case once the fragment is detached.
            ViewUtils.showBottomSheet(it, SourceOfSaleDialog())
        }
    }

    private fun bindInfoText(it: SourceOfSaleDataModel) {
        requireView().findViewById<TextView>(R.id.soldInput)?.text = it.title
    }

    private fun setUpTitle() {
        // Stores the title in the lateinit field as well as showing it.
        deleteListingTitle = requireContext().getString(R.string.delete_listing)
        requireView().findViewById<TextView>(R.id.titleTextView)?.text = deleteListingTitle
    }

    private fun showErrorSnackbar(context: Context, message: String?) {
        // LENGTH_INDEFINITE keeps the snackbar up until its retry action is tapped or it is
        // dismissed; a null message shows empty text.
        val snackbar = Snackbar.make(
                requireView(), message ?: "",
                Snackbar.LENGTH_INDEFINITE
        ).setAction(context.getString(R.string.retry)) {
            onRetryClicked(it)
        }

        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )

        val margin: Int = 16

        layoutParams.setMargins(margin, 0, margin, margin)
        snackbar.show()
    }

    private fun onRetryClicked(view: View) {
        // Retry simulates a confirm tap, so the inputs are re-read and validated again before
        // resubmitting.
        requireView().findViewById<TextView>(R.id.confirmButton)?.performClick()
    }

    /**
     * Each collapse helper closes its section and resets its arrow; none posts a reason, leaving
     * that to the listener of the section being expanded.
     */
    private fun collapseSoldSection() {
        requireView().findViewById<DeleteExpandableLayout>(R.id.soldSection)?.setExpand(false)
        requireView().findViewById<ImageView>(R.id.soldDropdown)?.setImageResource(R.drawable.ic_arrowdown)
    }

    private fun collapsePriceSection() {
        requireView().findViewById<DeleteExpandableLayout>(R.id.priceSection)?.setExpand(false)
        requireView().findViewById<ImageView>(R.id.priceDropdown)?.setImageResource(R.drawable.ic_arrowdown)
    }

    private fun collapseOtherSection() {
        requireView().findViewById<DeleteExpandableLayout>(R.id.otherSection)?.setExpand(false)
        requireView().findViewById<ImageView>(R.id.otherDropdown)?.setImageResource(R.drawable.ic_arrowdown)
    }

    companion object {
    }

}
