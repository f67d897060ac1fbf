package photo

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import app.util.setMarginsDp

/**
 * An adapter for a RecyclerView that displays a list of photos.
 *
 * This adapter handles click events and adjusts item margins based on the
 * user's language preference and the number of items.
 *
 * @param listPhotoUrls The list of photo URLs to display.
 * @property context The context used by Glide for image loading.
 * @property onClicked A callback function to handle photo click events.
 */
class PhotoAdapter(
    listPhotoUrls: List<String?>?,
    private val context: Context,
    private val onClicked: (Int, ArrayList<String>) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * Positions given to onClicked index this filtered list, not the caller's original list, once
     * null or empty entries are dropped.
     */
    private var photoUrls: ArrayList<String> = ArrayList()

    init {
        // Filter out any null or empty URLs from the provided list.
        listPhotoUrls?.forEach { url ->
            if (url != null && url.isNotEmpty()) {
                // An input of null yields an empty adapter.
                photoUrls.add(url)
            }
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The full list goes to every holder so a click can report both the position and all URLs.
        holder.bind(
            photoUrls[position],
            onClicked,
            photoUrls,
            context
        )
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_pager_photo, parent, false)
        return PhotoViewHolder(view)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    override fun getItemCount(): Int {
        return photoUrls.size
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     *
     * This class is responsible for binding data to the views and handling user interactions.
     *
     * @param itemView The inflated view for a list item.
     */
    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Top and bottom margins; they stay at zero.
        private var topMargin = 0
        /**
         * Margins are in dp. The top and bottom stay 0 in every branch.
         */
        private var bottomMargin = 0

        // Constants for margins in different scenarios.
        private val SINGLE_PHOTO_MARGIN_START = 16
        /**
         * A lone photo gets equal 16 dp sides.
         */
        private val SINGLE_PHOTO_MARGIN_END = 16

        /**
         * With several photos, the Arabic and other branches swap these values: 38/42 against
         * 42/38, putting the extra 4 dp on opposite sides.
         */
        private val MARGIN_START = 38
        private val MARGIN_END = 42
        private val LTR_MARGIN_START = 42
        private val LTR_MARGIN_END = 38

        /**
         * Binds a photo URL to the item view and sets up listeners and layout.
         */
        fun bind(
            photoUrl: String,
            onClicked: (Int, ArrayList<String>) -> Unit,
            photoUrls: ArrayList<String>,
            context: Context
        ) {
            // Adjust container margins based on item count and language preference.
            if (photoUrls.size == 1) {
                // Every branch sets all four margins. A recycled holder would otherwise keep the
                // margins from its previous binding.
                itemView.findViewById<ConstraintLayout>(R.id.containerConstraintLayout)
                    .setMarginsDp(
                        SINGLE_PHOTO_MARGIN_START, topMargin,
                        SINGLE_PHOTO_MARGIN_END, bottomMargin
                    )
            } else if (UserPreferences.getInstance().isArabic(context)) {
                itemView.findViewById<ConstraintLayout>(R.id.containerConstraintLayout)
                    .setMarginsDp(
                        MARGIN_START, topMargin,
                        MARGIN_END, bottomMargin
                    )
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.containerConstraintLayout)
                    .setMarginsDp(
                        LTR_MARGIN_START, topMargin,
                        LTR_MARGIN_END, bottomMargin
                    )
            }

            // Set the click listener for the photo.
            itemView.findViewById<ShapeableImageView>(R.id.imageViewPhoto).setOnClickListener {
                // layoutPosition is read at click time, not bind time, so it reflects moves since
                // binding.
                onClicked.invoke(layoutPosition, photoUrls)
            }

            // Load the photo.
            val loadingImageView = itemView.findViewById<ImageView>(R.id.imageViewPhotoLoadingImage)
            val imageView = itemView.findViewById<ShapeableImageView>(R.id.imageViewPhoto)
            loadPhoto(photoUrl, loadingImageView, imageView, context)
        }

        /**
         * Loads a photo from a URL into a target ImageView using Glide.
         */
        private fun loadPhoto(
            photoUrl: String,
            loadingImageObject: ImageView,
            photoObject: ImageView,
            context: Context
        ) {
            // Glide ties the request to the target view, so binding a recycled holder replaces its
            // earlier request.
            Glide.with(context)
                .load(photoUrl)
                .listener(
                    PhotoLoadListener(loadingImageObject)
                )
                .into(photoObject)
        }

        /**
         * A RequestListener that hides the loading image once the photo is ready.
         */
        class PhotoLoadListener(
            private val loadingImageView: ImageView
        ): RequestListener<Drawable> {
            /**
             * On failure the loading image stays visible, since only onResourceReady hides it.
             */
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Return false to allow other listeners to handle the failure.
                return false
            }

            /**
             * Nothing here makes the loading image visible again. A recycled holder that already
             * loaded once shows no loading image on its next bind.
             */
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Hide the loading image when the resource is ready.
                loadingImageView.visibility = View.GONE
                // Return false to allow Glide to handle setting the image.
                return false
            }
        }
    }
}
