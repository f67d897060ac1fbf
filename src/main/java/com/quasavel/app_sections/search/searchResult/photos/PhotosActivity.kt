/*
 * Shows a listing's photos in a swipeable pager with a row of dot indicators and an optional
 * actions bar. onCreate reads the intent extras first, because the adapter, the starting page and
 * the actions bar all depend on them. It then builds the pager and the dots, wires the close
 * button, and binds listing actions only when a listing was passed. The dot array is created once
 * the adapter's item count is known and is shared with the page callback, which repaints the dots
 * whenever a page is selected.
 */
package com.quasavel.app_sections.search.searchResult.photos

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.quasavel.android.R
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import com.quasavel.listings.details.model.Listing
import app.listing.extras.ListingExtraKey
import kotlinx.android.synthetic.main.activity_photos.*
import app.listingdetails2.ListingActionsViewModel
import photo.ZoomPhotoAdapter

class PhotosActivity : QuasavelActivity() {
    private lateinit var photosList: ArrayList<String>
    /**
     * Starts at 0 and is replaced by the adapter's item count in setupPhotosAdapter; a null value
     * falls back to dotStart.
     */
    private var dotsCount: Int? = 0
    private var dotStart = 0
    private val dotOffSet = 1
    private var selectedPhotoIndex = 0
    /**
     * Empty until setupPhotosAdapter re-creates it with one slot per photo, because dotsCount is
     * still 0 here.
     */
    private var dots = arrayOfNulls<ImageView>(dotsCount ?: dotStart)
    /**
     * Passed directly to setMargins, so these values are pixels, not density-independent units.
     */
    private val dotLayoutMarginLeft = 4
    private var dotLayoutMarginTop = 0
    private val dotLayoutMarginRight = 4
    private var dotLayoutMarginBottom = 0

    private var listing: Listing? = null
    private val viewModel: ListingActionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)

        readIntentExtras()
        setupPhotosAdapter()
        setupCloseButton()

        // When no listing extra was supplied, the actions bar keeps whatever visibility the layout
        // gives it.
        listing?.let { bindListingActions(it) }
    }

    private fun setupPhotosAdapter() {
        val photosAdapter = ZoomPhotoAdapter(photosList)
        viewPager.adapter = photosAdapter
        dotsCount = photosAdapter.itemCount
        dots = arrayOfNulls(dotsCount ?: dotStart)
        // The page callback is registered only after this line, so addDotViews highlights the
        // starting dot itself instead of relying on onPageSelected.
        viewPager.currentItem = selectedPhotoIndex
        addDotViews(dots, dotsCount ?: dotStart)
        registerPageListener(dots, dotsCount ?: dotStart, this)
    }

    private fun bindListingActions(listing: Listing) {
        actionsBar.visibility = View.VISIBLE
        viewModel.bindActions(
            context = this,
            listing = listing,
            secondaryActionButtonImageView = secondaryActionButtonImageView,
            moreButtonImageView = moreButtonImageView,
            primaryActionButtonFrameLayout = primaryActionButtonFrameLayout,
            primaryActionButtonTextView = primaryActionButtonTextView,
            primaryActionButtonImageView = primaryActionButtonImageView
        )
    }

    private fun readIntentExtras() {
        // Must run before setupPhotosAdapter, which reads photosList.
        photosList = intent.extras?.getStringArrayList(ListingExtraKey.PHOTOS_URLS.key) as ArrayList<String>
        // Keeps 0 when the extra is absent, so the first photo is shown.
        selectedPhotoIndex = intent.getIntExtra(ListingExtraKey.SELECTED_PHOTO_INDEX.key, selectedPhotoIndex)
        // Null when the extra is missing, and that skips bindListingActions.
        listing = intent.getSerializableExtra(ListingExtraKey.LISTING.key) as Listing?
    }

    private fun addDotViews(dots: Array<ImageView?>, dotsCount: Int) {
        // Each dot starts inactive and gets its own WRAP_CONTENT params with the same margins,
        // then is appended to dotsLayout in page order.
        for (i in dotStart until dotsCount) {
            dots[i] = ImageView(this)
            dots[i]!!.setImageDrawable(
                ContextCompat.getDrawable(this@PhotosActivity, R.drawable.not_active_view_pager_dots_photo)
            )
            val dotLayoutParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dotLayoutParam.setMargins(
                dotLayoutMarginLeft, dotLayoutMarginTop, dotLayoutMarginRight, dotLayoutMarginBottom
            )
            dotsLayout.addView(dots[i], dotLayoutParam)
        }

        // Only the starting page's dot switches to the active drawable.
        dots[selectedPhotoIndex]?.setImageDrawable(
            ContextCompat.getDrawable(
                this@PhotosActivity,
                R.drawable.active_view_pager_dots_photo
            )
        )
    }

    private fun setupCloseButton() {
        closePhotosButton.setOnClickListener { finish() }
    }

    private fun registerPageListener(
        dots: Array<ImageView?>,
        dotsCount: Int,
        photoActivity: Context
    ) {

        // Captures the dots array and count from setupPhotosAdapter, so each selection repaints
        // the same ImageViews that were added to dotsLayout.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshDots(position, photoActivity, dots, dotsCount)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //empty
            }

            override fun onPageScrollStateChanged(state: Int) {
                //empty
            }
        })

    }

    // Marks the dots from the previous page onwards as inactive and highlights the selected one
    private fun refreshDots(
        position: Int,
        photoActivity: Context,
        dots: Array<ImageView?>,
        dotsCount: Int
    ) {
        // Example with 5 dots: position 3 resets indexes 2 to 4 and then marks 3 active. Position
        // 0 would give a start of -1, so it is raised to 1 and the loop begins at index 0.
        var startPosition = position
        if (position == dotStart) {
            startPosition = dotOffSet
        }
        for (i in startPosition - dotOffSet until dotsCount) {
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    photoActivity,
                    R.drawable.not_active_view_pager_dots_photo
                )
            )
        }
        dots[position]?.setImageDrawable(
            ContextCompat.getDrawable(photoActivity, R.drawable.active_view_pager_dots_photo)
        )
    }

    companion object
}
