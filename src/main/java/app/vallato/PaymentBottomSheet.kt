/*
 * A full-height bottom sheet that takes a listing id from its arguments, asks VallaToViewModel for
 * that listing's payment options, and swaps its loading view for a list once a non-empty list
 * arrives. Tapping a row's pay button shows a loading dialog and calls
 * ListingFetcher.fetchListingByIdAndType with the listing id and the row's type. The returned
 * status code picks what follows: a success sheet, a dialog that can open PaymentWebViewActivity,
 * or a plain message. The view model is built in onCreate and observed from onActivityCreated, and
 * a true loading-state value closes the sheet.
 */
package app.vallato

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.LocalizationManager
import app.listing3.StringRes2
import app.listing3.StyleRes
import app.listings.ListingFetcher
import app.listings.TokenCallback
import app.listing6.DeductVallaToCreditMutation
import com.quasavel.aqarmapmylistings.PaymentWebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.DialogHelper
import loading.LoadingView
import utils.showBottomSheet

class PaymentBottomSheet : SoftInputBottomSheetFragment() {
    /**
     * Set from the "listingID" argument in onAttach and stays 0 when no arguments were given; it
     * is sent both to the fetch call and to the payment page.
     */
    private var listingId: Int = 0

    /**
     * Stays null if onCreate ran without an activity; every use goes through a safe call, so
     * nothing is then loaded, observed or shown in the header.
     */
    private var viewModel: VallaToViewModel? = null

    private var adapter: VallaToAdapter<VallaToDataModel>? = null

    /**
     * Runs from the dialog's show listener, so it runs each time the dialog is shown. It stretches
     * the sheet container to full height and forces the expanded state, so the sheet does not open
     * at peek height; if the container id is not found, nothing changes.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bottomSheet =
            d.findViewById<View>(IdRes.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            setFullHeight(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    private fun onCloseClicked(it: View) {
        dismiss()
    }

    private fun onCardClicked(it: View) {
        dismiss()
    }

    /**
     * The container is made visible only when LocalizationManager has a toggle callback and that
     * callback returns true; otherwise the container keeps its layout visibility.
     */
    private fun showLoadingContainerIfEnabled() {
        LocalizationManager.getInstance().toggleCallback?.let {
            if (it.invoke()) {
                requireView().findViewById<ConstraintLayout>(IdRes.loadingContainer).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called by showList for each non-empty list, and builds a new adapter each time; the
     * adapter's lambda receives the tapped VallaToDataModel.
     */
    private fun setupRecyclerView(
        dialog: Dialog,
        list: ArrayList<VallaToDataModel>
    ) {
        dialog.findViewById<RecyclerView>(IdRes.misaLorRecyclerView).layoutManager =
            LinearLayoutManager(
                dialog.context
            )
        adapter = VallaToAdapter<VallaToDataModel>(
            list
        ) {
            // This loading dialog stays up for the whole request, and each of the three callbacks
            // closes it before doing anything else.
            val loadingDialog: Dialog =
                DialogHelper.buildLoadingDialog(requireActivity(), getString(StringRes2.loading_message))
            loadingDialog.show()
            // The row's type is a String and goes through toInt, so a value that is not a whole
            // number throws NumberFormatException before any request is made.
            ListingFetcher.fetchListingByIdAndType(
                requireContext(),
                listingId,
                it.type.toInt(),
                object :
                    TokenCallback<DeductVallaToCreditMutation.DeductVallaToCreditData> {
                    override fun onFailure(message: String) {
                        loadingDialog.dismiss()
                    }

                    override fun onToken(token: String) {
                        loadingDialog.dismiss()
                    }

                    override fun onSuccess(data: DeductVallaToCreditMutation.DeductVallaToCreditData?) {
                        loadingDialog.dismiss()
                        // processError runs only when data, statusCode and statusMessage are all
                        // non-null; otherwise the loading dialog just closes with no further
                        // feedback.
                        data?.deductVallaToCredit?.statusCode.let { statusCode ->
                            data?.deductVallaToCredit?.statusMessage?.let { statusMessage ->
                                if (statusCode != null) {
                                    processError(statusMessage, statusCode.toInt())
                                }
                            }
                        }
                    }
                })
        }


        dialog.findViewById<RecyclerView>(IdRes.misaLorRecyclerView).adapter =
            adapter

        dialog.findViewById<RecyclerView>(IdRes.misaLorRecyclerView).hasFixedSize()
        dialog.findViewById<RecyclerView>(IdRes.misaLorRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * Only the height changes; assigning the params back makes the view request a new layout with
     * MATCH_PARENT.
     */
    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    // 202 shows the success sheet, 402 offers to open the payment page
    private fun processError(rawMessage: String, statusCode: Int) {
        // Any other code, such as 400, shows the same message with only an OK button and no way to
        // pay; both dialog branches pass an empty title.
        when (statusCode) {
            202 -> {
                showSuccessDialog(rawMessage)
            }
            402 -> {
                showDialog("", rawMessage)
            }
            else -> {
                showDialog("", rawMessage, false)
            }
        }
    }

    private fun showSuccessDialog(rawMessage: String) {
        // Skipped once the fragment is detached; the success sheet is shown on the host activity,
        // apart from this sheet.
        if(isAdded) {
            activity?.let {
                it.showBottomSheet(PaymentSuccessDialog.newInstance(rawMessage))
            }
        }
    }

    private fun showDialog(rawTitle: String, message: String, showConfirmCancel: Boolean = true) {

        // Returns silently without a host activity; runOnUiThread makes sure the AlertDialog is
        // built and shown on the main thread, whatever thread called this.
        val hostActivity = activity ?: return
        hostActivity.runOnUiThread {
            run {
                // The callback is read now but invoked only when Pay is pressed, and its result is
                // passed as the access token; with no callback the token extra is null.
                val stringCallback =
                    LocalizationManager.getInstance().stringCallback
                val builder = MessageDialogs.buildMessageDialog(hostActivity, rawTitle, message)
                // true, the 402 case, gives Pay and Cancel buttons; false gives only OK. Every
                // button closes the dialog after its action.
                when (showConfirmCancel) {
                    true -> {
                        builder.setPositiveButton(
                            StringRes2.pay,
                            fun(
                                dialog: DialogInterface,
                                _: Int,
                            ) {
                                openPaymentActivity(
                                    hostActivity,
                                    stringCallback?.invoke(),
                                    listingId
                                )
                                dialog.dismiss()
                            })

                        builder.setNegativeButton(
                            StringRes2.cancel,
                            fun(
                                dialog: DialogInterface,
                                _: Int,
                            ) {
                                dialog.dismiss()
                            })
                    }
                    false -> {
                        builder.setPositiveButton(
                            StringRes2.ok,
                            fun(
                                dialog: DialogInterface,
                                _: Int,
                            ) {
                                dialog.dismiss()
                            })
                    }
                }
                builder.show()
            }
        }

    }

    /**
     * Called only from the Pay button, with the non-null host activity and this sheet's listingId,
     * and passes both values as "listingID" and "accessToken" extras.
     */
    private fun openPaymentActivity(activity: Activity?, accessToken: String?, listingId: Int?) {

        val intent = Intent(activity, PaymentWebViewActivity::class.java)

        intent.putExtra("listingID", listingId)
        intent.putExtra("accessToken", accessToken)
        activity?.startActivity(intent)
    }

    private fun showList(list: ArrayList<VallaToDataModel>) {
        // Does nothing if the dialog does not exist; otherwise it hides every child of the loading
        // container, including the LoadingView added in onActivityCreated, and then shows and
        // fills the list.
        val dialog = dialog
        if (dialog != null) {
            val getLoadingContainer = requireView().findViewById<LinearLayout>(IdRes.linearLayoutLoadingContainerDepth)
            getLoadingContainer.children.forEach {
                it.visibility = View.GONE
            }
            requireView().findViewById<RecyclerView>(IdRes.misaLorRecyclerView).visibility = View.VISIBLE
            setupRecyclerView(dialog, list)
        }
    }

    private fun onItemsLoaded(it: ArrayList<VallaToDataModel>?) {
        // A null or empty result is ignored, so the loading view stays on screen.
        if (!it.isNullOrEmpty()) showList(it)

    }

    private fun onPaymentStatusChanged(paymentStatus: Boolean) {
        // Only true closes the sheet; false leaves it open.
        if (paymentStatus) dismiss()
    }

    /**
     * Runs from onCreate right after the view model is built, so loadData starts before the view
     * exists; fetchMisaLor is called separately, later, in onActivityCreated.
     */
    private fun prepareViewModel() {
        viewModel?.let {
            it.loadData(requireActivity())
        }
    }

    /**
     * Order matters here: the loading view is added to the container before the fetch starts, and
     * the observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        showLoadingContainerIfEnabled()
        super.onActivityCreated(savedInstanceState)

        val _loadingView = LoadingView.LoadingViewFactory.create(
            activity,
            layoutInflater,
            requireView().findViewById<LinearLayout>(IdRes.linearLayoutLoadingContainerDepth),
            ""
        )
        requireView().findViewById<LinearLayout>(IdRes.linearLayoutLoadingContainerDepth).addView(_loadingView.view)
        viewModel?.fetchMisaLor(listingId)
        viewModel?.getProductsLiveData()?.observe(
            viewLifecycleOwner, Observer<ArrayList<VallaToDataModel>> {
                onItemsLoaded(it)
            })
        viewModel?.getLoadingState()?.observe(
            viewLifecycleOwner, Observer<Boolean> {
                onPaymentStatusChanged(it)
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // onAttach runs before onCreate and onActivityCreated, so listingId is set before
            // fetchMisaLor uses it.
            listingId = it.getInt("listingID")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog, which reads the theme it sets.
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogStyle)
        // A new view model is built for each onCreate, so data is loaded again whenever the
        // fragment is recreated.
        viewModel = activity?.let { VallaToViewModel(it) }
        prepareViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme set in onCreate. The show listener makes each showing open fully
        // expanded.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            expandBottomSheet(
                dialogInterface
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with no parent means the root's layout_ attributes from the XML are not
        // applied.
        return inflater.inflate(LayoutRes.payment_bottom_sheet, null).apply {
            setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogStyle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The header text and both close handlers are set again on every resume; the close icon and
     * the close card both just dismiss the sheet.
     */
    override fun onResume() {
        super.onResume()
        dialog?.findViewById<TextView>(IdRes.headerText)?.text = viewModel?.header
        dialog?.findViewById<ImageView>(IdRes.closeButton)?.visibility = View.VISIBLE
        dialog?.findViewById<ImageView>(IdRes.closeButton)?.setOnClickListener {
            onCloseClicked(it)
        }
        dialog?.findViewById<CardView>(IdRes.closeCard)?.setOnClickListener {
            onCardClicked(it)
        }
    }

    companion object PaymentBottomSheetFactory {

        /**
         * Puts the id under "listingID", the key onAttach reads; a sheet built without this keeps
         * listingId at 0.
         */
        fun newInstance(listingId: Int): PaymentBottomSheet {
            val bottomSheet = PaymentBottomSheet()
            val args = Bundle()
            args.putInt("listingID", listingId)
            bottomSheet.arguments = args
            return bottomSheet
        }

    }


}
