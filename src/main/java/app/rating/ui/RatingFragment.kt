/*
 * Shows the top-level ratings as tappable rows and passes the tapped rating's model to
 * ListingRatingActivity. The rows come from the ratings LiveData of the activity-scoped
 * RatingViewModel. Each emission hides the loading layout, then either rebuilds the list or, for
 * null, shows the error layout. Retry asks the view model to load again and shows the loading
 * layout, and the result arrives through the same observer.
 */
package app.rating.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quasavel.android.R
import com.quasavel.listings.rating.model.ListingExperienceRating
import com.quasavel.listings.rating.view.ListingRatingActivity
import com.bumptech.glide.Glide
import viewmodel.RatingViewModel
import viewids.ViewIds

class RatingFragment : Fragment() {

    private val viewModel: RatingViewModel by activityViewModels()

    private val bottomMarginDp = 8

    private fun createRatingItem(rating: ListingExperienceRating): LinearLayout {

        val ratingItem = layoutInflater.inflate(R.layout.item_listing_rating, null, false) as LinearLayout
        ratingItem.setBackgroundColor(Color.TRANSPARENT)

        // The tag holds the rating object itself; openRatingDetail casts it back to find which
        // rating was tapped.
        ratingItem.tag = rating

        val textViewRating = ratingItem.findViewById<TextView>(R.id.textViewListingRatingItem)
        textViewRating.text = rating.label
        textViewRating.setTextColor(ResourcesCompat.getColor(resources, R.color.dark_text_color, null))

        val imageViewItem = ratingItem.findViewById<ImageView>(R.id.imageViewListingRatingItem)
        // The image is requested only while the fragment is attached to an activity; with no
        // activity the row has no picture.
        activity?.let {
            Glide.with(it).load(rating.imageURL).into(imageViewItem)
        }

        ratingItem.setOnClickListener {
            openRatingDetail(it)
        }

        return ratingItem
    }

    private fun openRatingDetail(view: View) {
        val rating = view.tag as ListingExperienceRating
        (activity as ListingRatingActivity).onRatingSelected(rating)
    }

    private fun populateRatings(ratings: ArrayList<ListingExperienceRating>) {

        // Clears the container first so each emission replaces the rows instead of adding to them.
        requireView().findViewById<LinearLayout>(ViewIds.ratingsContainer).removeAllViews()
        for (rating in ratings) {

            val ratingItem = createRatingItem(rating)

            // Looks up the container on every pass; addWithMargin adds the row before setting its
            // margin, because the row was inflated without a parent and has no layout params until
            // then.
            addWithMargin(requireView().findViewById<LinearLayout>(ViewIds.ratingsContainer), ratingItem)

        }
    }

    // Adds the view and sets its bottom margin, converted from dp to pixels
    private fun addWithMargin(parent: ViewGroup, view: View) {

        parent.addView(view)

        view.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).bottomMargin = (bottomMarginDp * resources.displayMetrics.density).toInt()
        }

    }

    private fun showRatingsList() {
        requireView().findViewById<LinearLayout>(ViewIds.ratingsContainer).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.errorLayout).visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_listing_rating, container, false)

        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed; a
        // null value means loading failed.
        viewModel.ratings().observe(viewLifecycleOwner) {

            requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.GONE

            when {
                it != null -> {
                    showRatingsList()
                    populateRatings(it.listingExperienceRatings)
                }
                else -> showErrorState()
            }

        }

        root.setupCloseButton()

        root.setupRetryButton()

        return root
    }

    private fun View.setupCloseButton() {
        findViewById<ImageView>(R.id.imageViewClose).setOnClickListener { activity?.finish() }
    }

    private fun View.setupRetryButton() {

        findViewById<Button>(R.id.buttonRetryLoading).setOnClickListener {

            // Only starts the reload; the observer above hides the loading layout again and shows
            // the list or the error.
            viewModel.loadRatings()

            requireView().findViewById<LinearLayout>(ViewIds.loadingLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.errorLayout).visibility = View.GONE
        }

    }

    /**
     * The list is hidden, not cleared, so any old rows come back if a later emission calls
     * showRatingsList.
     */
    private fun showErrorState() {
        requireView().findViewById<LinearLayout>(ViewIds.ratingsContainer).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.errorLayout).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
