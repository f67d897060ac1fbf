/*
 * Shows photos passed in through the intent in a swipeable pager and lets the user delete a photo
 * or make it the main one. onCreate must run its steps in order: the view model, then the toolbar,
 * then the intent extras, then the pager, because the adapter is built from the photos list and
 * the start index that loadExtras fills. The adapter's two callbacks check whether
 * ListingPreviewStore holds a listing id. With one, the view model does the work behind a loading
 * dialog; without one, a delete only edits the stored photo list. Finished delete and set-main
 * actions close the screen with finish().
 */
package com.quasavel.addlisting.addListingPreview.viewControllers.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.callbacks.IntegerSelectionListener
import app.extensions.addOnPageSelected
import app.listing.photos.PhotoActionsViewModel
import app.listing.photos.PhotoPagerAdapter
import app.listing4.LayoutIds
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import app.listing4.ViewIds
import app.photos.PhotoItem
import networking.ErrorPresenter
import dialogs.DialogHelper
import utils.DpConverter

/**
 * PhotosActivity - Photo pager with delete and set-main-photo actions.
 */
class PhotosActivity : AppCompatActivity() {

    private lateinit var viewModel: PhotoActionsViewModel
    private var toolbar: Toolbar? = null
    private var viewPager: ViewPager? = null
    /**
     * Starts as an empty list, so the adapter still gets a list when the intent carries no photos.
     */
    private var photos = ArrayList<PhotoItem>()
    /**
     * Page to show first; the page-selected listener keeps it in step with swipes.
     */
    private var selectedIndex: Int = 0
    private val defaultPhotoIndex = 0
    /**
     * A photo whose uploadState equals this value skips the view model call and is only removed
     * from the stored list.
     */
    private val invalidIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.photosActivity)

        setupViewModel()
        setupToolbar()
        loadExtras()
        setupViewPager()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(PhotoActionsViewModel::class.java)
    }

    private fun setupToolbar() {
        toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    private fun loadExtras() {
        // Unchecked cast; if the extra is absent, the empty default list stays.
        val photoList = intent.getSerializableExtra("PHOTOS_LIST") as java.util.ArrayList<PhotoItem>?
        if (photoList != null) {
            photos = photoList
        }
        // Falls back to the first page when no index is passed.
        selectedIndex = intent.getIntExtra("SELECTED_PHOTO_INDEX", defaultPhotoIndex)
    }

    private fun setupViewPager() {
        setupAdapter()
        // The pager was already looked up and cached by setupAdapter, so this call returns the
        // same cached view and stores it in the field.
        val pager = (findViewCached(ViewIds.viewPager) as ViewPager).also { viewPager = it }
        pager.addOnPageSelected { position ->
            selectedIndex = position
        }
        setPageMargin()
        viewPager?.setCurrentItem(selectedIndex)
    }

    private fun setupAdapter() {
        val pager = findViewCached(ViewIds.viewPager) as ViewPager?
        pager!!.adapter = PhotoPagerAdapter(
            supportFragmentManager,
            photos,
            object : IntegerSelectionListener {
                // This callback drives deletion, not selection.
                override fun onSelected(index: Int?) {
                    if (index != null) {
                        val preview = ListingPreviewStore.listingIdData
                        // A stored listing id sends the delete through the view model; without
                        // one, the photo is removed from the stored list and the screen closes at
                        // once.
                        if (preview?.getValue() != null) {
                            deletePhoto(index)
                        } else {
                            removeFromList(index)
                            finish()
                        }
                    }
                }

                override fun onCleared(index: Int?) {
                    if (index != null) {
                        val preview = ListingPreviewStore.listingIdData
                        // Without a listing id, the user only sees an error message, and the
                        // activity stays open.
                        if (preview?.getValue() != null) {
                            setMainPhoto(index)
                        } else {
                            ErrorPresenter.showErrorMessage(this@PhotosActivity, this@PhotosActivity, getString(StringIds.addPhotosFirst))
                        }
                    }
                }
            }
        )
        (findViewCached(ViewIds.viewPager) as ViewPager?)!!.setCurrentItem(selectedIndex)
    }

    private fun deletePhoto(position: Int?) {
        if (position != null) {
            // The uploadState value doubles as the identifier handed to the view model for
            // deletion.
            if (photos[position].uploadState != invalidIndex) {
                val progressDialog = DialogHelper.createLoadingDialog(this, getString(StringIds.deletingPhoto))
                progressDialog.show()
                viewModel.deletePhoto(this, photos[position].uploadState) { success ->
                    progressDialog.dismiss()
                    if (success) {
                        removeFromList(position)
                    } else {
                        ErrorPresenter.showError(this@PhotosActivity, this@PhotosActivity, getString(StringIds.canNotDeletePhoto))
                    }
                    // The screen closes whether the delete succeeded or failed.
                    finish()
                }
            } else {
                removeFromList(position)
                finish()
            }
        }
    }

    private fun removeFromList(position: Int) {
        val deletedListLiveData = ListingPreviewStore.photosData
        if (deletedListLiveData != null) {
            // Edits the list held in ListingPreviewStore.photosData by position, not the local
            // photos list; a null or empty list leaves everything unchanged.
            val deletedList = deletedListLiveData.getValue() as ArrayList<Any>?
            if (deletedList != null && !deletedList.isEmpty()) {
                deletedList.removeAt(position)
                viewPager?.getAdapter()?.notifyDataSetChanged()
            }
        }
    }

    private fun setMainPhoto(position: Int?) {
        val progressDialog = DialogHelper.createLoadingDialog(this, getString(StringIds.settingMainPhoto))
        if (position != null) {
            progressDialog.show()
            viewModel.setMainPhoto(this, photos[position].uploadState) { success ->
                progressDialog.dismiss()
                if (success) {
                    // On success, the photo's path is posted to the store as the new main photo
                    // id.
                    ListingPreviewStore.postMainPhotoId(photos[position].path)
                } else {
                    ErrorPresenter.showError(this@PhotosActivity, this@PhotosActivity, getString(StringIds.canNotSetMainPhoto))
                }
                finish()
            }
        }
    }

    private fun setPageMargin() {
        try {
            // Sets an 8 dp gap between pages; any exception is swallowed so the pager still shows.
            viewPager?.setPageMargin(DpConverter.dpToPx(this, 8).toInt())
        } catch (e: Exception) {
            // silently ignore pager margin errors
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private var viewCache = mutableMapOf<Int, View>()
    /**
     * Looks each view up once and reuses it after that; lookups that return null are not cached,
     * so they are tried again on the next call.
     */
    fun findViewCached(viewId: Int): View? {
        var v = viewCache[viewId]
        if (v == null) {
            v = findViewById(viewId)
            if (v != null) viewCache[viewId] = v
        }
        return v
    }
    companion object {
    }
}
