package fragment

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import dialogs.DialogHelper
import utils.ToastUtils
/**
 * An abstract base fragment that extends `SearchResultsFragment`.
 *
 * It provides reusable functionalities that are common to many fragments,
 * such as a loading dialog, error layouts and keyboard interaction.
 */
abstract class BaseFragment : SearchResultsFragment() {

    // Dialog shown for long-running operations.
    private var loadingDialog: Dialog? = null

    // Flag for hiding the keyboard.
    private var softInputFlags = 0

    // Alpha values for network error images.
    private val offlineImageAlpha: Int = 137
    /**
     * imageAlpha runs from 0 to 255, so 137 is about 54% opaque and 97 about 38%.
     */
    private val serverImageAlpha: Int = 97

    /**
     * Displays the offline error layout if the fragment has a view.
     *
     * @return always `false`.
     */
    private fun showOfflineErrorState(): Boolean {
        // The fragment view is null before onCreateView and after onDestroyView; then no layout is
        // shown. It returns false either way, so handleErrorCode also shows a toast whenever the
        // fragment is added.
        if (view != null) {
            bindOfflineErrorViews(view)
        }
        return false
    }

    /**
     * Displays the server error layout if the fragment has a view.
     *
     * @return always `false`.
     */
    private fun showServerErrorState(): Boolean {
        if (view != null) {
            bindServerErrorViews(view)
        }
        return false
    }

    /**
     * Calls the `showServerErrorState()` method.
     */
    private fun showServerErrorStateAgain(): Boolean {
        // Code -2 comes through here. It shows the same server layout as -10 and differs only in
        // the toast that follows.
        return showServerErrorState()
    }

    /**
     * Specifically configures the layout of the offline error screen.
     * Sets the image and text corresponding to the offline state.
     * Hides the layout when the button is clicked.
     *
     * @param layout The error layout (container view).
     * @param imageView The error image.
     * @param textView The error message.
     * @param button The button for user interaction.
     */
    private fun setOfflineErrorContent(
        layout: ViewGroup?,
        imageView: ImageView?,
        textView: TextView?,
        button: Button?
    ) {
        // Show the layout container.
        layout?.visibility = View.VISIBLE

        // Configure image and text.
        imageView?.setImageResource(R.drawable.ic_error_offline)
        // The offline and server states share one set of views, so every call sets the image,
        // alpha and text again.
        imageView?.imageAlpha = this.offlineImageAlpha
        textView?.text = getString(R.string.error_report_offline_web_served_fragment)

        // Set listener for the button.
        val clickListener = View.OnClickListener { clickedView -> this.hideOfflineErrorGroup(
            layout,
            clickedView
        ) }
        // The button only hides the layout; nothing is reloaded. Each call replaces the previous
        // listener.
        button?.setOnClickListener(clickListener)
    }

    /**
     * Hides the layout of the offline error screen.
     *
     * @param layout The error layout to be hidden.
     * @param v The view that was clicked (the button).
     */
    private fun hideOfflineErrorGroup(layout: ViewGroup?, v: View?) {
        // Hide the error screen.
        layout?.visibility = View.GONE
    }

    /**
     * Specifically configures the layout of the server error screen.
     * Sets the image and text corresponding to the server error state.
     * Hides the layout when the button is clicked.
     *
     * @param layout The error layout (container view).
     * @param imageView The error image.
     * @param textView The error message.
     * @param button The button for user interaction.
     */
    private fun setServerErrorContent(
        layout: ViewGroup?,
        imageView: ImageView?,
        textView: TextView?,
        button: Button?
    ) {
        // Show the layout container.
        layout?.visibility = View.VISIBLE

        // Configure image and text.
        imageView?.setImageResource(R.drawable.ic_error_server)
        imageView?.imageAlpha = this.serverImageAlpha
        textView?.text = getString(R.string.error_report_server_web_served_fragment)

        // Set listener for the button.
        val clickListener = View.OnClickListener { clickedView -> this.hideServerErrorGroup(
            layout,
            clickedView
        ) }
        button?.setOnClickListener(clickListener)
    }

    /**
     * Hides the layout of the server error screen.
     *
     * @param layout The error layout to be hidden.
     * @param v The view that was clicked.
     */
    private fun hideServerErrorGroup(layout: ViewGroup?, v: View?) {
        // Hide the error screen.
        layout?.visibility = View.GONE
    }

    /**
     * Binds the UI views from the given view hierarchy and sets the offline error screen content.
     *
     * @param view The root view (or parent view) containing the error UI elements.
     * @return always `true`; missing views are passed on as `null`.
     */
    private fun bindOfflineErrorViews(view: View?): Boolean {
        // Safe casts turn a missing or differently typed view into null. Every step in
        // setOfflineErrorContent accepts null and skips that view.
        val layout = view?.findViewById<View>(R.id.web_served_fragment_error_layout) as? ViewGroup
        val imageView = view?.findViewById<View>(R.id.web_served_fragment_error_image_view) as? ImageView
        val textView = view?.findViewById<View>(R.id.web_served_fragment_error_text_view) as? TextView
        val button = view?.findViewById<View>(R.id.web_served_fragment_error_button) as? Button

        setOfflineErrorContent(layout, imageView, textView, button)

        return true
    }

    /**
     * Binds the UI views from the given view hierarchy and sets the server error screen content.
     *
     * @param view The root view (or parent view) containing the error UI elements.
     * @return always `true`.
     */
    private fun bindServerErrorViews(view: View?): Boolean {
        val layout = view?.findViewById<View>(R.id.web_served_fragment_error_layout) as? ViewGroup
        // The typed lookups yield null when the id is absent, and setServerErrorContent skips null
        // views.
        val imageView = view?.findViewById<ImageView?>(R.id.web_served_fragment_error_image_view)
        val textView = view?.findViewById<TextView?>(R.id.web_served_fragment_error_text_view)
        val button = view?.findViewById<Button?>(R.id.web_served_fragment_error_button)

        setServerErrorContent(layout, imageView, textView, button)

        return true
    }

    /**
     * Hides the keyboard from the screen.
     */
    protected fun hideKeyboard() {
        // With no focused view there is no window token to hide from. requireActivity throws if
        // the fragment is not attached.
        if (requireActivity().currentFocus != null) {
            // Get the InputMethodManager system service to manage the keyboard.
            val inputMethodManager = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // Retrieve the Window Token from the currently focused view.
            val windowToken = activity?.currentFocus?.windowToken

            // Hide the keyboard associated with the window token.
            inputMethodManager.hideSoftInputFromWindow(windowToken, this.softInputFlags)
        }
    }

    /**
     * Shows a loading dialog with a specific message.
     * @param message The resource ID of the string message to display.
     */
    protected fun showLoadingDialog(@StringRes message: Int) {
        // Each call replaces the stored reference, so only the most recent dialog can be dismissed
        // through hideLoadingDialog.
        this.loadingDialog = DialogHelper.createDialog(requireActivity(), getString(message))
        this.loadingDialog?.show()
    }

    /**
     * Hides the currently displayed loading dialog.
     */
    protected fun hideLoadingDialog() {
        // The reference is kept after dismissal, so a later call dismisses the same dialog again.
        if (this.loadingDialog != null) {
            this.loadingDialog?.dismiss()
        }
    }

    /**
     * Displays the error state and a user notification based on a numerical error code received.
     *
     * @param errorCode The integer code representing the specific error (-1, -2 or -10).
     */
    protected fun handleErrorCode(errorCode: Int) {
        // Codes other than -1, -2 and -10 show neither a layout nor a toast. The isAdded checks
        // keep requireActivity from throwing when detached.
        when (errorCode) {
            // Case: The user is offline or there are connection issues.
            -1 -> {
                // First, display the "offline" error layout.
                val offlineStateDisplayed = this.showOfflineErrorState()

                // If the error state was not used and the fragment is attached to an activity...
                if (!offlineStateDisplayed && this.isAdded) {
                    // ...show the offline notification.
                    ToastUtils.showOfflineToast(requireActivity())
                }
            }

            // Case: A server-side error occurred.
            -2 -> {
                // First, display the "server error" layout.
                val serverErrorStateDisplayed = this.showServerErrorStateAgain()

                // If the error state was not used and the fragment is attached...
                if (!serverErrorStateDisplayed && this.isAdded) {
                    // ...show the matching notification.
                    ToastUtils.showServerErrorAgainToast(requireActivity())
                }
            }

            // Case: A general server error.
            -10 -> {
                // First, display the "server error" layout.
                val serverErrorStateDisplayed = this.showServerErrorState()

                // If the error state was not used and the fragment is attached...
                if (!serverErrorStateDisplayed && this.isAdded) {
                    // ...show the matching notification.
                    ToastUtils.showServerErrorToast(requireActivity())
                }
            }
        }
    }

    /**
     * Hides the offline error layout from the view.
     *
     * This method locates the error layout view by its specific ID and changes its
     * visibility to `GONE`, effectively hiding it from the layout hierarchy.
     * It does nothing if the view is null.
     */
    protected fun hideOfflineErrorLayout() {
        // The cast is not null-safe: the error layout id must exist in this view, or this throws.
        if (view != null) {
            // Find the error layout view within the current fragment's view hierarchy using its unique ID.
            val offlineErrorLayout = view?.findViewById<View>(R.id.web_served_fragment_error_layout) as ViewGroup

            // Set the visibility of the layout to "Gone", which means it is invisible and does not take up space.
            offlineErrorLayout.visibility = View.GONE
        }
    }

}
