/*
 * A bottom-sheet fragment for reviewing, adding and uploading listing photos, and for choosing a
 * main photo or deleting one. The layout is inflated in setupDialog, and onCreateView wires views
 * to an activity-scoped PhotoUploadViewModel whose photos LiveData feeds onPhotosLoaded, which
 * switches between the empty and grid layouts and rebuilds the grid adapter. The next button
 * uploads photos not yet selected and writes each upload result back into the shared
 * ListingPreviewStore list. Tapping a grid item records selectedIndex and opens PhotosActivity.
 * Its result then routes through onActivityResult to the delete or set-main server mutations, both
 * of which read that same selectedIndex. Skipping or cancelling the sheet leads to a confirmation
 * dialog.
 */
package app.photos

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.PhotosActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import analytics.survey.SurveyLauncher
import networking.ErrorPresenter
import networking.OperationCallback
import app.extensions.disableWithDimming
import app.extensions.enableWithFullAlpha
import app.extensions.setDebouncedClickListener as setOnClickWithDelay
import app.listing.DeleteListingPhotoMutation
import app.listing.SetListingMainPhotoMutation
import app.listing.details.ExpandedBottomSheetFragment
import app.listing.photos.PhotoUploadViewModel
import app.listing4.ApolloQueries
import app.listing4.DialogHelper.DialogFactory
import dialogs.createDialog
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.ListingMode
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds
import picker.ActivityResultParser
import ui.pickers.PhotoOptionsAdapter

class PhotoPickerDialog : ExpandedBottomSheetFragment() {

    /**
     * Copied into the bottom sheet behavior on every layout pass; nothing in this class changes it
     * from 0.
     */
    private var peekHeight = 0
    /**
     * Lower bound for the indices that setMainPhoto and deletePhotoAt accept; at 0 it rejects only
     * negative indices.
     */
    private var firstPhotoIndex = 0
    /**
     * Separates the PhotosActivity result from the image picker result in onActivityResult.
     */
    private val requestCode = 10
    private lateinit var viewModel: PhotoUploadViewModel
    /**
     * Stays -1 until a grid item is tapped. It is read again after PhotosActivity returns, as a
     * list index and, plus one, as an adapter position.
     */
    private var selectedIndex = -1
    /**
     * Assigned only in loadPhotos, so showLoadingDialog and the upload callbacks depend on
     * loadPhotos having run first.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Replaced on each photos emission. The server callbacks and upload callbacks touch it, so the
     * grid must have been built before they run.
     */
    private lateinit var gridAdapter: PhotoOptionsAdapter<PhotoItem>



    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Runs before onCreateView, so the content views exist when onCreateView looks them up
        // through dialog.
        prepareView(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come first: setupTitle and the photos observer read viewModel.
        prepareViewModel()
        setupTitle(dialog)
        setupRetryClick()
        setupAddButton(dialog)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is never removed, so the sheet is forced back to the expanded state after
        // every layout pass, not just the first.
        view.viewTreeObserver.addOnGlobalLayoutListener { expandBottomSheet() }
    }

    override fun onResume() {
        super.onResume()
        dialog?.findViewById<TextView>(ViewIds.photos_header)?.text     = viewModel.header
        dialog?.findViewById<TextView>(ViewIds.min_photos_count)?.text = viewModel.minimumRequiredPhotosCount
        // Re-checked on each resume so the next button reflects photos added while the picker was
        // open.
        updateLimitState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // -------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------

    private fun prepareView(dialog: Dialog) = View.inflate(context, LayoutIds.photoPicker, null).also {
        dialog.setContentView(it)
    }

    private fun prepareViewModel() {
        val owner = requireActivity()
        // Scoped to the hosting activity, so the view model outlives this dialog. The observer
        // below is likewise tied to the activity's lifecycle, not the fragment's.
        viewModel = ViewModelProvider(owner).get(PhotoUploadViewModel::class.java)
        val activity = activity ?: return
        viewModel.loadData(activity)
        viewModel.photosLiveData.observe(activity) { onPhotosLoaded(it) }
    }

    private fun setupTitle(dialog: Dialog?) {
        // Returns without configuring anything if the skip view is not in the layout.
        val tv = dialog?.findViewById<TextView>(ViewIds.skip_button) ?: return
        tv.text       = viewModel.skip
        tv.visibility = View.VISIBLE
        tv.setOnClickWithDelay {
            // The sheet is dismissed before the confirmation opens; the confirmation is built from
            // the activity, not from this dialog.
            dismiss()
            showSkipPhotosDialog()
        }
    }

    private fun setupRetryClick() {
        // This frame is visible only when the photo list is empty (see onPhotosLoaded), where it
        // acts as the entry point to the picker.
        dialog?.findViewById<FrameLayout>(ViewIds.add_photos_layout)?.setOnClickWithDelay {
            viewModel.openImagePicker(this)
        }
    }

    private fun setupAddButton(dialog: Dialog?) {
        // Without a listing id in the store, the next button keeps its layout defaults and gets no
        // click handler.
        ListingPreviewStore.listingIdData?.value ?: return
        dialog?.findViewById<TextView>(ViewIds.next_button)?.enableWithFullAlpha()
        dialog?.findViewById<TextView>(ViewIds.next_button)?.setOnClickListener { onAddPhotoRequested() }
    }

    // -------------------------------------------------------------------------
    // Photos
    // -------------------------------------------------------------------------

    private fun onPhotosLoaded(photos: ArrayList<PhotoItem>) {
        // Both branches save the list and rebuild the grid. A non-empty list shows the grid and
        // enables next only if listingStateCopy exists; an empty list dims next and shows the add
        // frame.
        if (photos.size > 0) {
            dialog?.findViewById<RelativeLayout>(ViewIds.photos_layout)?.visibility = View.VISIBLE
            dialog?.findViewById<FrameLayout>(ViewIds.add_photos_layout)?.visibility = View.GONE
            if (ListingPreviewStore.listingStateCopy != null) {
                dialog?.findViewById<TextView>(ViewIds.next_button)?.enableWithFullAlpha()
            } else {
                dialog?.findViewById<TextView>(ViewIds.next_button)?.disableWithDimming()

            }
            dialog?.findViewById<TextView>(ViewIds.next_button)?.visibility = View.VISIBLE
            viewModel.savePhotos(photos)
            refreshGrid(photos)
        } else {
            dialog?.findViewById<TextView>(ViewIds.next_button)?.disableWithDimming()
            viewModel.savePhotos(photos)
            refreshGrid(photos)

            dialog?.findViewById<RelativeLayout>(ViewIds.photos_layout)?.visibility = View.GONE
            dialog?.findViewById<FrameLayout>(ViewIds.add_photos_layout)?.visibility = View.VISIBLE
        }
    }

    private fun refreshGrid(photos: ArrayList<PhotoItem>) {
        val dialog = dialog ?: return
        setupPhotoGrid(dialog, photos)
    }

    private fun setupPhotoGrid(dialog: Dialog, photos: ArrayList<PhotoItem>) {
        val grid           = dialog.findViewById<RecyclerView>(ViewIds.photos_grid)
        // Three columns per row.
        grid.layoutManager = GridLayoutManager(dialog.context, 3)

        // A fresh adapter is built for each list. Item clicks pass a nullable index, and null
        // indices are ignored.
        gridAdapter = PhotoOptionsAdapter<PhotoItem>(
            context             = requireContext(),
            photosListOfOptions = photos,
            onItemClickedCoroutine = { it?.let { index -> launchPhotosActivity(index, photos) } },
            onAddImageRequested = { viewModel.openImagePicker(this) }
        )
        grid.adapter= gridAdapter
        grid.adapter?.notifyDataSetChanged()
    }

    private fun loadPhotos(context: Context, photos: ArrayList<PhotoItem>) {
        // Callers pass requireContext(), which is the hosting activity, so the Activity casts
        // below hold.
        val message = context.getString(StringIds.loading)
        loadingDialog = createDialog(context as Activity, message)

        (context as Activity).runOnUiThread { showLoadingDialog() }

        // The callback fires once per photo, with isLastPhoto marking the final one.
        viewModel.uploadPhotos(
            context  = context,
            photosList = photos,
            compressionPercentage = 50,
            onPhotoUploadingFinished = { photo, isLastPhoto, index ->
                if (photo.isSelected) {
                    requireActivity().runOnUiThread {
                        ListingPreviewStore.photosData?.value?.get(photo.position)?.apply {
                            isSelected  = true
                            uploadState = photo.uploadState
                            url         = photo.url
                            isCached    = photo.isCached
                        }
                        gridAdapter.notifyDataSetChanged()
                    }
                }else{
                    requireActivity().runOnUiThread {
                        loadingDialog.dismiss()
                        ErrorPresenter.showErrorMessage(requireActivity(),context,context.getString(StringIds.photos_limit_error))
                    }

                }
                if (isLastPhoto) {
                    loadingDialog.dismiss()
                    requireActivity().runOnUiThread {
                        if (ListingFlowController.mode != ListingMode.Edit)
                            showTutorialHint(context)
                    }
                }
            }
        )
    }

    // -------------------------------------------------------------------------
    // Photo actions
    // -------------------------------------------------------------------------

    private fun launchPhotosActivity(index: Int, photos: ArrayList<PhotoItem>) {
        // Saved so onActivityResult knows which photo the returned action applies to.
        selectedIndex = index
        Intent(activity, PhotosActivity::class.java).apply {
            putExtra("PHOTOS_LIST", photos)
            putExtra("SELECTED_PHOTO_INDEX", selectedIndex)
            startActivityForResult(this, requestCode)
        }
    }

    private fun onAddPhotoRequested() {
        // Uploads directly only when the limit check is true and unselected photos exist.
        // Otherwise onDoneClicked runs, which uploads any unselected photos anyway. Example: limit
        // exceeded with 0 unselected goes to onDoneClicked, which finds none, marks photos
        // skipped, starts the flow and dismisses.
        val isLimitExceeded  = viewModel.isPhotoLimitExceeded(requireContext())
        val unselectedPhotos = ArrayList(
            ListingPreviewStore.photosData?.value
                ?.filter { !it.isSelected }
                ?: emptyList()
        )
        if (isLimitExceeded && unselectedPhotos.isNotEmpty()) {
            loadPhotos(requireContext(), unselectedPhotos)
        } else {
            onDoneClicked()
        }
    }

    private fun setMainPhoto(index: Int, photos: ArrayList<PhotoItem>) {
        val current = ListingPreviewStore.photosData?.value ?: return
        // Bounds are checked against the store list. photos[index] is then read from the argument,
        // which onActivityResult supplies from that same store value.
        if (index >= current.size || index < firstPhotoIndex) return

        dialog?.findViewById<TextView>(ViewIds.next_button)?.enableWithFullAlpha()
        setMainPhotoOnServer(
            requireContext(),
            ListingPreviewStore.listingIdData?.value ?: return,
            photos[index].uploadState
        )
    }

    private fun deletePhotoAt(index: Int, photos: ArrayList<PhotoItem>) {
        if (index >= photos.size || index < firstPhotoIndex) return

        deletePhoto(
            requireContext(),
            ListingPreviewStore.listingIdData?.value ?: return,
            photos[index].uploadState
        )
    }

    private fun setMainPhotoOnServer(context: Context, roomCountId: Int, photoId: Int) {
        // -1 for either id means the ids are missing, and the request is never sent.
        if (roomCountId == -1 || photoId == -1) {
            ErrorPresenter.showErrorMessage(requireActivity(), context, context.getString(StringIds.add_photos_first))
            return
        }
        val loadingDialog = createDialog(requireActivity(),getString(StringIds.setting_main_photo))
        loadingDialog.show()
        ApolloQueries.setListingMainPhoto(
            context, roomCountId, photoId,
            object : OperationCallback<SetListingMainPhotoMutation.SetListingMainPhotoData> {
                override fun onSuccess(data: SetListingMainPhotoMutation.SetListingMainPhotoData?) {
                    requireActivity().runOnUiThread {
                        // Only an explicit true counts as success; a null response falls to the
                        // error branch.
                        if (data?.response?.data == true){
                            // Clears isCached on every stored photo once the main photo changes.
                            ListingPreviewStore.photosData?.value?.forEach {
                                it.isCached=false
                            }
                            // The adapter position is selectedIndex plus one, the same offset
                            // deletePhoto uses for notifyItemRemoved.
                            gridAdapter.setSelectedPosition(selectedIndex + 1)

                            ListingPreviewStore.postMainPhotoId(photoId.toString())
                        }else
                            ErrorPresenter.showError(requireActivity(),context,context.getString(StringIds.canNotSetMainPhoto))

                        loadingDialog.dismiss()
                    }
                }
                override fun onError(message: String?) {
                    loadingDialog.dismiss()
                    // A null message is shown as an empty string.
                    ErrorPresenter.showError(requireActivity(),context,message ?: "")
                }

                override fun onToken(message: String?) {
                    loadingDialog.dismiss()
                    ErrorPresenter.showErrorMessage(requireActivity(), context , message ?: "")
                }
            })
    }

    private fun deletePhoto(context: Context, roomCountId: Int, photoId: Int) {
        // The local removal happens before, and regardless of, the server call. It uses
        // selectedIndex rather than the photoId argument.
        gridAdapter.notifyItemRemoved(selectedIndex + 1)

        val photoList = ListingPreviewStore.photosData?.value
        if (photoList != null && photoList.isNotEmpty()) {
            dialog?.findViewById<TextView>(ViewIds.next_button)?.enableWithFullAlpha()
            // The store list is mutated in place, then passed back through setPhotos.
            photoList.removeAt(selectedIndex)
            ListingPreviewStore.setPhotos(photoList)
        }

        if (roomCountId != -1 && photoId != -1) {
            val loadingDialog = createDialog(requireActivity(),getString(StringIds.deleting_photo))

            loadingDialog.show()
            ApolloQueries.deleteListingPhoto(
                context, roomCountId, photoId,
                object : OperationCallback<DeleteListingPhotoMutation.Data> {
                    override fun onSuccess(data: DeleteListingPhotoMutation.Data?) {
                        // Only an explicit false shows an error; a null response is treated as
                        // success.
                        if (data?.deleteListingPhoto?.data == false)
                            ErrorPresenter.showError(requireActivity(),context,context.getString(StringIds.canNotSetMainPhoto))
                        loadingDialog.dismiss()

                    }

                    override fun onError(message: String?) {
                        loadingDialog.dismiss()

                        ErrorPresenter.showError(requireActivity(),context,message ?: "")
                    }

                    override fun onToken(message: String?) {
                        loadingDialog.dismiss()

                        ErrorPresenter.showErrorMessage(requireActivity(), context,message ?: "")
                    }
                })
        } else {
            // The photo has already been removed locally by this point.
            ErrorPresenter.showErrorMessage(requireActivity(),context,context.getString(StringIds.add_photos_first))
        }
    }

    // -------------------------------------------------------------------------
    // Dialogs
    // -------------------------------------------------------------------------

    private fun showSkipPhotosDialog() {
        val activity = activity ?: return
        val title    = activity.getString(StringIds.skip_photos_title)
        val message  = activity.getString(StringIds.skip_photos_message)
            val dialog   = DialogFactory.createLoadingDialog(activity, title, message)
            // Confirming only sets the skipped flag in the store. Declining restarts the listing
            // flow instead.
            dialog.setPositiveButton(StringIds.skip) { d, i ->
                onSkipConfirmed(d, i)
            }
            dialog.setNegativeButton(android.R.string.no) { d, i ->
                onSkipCancelled(activity, d, i)
            }
            dialog.show()
    }

    private fun showTutorialHint(context: Context) {
            // Runs after the last upload finishes, except in edit mode.
            SurveyLauncher(context).launchSurvey()
    }

    private fun onSkipConfirmed(d: DialogInterface, which: Int) {
        d.dismiss()
        ListingPreviewStore.setPhotosSkipped(true)
    }

    private fun onSkipCancelled(
        context: FragmentActivity,
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        dialogInterface.dismiss()
        // Starts from the activity captured when the dialog was built.
        ListingFlowController.startListingFlow(context)
    }

    // -------------------------------------------------------------------------
    // UI helpers
    // -------------------------------------------------------------------------

    private fun updateLimitState() {
        // Called from onResume, so it overrides the enable state that onPhotosLoaded set.
        if (viewModel.isPhotoLimitExceeded(requireContext())) {
            dialog?.findViewById<TextView>(ViewIds.next_button)?.disableWithDimming()
        } else {
            dialog?.findViewById<TextView>(ViewIds.next_button)?.enableWithFullAlpha()
        }
    }

    private fun onDoneClicked() {
        // A missing store list is treated as empty, so the else branch runs.
        val unselectedPhotos = ArrayList(ListingPreviewStore.photosData?.value.orEmpty().filter { !it.isSelected })
        if (unselectedPhotos.isNotEmpty()) {
            loadPhotos(requireContext(), unselectedPhotos)
        } else {
            // The flag is set and the flow started before this sheet is dismissed.
            ListingPreviewStore.setPhotosSkipped(true)
            ListingFlowController.startListingFlow(requireContext())
            dismiss()
        }
    }

    private fun showLoadingDialog() {
        // Requires loadingDialog to have been assigned by loadPhotos.
        loadingDialog.show()
    }

    private fun expandBottomSheet() {
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(ViewIds.bottom_sheet) as? FrameLayout
        BottomSheetBehavior.from<View>(bottomSheet!!).apply {
            state          = BottomSheetBehavior.STATE_EXPANDED
            // The qualified this reads the fragment's field rather than the behavior's own
            // peekHeight inside apply.
            peekHeight     = this@PhotoPickerDialog.peekHeight
        }
    }

    // -------------------------------------------------------------------------
    // Activity result
    // -------------------------------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // The picker result is tested first; any other result with this class's request code
            // falls to the next branch.
            ActivityResultParser.isPhotoPickerResult(requestCode, resultCode, data) -> {
                if (data != null) {
                    viewModel.addPhotos(ActivityResultParser.getSelectedPhotos(data))
                }
            }
            requestCode == this.requestCode && resultCode == Activity.RESULT_OK -> {
                val action = data?.getStringExtra("action")
                // Any non-empty action re-enables next, whichever branch follows.
                if (!action.isNullOrEmpty()) {
                    dialog?.findViewById<TextView>(ViewIds.next_button)?.enableWithFullAlpha()
                }
                // equals on a null action is false, so a RESULT_OK with no action goes to
                // setMainPhoto, just as any action other than "delete" does.
                if (action.equals("delete")) {
                    ListingPreviewStore.photosData?.value?.let { deletePhotoAt(selectedIndex, it) }
                } else {
                    ListingPreviewStore.photosData?.value?.let { setMainPhoto(selectedIndex, it) }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside tap also leads to the skip confirmation.
        showSkipPhotosDialog()
    }
}
