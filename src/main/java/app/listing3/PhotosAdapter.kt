/*
 * Shows listing photos in a RecyclerView, loads each URL with Glide and hides a loading indicator
 * once an image is ready. A tap passes the full photosList and the tapped position to
 * onItemClickedCoroutine. filteredPhotos is built once at construction, but binding and item count
 * use photosList, so empty entries still get a row.
 */
package app.listing3

import com.quasavel.android.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PhotosAdapter<T>(private val context: Context, var photosList: ArrayList<String>,
                       private val heading: String?,
                       private val subtitle: String?,
                       private val onItemClickedCoroutine: (photos: ArrayList<String>, position: Int) -> Unit) :
        RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    }

    private val inflater = LayoutInflater.from(context)
    private var selectedPosition = -1
    var filteredPhotos = ArrayList<String>()

    init {
        // Non-empty photo paths, followed by the subtitle when one is given
        photosList.forEach {  if (it.length > 0) filteredPhotos.add(it) }
        if (!subtitle.isNullOrEmpty()) filteredPhotos.add(subtitle)
    }

    /**
     * The load runs only when the view has a context. The click listener is replaced on every
     * bind, so a recycled holder reports its current position.
     */
    private fun bindPhoto(photos: ArrayList<String>, holder: PhotoViewHolder, position: Int) {
        holder.containerView.context?.let {
            Glide.with(holder.containerView.context)
                .load(photosList[position])
                .listener(PhotoLoadListener(holder))
                .into(holder.containerView.findViewById<ImageView>(R.id.bgIV))
        }

        holder.containerView.findViewById<ImageView>(R.id.bgIV).setOnClickListener {
            onPhotoClicked(photos, position, it)
        }
    }

    interface OnPhotoClickListener {
        fun onClick()
    }

    private fun onPhotoClicked(photos: ArrayList<String>, position: Int, view: View) {
        onItemClickedCoroutine(photos, position)
    }

    /**
     * Both callbacks return false, so Glide still puts the image or the error drawable on the
     * target itself.
     */
    private class PhotoLoadListener(private val holder: PhotoViewHolder) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // findViewById gives null when the layout has no loadingIV. A failed load leaves the
            // indicator showing.
            holder.containerView.findViewById<ImageView>(R.id.loadingIV)?.visibility = View.GONE
            return false
        }
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        bindPhoto(photosList, holder, position)
    }

    override fun getItemCount() = photosList.size

    /**
     * Each row inflates listing_media_item, and the holder looks up bgIV on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(inflater.inflate(R.layout.listing_media_item, parent, false))
    }
}
