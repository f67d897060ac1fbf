/*
 * Shows one photo tile, either an image loaded with Glide from a local file path or a URL, or a
 * placeholder layout when mode is 0. setPhotoData must run before the fragment starts, because
 * onStart reads the stored fields to decide what to display. A click on whichever view is visible
 * passes the stored mode to the listener's onIndexClicked.
 */
package app.listing.details

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.listing4.LayoutIds
import app.listing4.ViewIds
import app.utils.DpConverter
import com.bumptech.glide.Glide
import ui.pickers.ItemClickListener
import java.io.File

class PhotoFragment : Fragment {

    /**
     * These fields are set only through setPhotoData and are not saved in arguments, so a fragment
     * recreated by the system starts with all of them null.
     */
    private var photoPath: String? = null
    private var photoUrl: String? = null
    private var mode: Int? = null
    private var listener: ItemClickListener? = null

    /**
     * The no-argument constructor lets the framework instantiate the fragment.
     */
    constructor() {}


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(LayoutIds.photoLayout, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the fragment reloads the image and rebinds the
        // clicks; the view already exists here, which requireView needs.
        loadImage()
        adjustMargin()
        bindClickListeners()
    }

    /**
     * mode 0 selects the placeholder, and the same mode value is what a click reports to the
     * listener.
     */
    fun setPhotoData(
        photoPath: String,
        photoUrl: String,
        listener: ItemClickListener?,
        mode: Int
    ) {
        this.photoPath = photoPath
        this.photoUrl = photoUrl
        this.mode = mode
        this.listener = listener
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    private fun adjustMargin() {
        val container = requireView().findViewById<ConstraintLayout>(ViewIds.photoContainer)

        // The cast assumes the container's parent is a FrameLayout, whose layout params carry the
        // margin.
        val layoutParams = (container?.layoutParams as FrameLayout.LayoutParams)
        // The end margin is 4 dp, converted to pixels by DpConverter.
        layoutParams.marginEnd = DpConverter.toPx(context, 4).toInt()

    }

    private fun loadImage() {
        val imageView: ImageView = requireView().findViewById(ViewIds.photoImage)

        // Mode 0 shows the placeholder layout instead of the photo
        if (mode == 0) {
            imageView.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ViewIds.placeholderLayout).visibility = View.VISIBLE
        } else {


            // A local path takes precedence over the URL; if both are null or empty, nothing is
            // loaded.
            if (!photoPath.isNullOrEmpty()) {
                val file = File(photoPath)
                // Glide is bound to the hosting activity, so the load follows that activity's
                // lifecycle.
                Glide.with(activity as Context).load(Uri.fromFile(file)).into(imageView)
            } else if (!photoUrl.isNullOrEmpty()) {
                Glide.with(activity as Context).load(photoUrl).into(imageView)


            }
        }
    }

    private fun bindClickListeners() {

        // The click goes on whichever view loadImage made visible for the same mode.
        if (mode == 0) {
            requireView().findViewById<RelativeLayout>(ViewIds.placeholderLayout)
                .setOnClickListener { onLayoutClicked(this) }
        } else {
            val imageView = requireView().findViewById<ImageView>(ViewIds.photoImage)
            imageView.setOnClickListener { onImageClicked(this) }
        }
    }

    companion object {
        /**
         * Both handlers pass the mode, not a position, which is null if setPhotoData was never
         * called.
         */
        private fun onLayoutClicked(photoFragment: PhotoFragment) {
            photoFragment.listener?.onIndexClicked(photoFragment.mode)
        }

        private fun onImageClicked(photoFragment: PhotoFragment) {
            photoFragment.listener?.onIndexClicked(photoFragment.mode)
        }
    }


}
