/*
 * Shows a full-height bottom sheet of paid options for the stored listing and sends a request for
 * the option the user taps. In onCreate a VallaToViewModel is built from the activity and asked to
 * load data. Once the activity is created, a loading view is added, the options for the stored
 * listing id are requested, and two LiveData streams are observed. A non-empty option list
 * replaces the loading view with a RecyclerView. Tapping an option shows a progress dialog and
 * calls ApolloQueries.fetchListingPhoto. The status code in its DeductVallaToCreditMutation result
 * then picks a web-payment prompt, a success sheet or a plain alert, and a true loading state
 * closes the sheet.
 */
package app.addlisting.vallato

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showBottomSheetIfNotAdded
import app.listing.DeductVallaToCreditMutation
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.AddListingSession
import app.listing4.ApolloQueries
import app.listing4.DialogHelper
import app.listing4.LayoutIds
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.StyleIds
import app.listing4.ViewIds
import networking.OperationCallback
import com.quasavel.addlisting.PaymentWebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import loading.LoadingView
import dialogs.createDialog

class PaymentDialogFragment : ExpandedBottomSheetFragment() {
    /**
     * Created only in setupRecyclerView, so it stays null until the first option list arrives;
     * until then, every show or dismiss on it is skipped by the safe calls.
     */
    private var progressDialog: Dialog? = null
    /**
     * Stays null if activity was null in onCreate; every use goes through a safe call, so then
     * nothing is loaded or observed.
     */
    private var viewModel: VallaToViewModel? = null
    /**
     * Assigned in setupAdapter, which setupRecyclerView calls just before reading it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var misaLorRecyclerViewAdapter: OptionsAdapter<VallaToDataModel>

    /**
     * Relays the mutation result from the anonymous callback in setupAdapter to the given
     * fragment's handlePaymentResult.
     */
    private fun forwardPaymentStatus(
        fragment: PaymentDialogFragment,
        data: DeductVallaToCreditMutation.Data?
    ) {
        fragment.handlePaymentResult(data)
    }

    private fun getProgressDialog(fragment: PaymentDialogFragment): Dialog? {
        return fragment.progressDialog
    }

    /**
     * Dismisses the progress dialog first so it is not left over a following alert, then acts only
     * when the response has both a status message and a status code.
     */
    private fun handlePaymentResult(data: DeductVallaToCreditMutation.Data?) {
        progressDialog?.dismiss()
        val payment = data?.deductVallaToCredit
        // statusCode is typed as Number and narrowed with toInt, so a value such as 402.0 becomes
        // 402 and still matches in handleErrorCode.
        val code: Number? = payment?.statusCode
        // A response with a null payment, message or code only closes the progress dialog and
        // shows nothing else.
        if (payment != null && payment.statusMessage != null && code != null) {
            handleErrorCode(payment.statusMessage, code.toInt())
        }
    }

    private fun setupAdapter(list: ArrayList<VallaToDataModel>) {
        // weak holds this fragment itself, an ordinary reference captured by the click lambda and
        // the network callback.
        val weak = this
        misaLorRecyclerViewAdapter = OptionsAdapter(list) { item ->
            getProgressDialog(weak)?.show()
            // The safe cast gives null for a missing or non-Int id, and then no request is sent.
            val listingId = ListingPreviewStore.listingIdData?.value as? Int
            if (listingId != null) {
                val ctx = weak.requireContext()
                // The option's type is sent as an integer, so item.type must parse as an Int;
                // toInt throws NumberFormatException on text such as "gold".
                ApolloQueries.fetchListingPhoto(
                    ctx,
                    listingId,
                    item.type.toInt(),
                    object : OperationCallback<DeductVallaToCreditMutation.Data> {
                        // onError and onToken only close the progress dialog; no message is shown
                        // to the user.
                        override fun onError(error: String?) {
                            getProgressDialog(weak)?.dismiss()
                        }

                        // Any success, even with null data, goes to handlePaymentResult, which
                        // dismisses the progress dialog.
                        override fun onSuccess(dataValue: DeductVallaToCreditMutation.Data?) {
                            forwardPaymentStatus(weak, dataValue)
                        }

                        override fun onToken(error: String?) {
                            getProgressDialog(weak)?.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Needs the view to exist, because both observers are bound to viewLifecycleOwner and stop
     * when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel?.let {
            val lifecycleOwner = viewLifecycleOwner
            val listWeak = this
            it.misaLorList?.observe(lifecycleOwner) { list -> onListLoaded(listWeak, list) }
        }
        viewModel?.let {
            val lifecycleOwner = viewLifecycleOwner
            val listWeak = this
            it.loadingState?.observe(lifecycleOwner) { status -> onStatusChanged(listWeak, status) }
        }
    }

    private fun onListLoaded(
        fragment: PaymentDialogFragment,
        list: ArrayList<VallaToDataModel>?
    ) {
        // A null or empty list leaves the loading view showing.
        if (list != null && list.isNotEmpty()) {
            fragment.showResults(list)
        }
    }

    private fun onStatusChanged(fragment: PaymentDialogFragment, status: Boolean) {
        // A true loading state closes the whole sheet; false is ignored.
        if (status) fragment.dismiss()
    }

    private fun configureBottomSheet(
        fragment: PaymentDialogFragment,
        dialogInterface: DialogInterface
    ) {
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        val sheetDialog = dialogInterface as BottomSheetDialog
        // If no view has ViewIds.bottomSheet, the sheet keeps its default height and state.
        val bottomSheet = sheetDialog.findViewById<View>(ViewIds.bottomSheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            fragment.setFullHeight(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val weak = this
        dialog.setOnShowListener { configureBottomSheet(weak, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's layout_ attributes are not applied, so the sheet
        // container's layout decides its size.
        return inflater
            .inflate(LayoutIds.paymentDialog, null)
            .also { setStyle(DialogFragment.STYLE_NORMAL, StyleIds.primaryStyleId) }
    }

    private fun onCloseClicked(fragment: PaymentDialogFragment, view: View) {
        fragment.dismiss()
    }

    private fun onDoneClicked(fragment: PaymentDialogFragment, view: View) {
        // Done records in ListingPreviewStore that featuring was skipped before closing; Close
        // only closes.
        ListingPreviewStore.setFeaturingSkipped(true)
        fragment.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header and both listeners are set again each time the sheet
        // returns to the foreground. The header text is null when there is no view model.
        dialog?.findViewById<TextView>(ViewIds.headerText)?.let {
            it.text = viewModel?.header
        }
        dialog?.findViewById<ImageView>(ViewIds.closeButton)?.visibility = View.VISIBLE
        dialog?.findViewById<ImageView>(ViewIds.closeButton)?.let {
            val weak = this
            it.setOnClickListener { view -> onCloseClicked(weak, view) }
        }
        dialog?.findViewById<CardView>(ViewIds.doneButton)?.let {
            val weak = this
            it.setOnClickListener { view -> onDoneClicked(weak, view) }
        }
    }

    private fun showLoadingIfRequired() {
        // loadingFlag is an optional function whose result must be a Boolean, or the cast throws
        // ClassCastException. Only true shows the container; false leaves it as inflated.
        AddListingSession.instance.loadingFlag?.let {
            if (it.invoke() as Boolean) {
                requireView().findViewById<ConstraintLayout>(ViewIds.loadingFlagContainer)
                    .visibility = View.VISIBLE
            }
        }
    }

    private fun setupRecyclerView(dialog: Dialog, list: ArrayList<VallaToDataModel>) {
        dialog.findViewById<RecyclerView>(ViewIds.misaLorRecyclerView).layoutManager =
            LinearLayoutManager(dialog.context)
        // A new progress dialog is created on each non-empty list delivery, replacing the one held
        // before.
        progressDialog = createDialog(requireActivity(), getString(StringIds.progressMessage))
        setupAdapter(list)
        dialog.findViewById<RecyclerView>(ViewIds.misaLorRecyclerView).adapter = misaLorRecyclerViewAdapter
        dialog.findViewById<RecyclerView>(ViewIds.misaLorRecyclerView).hasFixedSize()
        dialog.findViewById<RecyclerView>(ViewIds.misaLorRecyclerView).adapter?.notifyDataSetChanged()
    }

    private fun showAlert(
        title: String,
        message: String,
        cancelEnabled: Boolean,
        okLabel: (() -> String)?
    ) {
        // Callers in this file always pass an empty title.
        val builder = DialogHelper
            .createLoadingDialog(requireActivity(), title, message)

        // With cancel enabled (code 402), the positive button opens the payment web view and the
        // negative one only closes. Otherwise a single OK button only closes.
        if (cancelEnabled) {
            val weak = this
            builder.setPositiveButton(StringIds.alertPositiveLabel) { dialog, which ->
                onAlertPositive(weak, okLabel, dialog, which)
            }
            builder.setNegativeButton(StringIds.alertNegativeLabel) { dialog, id ->
                onAlertNegative(dialog, id)
            }
        } else {
            builder.setPositiveButton(StringIds.alertOkLabel) { dialog, id ->
                onAlertOk(dialog, id)
            }
        }
        builder.show()
    }

    private fun onAlertPositive(
        fragment: PaymentDialogFragment,
        callback: (() -> String)?,
        dialog: DialogInterface,
        id: Int
    ) {
        // The access token is whatever the okLabel function returns, and null when
        // AddListingSession.instance.stringData is null. The listing id is null when the stored
        // value is missing or not an Int.
        fragment.openPaymentWebView(
            fragment.requireActivity(),
            callback?.invoke(),
            ListingPreviewStore.listingIdData?.value as? Int
        )
        dialog.dismiss()
    }

    private fun onAlertNegative(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun onAlertOk(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun setFullHeight(view: View) {
        val p = view.layoutParams
        // MATCH_PARENT makes the sheet fill its parent; assigning the params back makes the view
        // lay out again.
        p.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = p
    }

    // 402 offers the web payment, 202 shows the success dialog
    private fun handleErrorCode(message: String, code: Int) {
        // Example: code 500 is neither 402 nor 202, so the message is shown with only an OK
        // button.
        when (code) {
            402 -> showAlertOnUi("", message, true)
            202 -> showSuccessDialog(message)
            else -> showAlertOnUi("", message, false)
        }
    }

    private fun showSuccessDialog(message: String) {
        // The result comes from a network callback and may arrive after the fragment was removed;
        // in that case no success sheet is shown.
        if (isAdded && activity != null)
            requireActivity().showBottomSheetIfNotAdded(SuccessDialogFragment.newInstance(message))
    }

    private fun showAlertOnUi(title: String, message: String, cancelEnabled: Boolean) {
        val weak = this
        // The alert is built on the UI thread, and isAdded is checked when the posted block runs,
        // not when it is posted. A null activity drops the alert.
        activity?.runOnUiThread {
            if (weak.isAdded) showAlertOnUiThread(weak, title, message, cancelEnabled)
        }
    }

    private fun showAlertOnUiThread(
        fragment: PaymentDialogFragment,
        title: String,
        message: String,
        cancelEnabled: Boolean
    ) {
        // stringData is passed as the okLabel function; it is invoked later to supply the access
        // token for the web payment.
        fragment.showAlert(
            title, message, cancelEnabled,
            AddListingSession.instance.stringData
        )
    }

    private fun openPaymentWebView(activity: Activity?, accessToken: String?, listingId: Int?) {
        val intent = Intent(activity, PaymentWebViewActivity::class.java)
        // The extras are stored under the keys "listingID" and "accessToken"; either value may be
        // null.
        intent.putExtra("listingID", listingId)
        intent.putExtra("accessToken", accessToken)
        activity?.startActivity(intent)
    }

    private fun showResults(list: ArrayList<VallaToDataModel>) {
        // Does nothing once the dialog is gone. Otherwise it hides every child of the loading
        // container, including the LoadingView added in onActivityCreated, then shows and fills
        // the list.
        dialog?.let { dialog ->
            requireView().findViewById<LinearLayout>(ViewIds.linearLayoutLoadingContainerDepth).children.forEach {
                it.visibility = View.GONE
            }
            requireView().findViewById<RecyclerView>(ViewIds.misaLorRecyclerView).visibility = View.VISIBLE
            setupRecyclerView(dialog, list)
        }
    }

    private fun prepareViewModel() {
        // loadData receives the activity; with no view model, nothing is loaded.
        viewModel?.let {
            it.loadData(
                requireActivity()
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs before super and needs the view, which exists because onCreateView has already
        // returned.
        showLoadingIfRequired()
        super.onActivityCreated(savedInstanceState)
        // The loading view is created against the container and then added to it; showResults
        // hides it later.
        val loadingView = LoadingView.create(
            activity,
            layoutInflater,
            requireView().findViewById(ViewIds.linearLayoutLoadingContainerDepth),
            ""
        )
        requireView().findViewById<LinearLayout>(ViewIds.linearLayoutLoadingContainerDepth).addView(loadingView.view)
        // This cast uses as, so a non-Int listing id throws ClassCastException; a null id skips
        // the options request and leaves the loading view up.
        ListingPreviewStore.listingIdData?.value?.let {
            viewModel?.loadMisaLor(it as Int)
        }
        // Observation starts after the load request; LiveData still delivers a value set earlier
        // once the owner is active.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.primaryStyleId)
        viewModel = activity?.let { VallaToViewModel(it) }
        prepareViewModel()
    }

    companion object {
    }
}
