/*
 * Shows a full-height, non-cancelable bottom sheet of paid promotion options for the listing whose
 * id ListingPreviewStore holds. After the activity is created, it adds a loading view, asks
 * SpecialGroupsMisaLorViewModel to load options and observes two LiveData values. A non-empty
 * option list swaps the loading view for a RecyclerView, and a true dismiss flag closes the sheet.
 * Buying an option sends a credit deduction request, and the response status picks a success
 * sheet, an error dialog, or an error dialog whose add-card button opens a payment web view.
 */
package promotion.options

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

import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.addlisting.vallato.SuccessDialogFragment
import app.extensions.showBottomSheetIfNotAdded
import app.listing.DeductVallaToCreditMutation
import app.listing.details.ExpandedBottomSheetFragment
import app.listing4.AddListingSession
import app.listing4.ApolloQueries
import app.listing4.DialogHelper
import app.listing4.ListingPreviewStore
import com.quasavel.android.R

import networking.OperationCallback

import com.quasavel.addlisting.PaymentWebViewActivity
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dialogs.createDialog
import loading.LoadingView
import java.util.Locale

class SpecialGroupsMisaLorDialogFragment : ExpandedBottomSheetFragment() {


    /**
     * Created in populateRecyclerView, so it is null until options are shown; the purchase
     * callback shows it, and the error, token and success paths each dismiss it.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Built in onCreate from the host activity as a plain instance owned by this fragment; it
     * stays null if no activity is attached, and every use goes through a safe call, so nothing
     * loads or is observed then.
     */
    var viewModel: SpecialGroupsMisaLorViewModel? = null
    /**
     * Assigned in setupAdapter just before populateRecyclerView reads it; being lateinit, it must
     * not be read before options arrive.
     */
    private lateinit var misaLorRecyclerViewAdapter: OptionsAdapter<SpecialGroupsVallaToDataModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.primaryStyleId)
        viewModel = activity?.let { SpecialGroupsMisaLorViewModel(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container can be found only once the dialog is showing, so height and expanded
        // state are applied in the show listener; if the container id is not found, the sheet
        // keeps its default height and state.
        dialog.setOnShowListener { d: DialogInterface? ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(
                    bottomSheet
                )
                setFullHeight(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }


        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.depth_products_layout, null)
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached again on every resume, replacing earlier ones; the close icon
        // just closes, while the dismiss card first records in the store that featuring was
        // skipped.
        dialog?.findViewById<ImageView>(R.id.imageViewClose)?.visibility = View.VISIBLE
        dialog?.findViewById<ImageView>(R.id.imageViewClose)?.setOnClickListener {
            dismiss()
        }
        dialog?.findViewById<CardView>(R.id.cardViewDismiss)?.setOnClickListener {
            ListingPreviewStore.setFeaturingSkipped(true)
            dismiss()
        }


    }

    override fun onStart() {
        super.onStart()
        // The view's parent is the sheet container; expanding it again here and turning off
        // dragging keeps the sheet from being swiped down.
        val behavior = BottomSheetBehavior.from(this.requireView().parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This loading view stays visible until showMisaLor hides the container's children.
        val loadingView = LoadingView.LoadingViewFactory.create(activity, layoutInflater,
            requireView().findViewById(R.id.linearLayoutLoadingContainerDepth), "")
        requireView().findViewById<LinearLayout>(R.id.linearLayoutLoadingContainerDepth)
            .addView(loadingView.view)

        // Without a listing id in the store no load starts and the loading view stays visible.
        // Observing after the load call still gets the result, because postValue delivers later on
        // the main thread and LiveData hands its latest value to a new observer.
        ListingPreviewStore.listingIdData?.value?.let { viewModel?.loadMisaLor(it) }
        observeViewModel()
    }

    private fun observeViewModel() {
        // A null or empty list is ignored and leaves the loading view in place, so showMisaLor
        // runs only with at least one option.
        viewModel?.misaLorObservable?.observe(viewLifecycleOwner, Observer<ArrayList<SpecialGroupsVallaToDataModel>>(){ dataModel ->
            if(dataModel?.isNotEmpty()==true) showMisaLor(dataModel)

        })

        // dismissStatus is the store's shared dismiss LiveData, so a true value posted there by
        // any other code also closes this sheet.
        viewModel?.dismissStatus?.observe(viewLifecycleOwner, Observer {dismissStatus ->
            if(dismissStatus == true) dismiss()

        })

    }

    private fun showMisaLor(dataModel: ArrayList<SpecialGroupsVallaToDataModel>) {
        // Does nothing once the dialog is gone; otherwise it hides every child of the loading
        // container, not only the loading view, then reveals the list.
        dialog?.let { dialog ->
            for (v in requireView().findViewById<LinearLayout>(R.id.linearLayoutLoadingContainerDepth).children) {
                v.visibility = View.GONE
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerViewMisaLor).visibility = View.VISIBLE
            populateRecyclerView(dialog, dataModel)
        }
    }

    private fun populateRecyclerView(
        dialog: Dialog,
        dataModel: ArrayList<SpecialGroupsVallaToDataModel>,
    ) {
        val recyclerView: RecyclerView = dialog.findViewById(R.id.recyclerViewMisaLor)
        recyclerView.layoutManager = LinearLayoutManager(dialog.context)
        // The loading dialog is made here, before the adapter exists, so the purchase callback can
        // show it.
        loadingDialog = createDialog(requireActivity(),
            getString(R.string.loading_message))
        setupAdapter(dataModel)
        recyclerView.adapter = misaLorRecyclerViewAdapter
        recyclerView.hasFixedSize()
        recyclerView.adapter?.notifyDataSetChanged()
    }


    private fun setupAdapter(dataModel: ArrayList<SpecialGroupsVallaToDataModel>) {

        // The first callback goes to updateSelectedItem; the second one runs the purchase.
        misaLorRecyclerViewAdapter = OptionsAdapter(
            dataModel,
            { optionModel: SpecialGroupsVallaToDataModel -> updateSelectedItem(optionModel) },
            { optionModel: SpecialGroupsVallaToDataModel ->
                loadingDialog?.show()
                // The request uses the store's listing id and the option's type parsed with toInt,
                // so a type that is not an integer string throws NumberFormatException; with no
                // listing id, no request is sent.
                val roomCount = ListingPreviewStore.listingIdData?.value
                if (roomCount != null)
                    ApolloQueries.fetchListingPhoto(requireContext(),
                        roomCount,
                        optionModel.type.toInt(),
                        object : OperationCallback<DeductVallaToCreditMutation.Data> {
                            // Error and token outcomes only close the loading dialog and show no
                            // message.
                            override fun onError(msg: String?) {

                                loadingDialog?.dismiss()
                            }

                            override fun onToken(token: String?) {
                                loadingDialog?.dismiss()
                            }

                            override fun onSuccess(response: DeductVallaToCreditMutation.Data?) {


                                processPaymentResponse(response)


                            }


                        })
            })


    }

    /**
     * Dismisses the loading dialog, then passes the status message and code to handleErrorCode
     * only when both are present. Whatever the outcome, it then posts the pending state, where
     * ListingState.PENDING becomes the text "pending", and gives the store's listingStateCopy, if
     * any, to the session's errorHandler.
     */
    private fun processPaymentResponse(response: DeductVallaToCreditMutation.Data?) {
        loadingDialog?.dismiss()

        val status = response?.deductVallaToCredit?.statusCode
        response?.deductVallaToCredit?.statusMessage?.let {
            if (status != null) {
                handleErrorCode(it, status)
            }
        }


        ListingPreviewStore.postListingStatus(ListingPreviewActivity.ListingState.PENDING.name.lowercase(Locale.getDefault()))
        ListingPreviewStore.listingStateCopy?.let {
            AddListingSession.sessionInstance.errorHandler?.invoke(it)
        }

    }

    private fun handleErrorCode(msg: String, errorCode: Int) {


        // 402 offers the payment option in the dialog, 202 shows the success sheet
        when (errorCode) {
            402 -> {
                showDialogOnUiThread("", msg, true)
            }

            202 -> {
                showMessage(msg)

            }

            else -> {
                // Any other code, for example 500, shows the message with a single OK button.
                showDialogOnUiThread("", msg, false)
            }

        }


    }

    /**
     * Shows the success sheet only while this fragment is attached, through the host activity's
     * showBottomSheetIfNotAdded.
     */
    private fun showMessage(msg: String) {


        if (isAdded) {
            activity?.showBottomSheetIfNotAdded(SuccessDialogFragment.newInstance(msg))
        }


    }

    private fun showDialogOnUiThread(tiltle: String, msg: String, showCardOption: Boolean) {
        // Dialogs must be built on the main thread, so this can be called from any thread.
        // Nothing is shown if the fragment is detached.
        activity?.runOnUiThread {
            if (isAdded) showErrorDialog(tiltle, msg, showCardOption)
        }
    }

    private fun showErrorDialog(tiltle: String, msg: String, showCardOption: Boolean) {

        // The session's stringData supplier becomes the add-card callback, and it is invoked only
        // when the user taps Add card.
        showAlertDialog(tiltle, msg, showCardOption, AddListingSession.sessionInstance.stringData)
    }

    private fun showAlertDialog(
        titleGreen: String,
        message: String,
        doubleButtons: Boolean,
        linkCardCallBack: (() -> String)?,
    ) {
        val mBuilder = DialogHelper.createLoadingDialog(this
            .requireActivity(),
            titleGreen,
            message)
        if (doubleButtons) {
            // The token and listing id are read at tap time, not when the dialog is built, so
            // store changes made in between are seen; the payment page opens before the dialog
            // closes.
            mBuilder.setPositiveButton(R.string.add_card) { dialog, _ ->
                openPaymentWebView(
                    requireActivity(),
                    linkCardCallBack?.invoke(),
                    ListingPreviewStore.listingIdData?.value
                )
                dialog.dismiss()

            }

            mBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }

        } else {
            mBuilder.setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()

            }
        }

        mBuilder.show()
    }

    private fun openPaymentWebView(
        activity: Activity?,
        addCardToken: String?,
        roomCount: Int?,
    ) {
        // The page receives the listing id under "listingID" and the token under "accessToken";
        // with a null activity the intent is built but never started.
        val intent = Intent(activity, PaymentWebViewActivity::class.java)
        intent.putExtra("listingID", roomCount)
        intent.putExtra("accessToken", addCardToken)
        activity?.startActivity(intent)
    }

    private fun updateSelectedItem(optionModel: SpecialGroupsVallaToDataModel) {
        val roomCount = ListingPreviewStore.listingIdData?.value
    }

    /**
     * Reassigning layoutParams, instead of only changing the height field, makes the view request
     * a new layout so that the MATCH_PARENT height takes effect.
     */
    private fun setFullHeight(view: View) {

        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, which together with the non-draggable sheet
        // set in onStart means closing depends on dismiss being called.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    companion object {

    }

}
