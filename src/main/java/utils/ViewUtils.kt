package utils

import android.os.SystemClock
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Format the [EditText] to add commas every 3 digits (e.g.: 100000 becomes 100,000).
 *
 * @param editText
 * The [EditText] to format.
 *
 * @param watcher
 * The [TextWatcher] that is used to add this formatting. The [TextWatcher] itself usually
 * reacts on every change via [EditText.addTextChangedListener], so we must temporarily detach
 * it here with [EditText.removeTextChangedListener] to avoid re-calling this watcher's `afterTextChanged`.
 */
fun EditText.formatNumberInput(editText:EditText, watcher: TextWatcher) {
    var userInput = editText.text.toString().trim()
    // Temporarily detach the watcher
    editText.removeTextChangedListener(watcher)
    try {
        if (userInput.contains(",")) {
            // If the string contains a ',', let's remove all of these first
            userInput = userInput.replace(Regex(","), "")
        }
        // Locale.US fixes the grouping separator to ',' on every device, which matches the
        // stripping above.
        val numberFormat = NumberFormat.getInstance(Locale.US)
        val decimalFormat = numberFormat as DecimalFormat
        decimalFormat.applyPattern("#,###,###,###")
        editText.setText(decimalFormat.format(java.lang.Long.parseLong(userInput)))
        // Moves the cursor to the right-most position
        editText.setSelection(editText.text?.length ?: 0)
    } catch (nfe: NumberFormatException) {
        nfe.printStackTrace()
    }
    // Reattach / set the listener again
    editText.addTextChangedListener(watcher)
}

/**
 * Returns this number formatted with comma grouping.
 *
 * This may be helpful when formatting long integers, such as prices.
 *
 * @return [String] usually in decimal format, grouped by commas (e.g.: 1000000 becomes 1,000,000).
 */
fun Long.formatWithCommas():String {
    // ENGLISH symbols keep ',' as the separator whatever the device locale, e.g. 1234567 becomes
    // "1,234,567" and -1500 becomes "-1,500".
    return DecimalFormat("#,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this)
}

/**
 * Disables the view and dims/lowers its opacity.
 */
fun View.disableView() {
    isEnabled = false
    alpha = 0.5f
}

/**
 * Enables the view and restores its opacity.
 */
fun View.enableView() {
    isEnabled = true
    alpha = 1.0f
}

/**
 * Extension method that wraps [View.setOnClickListener] with a debounce mechanism,
 * preventing onClick events from being called multiple times in quick succession.
 *
 * @param debounceTime The minimum duration between two successive click events, in milliseconds.
 *        Default is 600 milliseconds.
 * @param action The code to execute when a valid click event occurs. Takes no arguments and returns Unit.
 */
fun View.setDebouncedClickListener(
    debounceTime: Long = 600L,
    action: () -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Check if enough time has passed since the last click
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return
            }

            // Execute the action
            action()

            // Update the last click time
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Extension function for [AppCompatActivity] that handles showing a [BottomSheetDialogFragment] if it is one,
 * otherwise does nothing.
 *
 * @param fragment The [Fragment] to be checked and shown as a [BottomSheetDialogFragment].
 */
fun AppCompatActivity.showBottomSheetCompat(fragment: Fragment?) {
    // Null and non-bottom-sheet fragments are ignored without any message.
    if (fragment is BottomSheetDialogFragment) {
        val parentManager = supportFragmentManager
        fragment.show(parentManager, fragment.tag)
    }
}

/**
 * Extension function for [FragmentActivity] that handles showing a [BottomSheetDialogFragment] if it is one,
 * otherwise does nothing.
 *
 * @param fragment The [Fragment] to be checked and shown as a [BottomSheetDialogFragment].
 */
fun FragmentActivity.showBottomSheet(fragment: Fragment?) {
    if (fragment is BottomSheetDialogFragment) {
        val parentManager = supportFragmentManager
        fragment.show(parentManager, fragment.tag)
    }
}

/**
 * Extension on [String] to remove either ".0", "\u060c\u0660" or ".\u0660"
 *
 * @return
 * * The new string without decimal point, otherwise the unchanged string.
 */
fun String.stripDecimalSuffix():String {
    val res = this
    // Only the first matching branch applies. Each replace removes every occurrence, not only a
    // trailing one, e.g. "1.0-2.0" becomes "1-2".
    return if (Regex("\\.0(?!\\d)").containsMatchIn(this)){
        length.takeIf { it > 0 }?.let { this.replace(Regex("\\.0(?!\\d)"), "") } ?:this
    } else if (this.contains("\u060c\u0660")) {
        this.replace("\u060c\u0660","")
    } else if (this.contains(".\u0660")) {
        this.replace(".\u0660","")
    }else {
       res
    }
}

/**
 * The same helpers under the object name that the my-listings screens call them by.
 */
object ViewUtils {
    fun showBottomSheet(activity: FragmentActivity, bottomSheetFragment: Fragment?) = activity.showBottomSheet(bottomSheetFragment)

    fun showBottomSheetCompat(activity: AppCompatActivity, fragment: Fragment?) = activity.showBottomSheetCompat(fragment)

    fun disableView(view: View) = view.disableView()

    fun enableView(view: View) = view.enableView()

    fun formatNumberInput(receiver: EditText, editText: EditText, watcher: TextWatcher) = receiver.formatNumberInput(editText, watcher)

    fun formatWithCommas(value: Long) = value.formatWithCommas()

    fun View.debouncedClickListener(action: () -> Unit) = setDebouncedClickListener(action = action)
}
