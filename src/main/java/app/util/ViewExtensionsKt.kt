/*
 * View extensions for hiding the keyboard, forwarding spinner selections, toggling password
 * visibility and enabling or disabling views. They also guard clicks against rapid repeats and
 * show a custom toast. setOnClick routes through setOnSingleClick, so both share the same repeat
 * guard.
 */
package app.util

import android.content.Context
import android.os.SystemClock
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quasavel.android.R

fun View.hideSoftInput() {
    // Uses this view's own window token, so the view must be attached for the keyboard to close.
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}
fun Spinner.setOnItemSelected(action: (position: Int) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            action(position)
        }

        // Clearing the selection never calls the action.
        override fun onNothingSelected(parent: AdapterView<*>?) {}

    }
}

fun togglePasswordVisibility(editText: EditText?, switchView: ImageView){
    editText?.apply {
        requestFocus()
    }
    // Only the exact plain-text-password type counts as hidden. Any other type, or a null field,
    // goes to the else branch and becomes masked.
    if (editText != null
        && editText.getInputType()
        == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    ) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT)
        switchView.setImageResource(R.drawable.ic_show_password_outlined_gray)
    } else {
        editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        switchView.setImageResource(R.drawable.ic_hide_password_outlined_black)
    }
    // Moves the cursor to the end of the text after the input type changes.
    editText?.setSelection(editText.text.length)
}

fun View.disableView(){
    this.isEnabled = false
    // Half alpha gives disabled views a dimmed look; enableView restores full opacity.
    this.alpha = 0.5f
}

fun View.enableView(){
    this.isEnabled = true
    this.alpha = 1f
}

fun View.setOnSingleClick(interval: Long = 600L, action: (View) -> Unit) {
    val onSingleClickListener = object : View.OnClickListener {
        // Starts at zero, so the first click always passes. Each call creates its own listener, so
        // the state is per view.
        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < interval) return
            action(view)
            // The time is taken after the action returns, so the interval counts from when the
            // action finished. With 600 ms, a click 400 ms later is ignored.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    setOnClickListener(onSingleClickListener)
}
fun View.setOnClick(onClick: (View) -> Unit) {
    this.setOnSingleClick { view ->
        onClick(view)
    }
}
fun Fragment.showCustomToast(message: String) {
    val inflater = requireActivity().layoutInflater
    // When the container is found, inflate attaches the layout to it and returns the container.
    // Otherwise it returns the new layout. The text lookup below searches whichever was returned.
    val layout = inflater.inflate(
        R.layout.custom_toast,
        view?.findViewById<LinearLayout>(ui.ViewIds.toastContainer)
    )
    val text = layout.findViewById<View>(ui.ViewIds.toastText) as TextView
    text.text = message.trim()
    val toast = Toast(requireActivity())
    toast.view = layout
    // Sits at the bottom of the screen with a 24-pixel vertical offset.
    toast.setGravity(Gravity.BOTTOM, 0, 24)
    toast.duration = Toast.LENGTH_LONG
    toast.show()
}
