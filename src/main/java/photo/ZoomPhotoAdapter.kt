package photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R

/**
 * An adapter for a RecyclerView designed to display a list of photos using WebViews.
 *
 * This adapter allows for displaying images that can be zoomed and panned
 * by the user, leveraging the WebView's built-in capabilities.
 *
 * @property photoUrls An ArrayList containing the URLs of the photos to be displayed.
 */
class ZoomPhotoAdapter(
    private val photoUrls: ArrayList<String>
) : RecyclerView.Adapter<ZoomPhotoAdapter.ZoomPhotoViewHolder>() {

    /**
     * This method is called by the RecyclerView to bind data to an existing ViewHolder.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ZoomPhotoViewHolder, position: Int) {
        // position is always below getItemCount, the size of photoUrls.
        holder.loadPhoto(photoUrls[position])
    }

    /**
     * This method is called when the RecyclerView needs a new ViewHolder to represent an item.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View (used when multiple view types are present).
     * @return A new ViewHolder instance that contains the View for the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomPhotoViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so layout params resolve.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_pager_photo_details, parent, false)
        return ZoomPhotoViewHolder(itemView)
    }

    /**
     * This method returns the total number of items in the data set held by the adapter.
     *
     * @return The size of the photo URL list.
     */
    override fun getItemCount(): Int {
        return photoUrls.size
    }

    /**
     * A ViewHolder for displaying a single photo within a WebView.
     *
     * This class encapsulates the logic for configuring and loading a zoomable image.
     *
     * @param itemView The root view of the ViewHolder's layout.
     */
    class ZoomPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The background color of the WebView.
        private var webViewBackgroundColor = 0
        // The initial scale factor for the WebView zoom.
        private val defaultWebViewInitialScale = 1

        /**
         * Configures the settings for the WebView.
         *
         * @param webView The WebView to be configured.
         */
        private fun setupWebView(webView: WebView) = with(webView) {
            // 0 is fully transparent, so the page's black body shows through.
            setBackgroundColor(this@ZoomPhotoViewHolder.webViewBackgroundColor)
            // Enable the built-in zoom controls.
            settings.builtInZoomControls = true
            // Hide the on-screen zoom controls for a cleaner UI.
            settings.displayZoomControls = false
            // setInitialScale takes a percentage. 0 would leave the WebView's default scale, so
            // this value must stay nonzero to apply.
            setInitialScale(this@ZoomPhotoViewHolder.defaultWebViewInitialScale)
            // Display the page in an overview mode.
            settings.loadWithOverviewMode = true
            // Use a wide viewport.
            settings.useWideViewPort = true
        }

        /**
         * Loads a photo from the given URL into the WebView.
         * Constructs a simple HTML page to host the image for display.
         *
         * @param photoUrl The URL of the photo to load.
         */
        fun loadPhoto(photoUrl: String) = with(itemView.findViewById<WebView>(R.id.zoomPhotoWebView)) {
            // A quote in the URL is percent-encoded before it goes into the src attribute, so it
            // cannot end the attribute. Settings are applied again on every bind of a recycled
            // holder.
            setupWebView(this)
            // Load an HTML string containing the image, centered on the screen.
            itemView.findViewById<WebView>(R.id.zoomPhotoWebView)
                .loadDataWithBaseURL(null,
                """<!DOCTYPE html>
<html>
<head>
    <meta charset="utf-8">
    <title>ConsumerListing Photo</title>
    <style type="text/css">
        body {
            background-color: black;
        }        
        .centered {
            width:100%;
            position: fixed;
            top: 50%;
            left: 50%;
            transform: translate(-50%, -50%);            -webkit-transform: translate(-50%, -50%);
        }
    </style>
</head>
<body>
    <img class="centered" src="${photoUrl.replace("\"", "%22")}"/>
</body>
</html>""", "text/html", "UTF-8", null)
        }
    }
}
