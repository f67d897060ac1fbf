/*
 * A bottom sheet that lists the paid feature options for one listing and lets the user pay for one
 * of them. newInstance puts the listing id in the arguments, and onAttach reads it back.
 * onActivityCreated then adds a loading view, asks the view model to load, and observes its
 * LiveData. A non-empty list hides the loading view and fills the RecyclerView. A pay-now tap
 * shows a loading dialog and asks ListingFetcher to deduct credit for the item's type. The
 * returned status code then selects one of three results: a payment-page prompt, a success sheet,
 * or a plain alert. The sheet is kept expanded and cannot be cancelled, so only the close views
 * dismiss it.
 */
package app.misalor

import android.content.Intent
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vallato.MessageDialogs
import app.vallato.PaymentSuccessDialog
import app.vallato.SoftInputBottomSheetFragment
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.LocalizationManager
import app.listing3.StringRes2
import app.listing3.StyleRes
import app.listing6.DeductVallaToCreditMutation
import app.listings.ListingFetcher
import app.listings.TokenCallback
import com.quasavel.aqarmapmylistings.PaymentWebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.DialogHelper
import loading.LoadingView
import utils.ViewUtils

/**
 * The loading view goes into the linearLayoutLoadingContainerDepth container, and
 * showMisaLor hides every child of that container once products arrive.
 */
class MisaLorSheetFragment : SoftInputBottomSheetFragment() {
    /**
     * Stays 0 unless onAttach finds a "listingID" argument, as set by newInstance.
     */
    private var listingId: Int = 0
    /**
     * Created in setupRecyclerView, so it is null until products arrive, and the safe calls on it
     * do nothing before then.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Null if there is no activity in onCreate; the load and the observer then never run, and the
     * sheet stays on its loading view. It is built directly rather than through a provider, so
     * each fragment instance has its own.
     */
    private var viewModel: MisaLorViewModel? = null
    /**
     * Assigned in createAdapter, which setupRecyclerView calls just before reading it.
     */
    private lateinit var misaLorRecyclerViewAdapter: MisaLorAdapter<SpecialGroupsVallaToDataModel>

    companion object {
        fun newInstance(listingID: Int) = MisaLorSheetFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one onAttach reads.
                putInt("listingID", listingID)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { listingId = it.getInt("listingID") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the BottomSheetDialog with the
        // resulting theme.
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
        viewModel = activity?.let { MisaLorViewModel(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(LayoutRes.fragment_depth_products, null)
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LoadingView.LoadingViewFactory.create(
            activity,
            layoutInflater,
            requireView().findViewById<LinearLayout>(IdRes.linearLayoutLoadingContainerDepth),
            ""
        ).also {
            // The loading view goes into the same container that showMisaLor later clears.
            requireView().findViewById<LinearLayout>(IdRes.linearLayoutLoadingContainerDepth).addView(it.view)
        }
        viewModel?.loadMisaLor(listingId)
        // The observer is tied to viewLifecycleOwner, so values posted after the view is destroyed
        // are not delivered to it.
        observeProducts()
    }

    private fun observeProducts() {
        viewModel?.productsLiveData?.observe(viewLifecycleOwner) {
            // A null or empty list is ignored, so the loading view stays visible. The view model
            // also posts nothing on failure.
            if (!it.isNullOrEmpty()) {
                showMisaLor(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container. Keeping it expanded and not draggable
        // stops the user from swiping it closed.
        BottomSheetBehavior.from(requireView().parent as View).also {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isDraggable = false
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialog1 ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            // If the internal sheet view is not found, the sheet keeps its default height and
            // state.
            val bottomSheetInternal = bottomSheetDialog.findViewById<View>(IdRes.bottomSheet)
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                expandSheet(it)
                // The sheet is stretched to full height first, so that the expanded state covers
                // the whole screen.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling and outside-touch dismissal both turned off, the back key and taps
        // outside do not close the sheet. Only the close views wired in onResume do.
        dialog?.run {
            setCanceledOnTouchOutside(false)
        }
        dialog?.run {
            setCancelable(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        dialog?.findViewById<ImageView>(IdRes.imageViewClose)?.visibility = View.VISIBLE
        // Listeners are set again on every resume, which replaces the earlier ones.
        dialog?.findViewById<ImageView>(IdRes.imageViewClose)?.setOnClickListener {
            dismiss()
        }
        dialog?.findViewById<CardView>(IdRes.cardViewClose)?.setOnClickListener {
            dismiss()
        }
    }

    private fun expandSheet(view: View) {
        with(view) {
            val layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The params object must be assigned back; changing its height alone does not trigger
            // a new layout.
            this.layoutParams = layoutParams
        }
    }

    private fun showMisaLor(it: ArrayList<SpecialGroupsVallaToDataModel>) {
        // If no dialog exists, nothing is shown, and the loading view stays.
        dialog?.let { dialog ->
            val parentLayout = requireView().findViewById<LinearLayout>(IdRes.linearLayoutLoadingContainerDepth)
            // This hides every child of the container, including the loading view.
            for (child in parentLayout.children) {
                child.visibility = View.GONE
            }

            val recyclerView = requireView().findViewById<RecyclerView>(IdRes.recyclerViewMisaLor)
            recyclerView.visibility = View.VISIBLE
            setupRecyclerView(dialog, it)
        }
    }

    private fun setupRecyclerView(dialog: Dialog, it: ArrayList<SpecialGroupsVallaToDataModel>) {
        val recyclerView = dialog.findViewById<RecyclerView>(IdRes.recyclerViewMisaLor)
        recyclerView.layoutManager = LinearLayoutManager(dialog.context)
        // This loading dialog is shown on each pay-now tap and is dismissed by every payment
        // callback path.
        loadingDialog = DialogHelper.createLoadingDialog(requireActivity(), getString(StringRes2.loading))
        createAdapter(it)
        recyclerView.adapter = misaLorRecyclerViewAdapter
        with(recyclerView) {
            hasFixedSize()
        }
        // The adapter is new and already holds the list, so this full refresh only redraws what
        // setting it did.
        recyclerView.adapter?.notifyDataSetChanged()
    }


    /**
     * Preview taps are deliberately ignored.
     */
    private object VallaToNoOpHandler : (SpecialGroupsVallaToDataModel) -> Unit {
        override fun invoke(item: SpecialGroupsVallaToDataModel) {
        }
    }

    private fun createAdapter(list: ArrayList<SpecialGroupsVallaToDataModel>) {
        misaLorRecyclerViewAdapter = MisaLorAdapter(
            arrayListOfOptions = list,
            onPreviewViewButtonClickedCoroutine = VallaToNoOpHandler,
            onPayNowButtonClickedCoroutine = { item ->
                loadingDialog?.show()
                ListingFetcher.fetchListingByIdAndType(
                    requireContext(),
                    listingId,
                    item.type.toInt(),
                    VallaToSelectHandler.PaymentResultCallback(this)
                )
            }
        )
    }

    private class VallaToSelectHandler {
        class PaymentResultCallback(private val fragment: MisaLorSheetFragment) :
            TokenCallback<DeductVallaToCreditMutation.DeductVallaToCreditData?> {
            override fun onSuccess(result: DeductVallaToCreditMutation.DeductVallaToCreditData?) {
                fragment.showPaymentResult(result)
            }

            override fun onFailure(error: String?) {
                // Failure and token results only dismiss the loading dialog, and the user gets no
                // message.
                fragment.loadingDialog?.dismiss()
            }

            override fun onToken(token: String?) {
                fragment.loadingDialog?.dismiss()
            }
        }
    }


    private fun showPaymentResult(result: DeductVallaToCreditMutation.DeductVallaToCreditData?) {
        // The dialog is dismissed first, so it closes even when nothing else is shown.
        loadingDialog?.dismiss()
        val statusCode = result?.deductVallaToCredit?.statusCode
        val statusMessage = result?.deductVallaToCredit?.statusMessage
        // Nothing appears unless both the status message and the status code are present.
        statusMessage?.let { message -> statusCode?.let { code -> handleErrorCode(message, code) } }
    }

    // 402 offers to open the payment page, 202 shows the result sheet, anything else is a plain alert
    private fun handleErrorCode(status: String, code: Int) {
        if (code == 402) {
            // hasCancel defaults to true here, which gives Confirm and Cancel buttons. The last
            // branch passes false and gets only OK. The title is always empty.
            showAlertAsync("", status)
        } else if (code == 202) {
            showToastMessage(status)
        } else {
            showAlertAsync("", status, false)
        }
    }

    private fun showToastMessage(status: String) {

        // The guard stops the success sheet from being shown on a fragment that is no longer
        // attached.
        if (isAdded && activity != null) {
            ViewUtils.showBottomSheet(
                requireActivity(),
                PaymentSuccessDialog.newInstance(status)
            )
        }
    }

    private fun showAlertAsync(title: String, message: String, hasCancel: Boolean = true) {
        // The result callback may not run on the main thread. Nothing is shown if the
        // fragment is detached by then.
        activity?.runOnUiThread {
            if (isAdded) {
                // The stringCallback is only invoked when Confirm is tapped, so the token is read
                // at that moment.
                showAlertDialog(title, message, hasCancel, LocalizationManager.getInstance().stringCallback)
            }
        }
    }


    private fun showAlertDialog(
        title: String?,
        message: String?,
        hasCancel: Boolean,
        callback: (() -> String)?
    ) {
        // Null title or message are shown as empty text.
        val builder =
            MessageDialogs.buildMessageDialog(requireActivity(), title.orEmpty(), message.orEmpty())

        if (hasCancel) {
            builder.setPositiveButton(StringRes2.confirm) { dialog, _ ->
                openPaymentWebView(
                    requireActivity(),
                    callback?.invoke(),
                    listingId
                )

                dialog.dismiss()
            }
            builder.setNegativeButton(StringRes2.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        } else {
            builder.setPositiveButton(StringRes2.ok) { dialog, _ ->
                dialog.dismiss()
            }
        }

        builder.show()
    }

    private fun openPaymentWebView(activity: Activity?, accessToken: String?, listingID: Int?) {
        val intent = Intent(activity, PaymentWebViewActivity::class.java)
        intent.putExtra("listingID", listingID)
        intent.putExtra("accessToken", accessToken)
        // With no activity, the intent is built but never started.
        activity?.startActivity(intent)
    }
}
