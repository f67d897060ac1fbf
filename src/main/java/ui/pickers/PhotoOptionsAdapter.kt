/*
 * Shows photos behind a leading add-image tile, with one row layout used for both kinds of row.
 * The tile calls onAddImageRequested. Each photo row loads its image with Glide, from the local
 * file path when one is set and otherwise from the url, and on tap reports the photo's list index
 * to onItemClickedCoroutine. The selection badge follows each PhotoItem's isSelected flag. The
 * highlight overlay follows isCached together with the selectedPosition set through
 * setSelectedPosition, which makes every row bind again.
 */
package ui.pickers

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listing4.LayoutIds
import app.listing4.ViewIds
import app.photos.PhotoItem
import com.bumptech.glide.Glide
import java.io.File

class PhotoOptionsAdapter<T>(
    private val context: Context,
    private val photosListOfOptions: ArrayList<PhotoItem>,
    private val onItemClickedCoroutine: (Int?) -> Unit,
    private val onAddImageRequested: () -> Unit,
) : RecyclerView.Adapter<PhotoOptionsAdapter.ContainerViewHolder?>() {
    private val inflater: LayoutInflater
    /**
     * Holds an adapter position, since it is compared with i directly, and -1 matches no row.
     */
    private var selectedPosition = -1
    override fun onBindViewHolder(holder: ContainerViewHolder, i: Int) {
        // Position 0 is the add-image tile; photo items start at position 1.
        when (i) {
            0 -> {
                holder.containerView.findViewById<View>(ViewIds.image).visibility = View.GONE
                holder.containerView.findViewById<View>(ViewIds.addImageLayout).visibility = View.VISIBLE
                holder.containerView.findViewById<View>(ViewIds.addImageLayout).setOnClickListener { onAddImageRequested.invoke() }
            }
            else -> {
                holder.containerView.findViewById<View>(ViewIds.image).visibility = View.VISIBLE
                // The badge mirrors the item's own flag, independent of selectedPosition.
                if (photosListOfOptions[i - 1].isSelected) {
                    holder.containerView.findViewById<View>(ViewIds.selectedIcon).visibility = View.VISIBLE
                } else {
                    holder.containerView.findViewById<View>(ViewIds.selectedIcon).visibility = View.GONE
                }
                // Overlay and label hide only when the row is not selectedPosition and the photo
                // is not cached. For example, selectedPosition 3 highlights row 3, which is
                // photosListOfOptions[2], whatever its isCached value.
                if (selectedPosition != i && !photosListOfOptions[i - 1].isCached) {
                    holder.containerView.findViewById<View>(ViewIds.highlightOverlay).visibility = View.GONE
                    holder.containerView.findViewById<View>(ViewIds.highlightLabel).visibility = View.GONE
                } else {
                    holder.containerView.findViewById<View>(ViewIds.highlightOverlay).visibility = View.VISIBLE
                    holder.containerView.findViewById<View>(ViewIds.highlightLabel).visibility = View.VISIBLE
                }
    
                // A non-empty path takes priority over the url. When both are empty neither branch
                // runs, so the image view and its click listener keep whatever the row last held.
                if (photosListOfOptions[i - 1].path.isNotEmpty()) {
                    // Uri.fromFile turns the local path into a file Uri that Glide can load.
                    val castedUri = Uri.fromFile(File(photosListOfOptions[i - 1].path))
                    var glide = Glide.with(holder.containerView.context).load(castedUri)
                    glide.into(holder.containerView.findViewById<View>(ViewIds.image) as ImageView)
                    // A row recycled from position 0 may still show the add tile, so it is hidden
                    // once a photo loads.
                    holder.containerView.findViewById<View>(ViewIds.addImageLayout).visibility = View.GONE
                    holder.containerView.findViewById<View>(ViewIds.image).setOnClickListener {
                        // Reports the list index, not the adapter position, so a tap on row 1
                        // passes 0.
                        onItemClickedCoroutine.invoke(i-1)
                    }
                }
                else if (photosListOfOptions[i - 1].url != "") {
                    Glide.with(holder.containerView.context).load(photosListOfOptions[i - 1].url).into(holder.containerView.findViewById<View>(ViewIds.image) as ImageView)
                    holder.containerView.findViewById<View>(ViewIds.addImageLayout).visibility = View.GONE
                    holder.containerView.findViewById<View>(ViewIds.image).setOnClickListener {
                        onItemClickedCoroutine.invoke(i-1)
                    }
                }
            }
        }
    
    }

    override fun getItemCount(): Int {
        // The extra 1 is the add tile, so an empty list still shows one row.
        return photosListOfOptions.size + 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ContainerViewHolder {
        val view = inflater.inflate(LayoutIds.photoOptionItem, viewGroup, false)
        return ContainerViewHolder(view)
    }

    /**
     * Expects an adapter position; the photo at list index n is row n + 1.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    class ContainerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    init {
        inflater = LayoutInflater.from(context)
    }
}
