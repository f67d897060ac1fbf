/*
 * Independent helpers for views and text: reformatting EditText digits with thousands separators,
 * enabling or disabling with dimming, click debouncing, guarded bottom-sheet display and trimming
 * a zero decimal. They share no state with each other.
 */
package app.extensions

import android.os.SystemClock
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Формат тысяч с разделителями (123456 → "123,456")
 */
fun EditText.applyThousandsFormatting(editText: EditText, watcher: TextWatcher) {
    val raw = editText.text.toString().trim()

    // The watcher is detached while the text is rewritten so that setText does not fire it again
    // and recurse; it is reattached afterwards even when parsing fails.
    editText.removeTextChangedListener(watcher)
    try {
        // Commas are stripped and the rest is parsed as a Long, so "1234567" and "1,234567" both
        // become "1,234,567". Empty text, a decimal point, other non-digits or a value beyond Long
        // range throw NumberFormatException, which leaves the text unchanged.
        val clean = if (raw.contains(",")) Regex(",").replace(raw, "") else raw
        val formatter = (NumberFormat.getInstance(Locale.US) as DecimalFormat)
            .apply { applyPattern("#,###,###,###") }

        editText.setText(formatter.format(clean.toLong()))
        // Moves the cursor to the end, since setText would otherwise put it back at the start.
        editText.setSelection(editText.text?.length ?: 0)
    } catch (e: NumberFormatException) {
        e.printStackTrace()
    }
    editText.addTextChangedListener(watcher)
}

fun View.disableWithDimming() {
    this.isEnabled = false
    this.alpha = 0.5f
}

fun View.enableWithFullAlpha() {
    this.isEnabled = true
    this.alpha = 1.0f
}

fun View.setDebouncedClickListener(
    intervaloMs: Long = 600L,
    action: () -> Unit
) {
    // Each listener keeps its own timestamp of the last accepted click; starting at 0 lets the
    // first click through, because elapsedRealtime counts from boot.
    var tiempoUltimoClic = 0L

    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - tiempoUltimoClic < intervaloMs) return
            action.invoke()
            // The time is taken after the action returns, so with the default 600 ms a click is
            // ignored until 600 ms after the previous action finished.
            tiempoUltimoClic = SystemClock.elapsedRealtime()
        }
    })
}

fun AppCompatActivity.showBottomSheetIfNotAdded(fragment: Fragment) {
    // Only a BottomSheetDialogFragment that is not already added is shown, so a sheet already on
    // screen is not shown again; other fragment types are silently ignored.
    if (fragment is BottomSheetDialogFragment && !fragment.isAdded) {
        fragment.show(supportFragmentManager, fragment.tag)
    }
}

fun FragmentActivity.showBottomSheetIfNotAdded(fragment: Fragment) {
    if (fragment is BottomSheetDialogFragment && !fragment.isAdded) {
        fragment.show(supportFragmentManager, fragment.tag)
    }
}

/**
 * Removes a zero decimal part (".0", also in Arabic-Indic digits) from the text.
 */
fun String.stripDecimalSuffix(): String {
    return when {
        // The ASCII rule runs first and removes each ".0" not followed by another digit, so "12.0"
        // becomes "12" while "12.05" stays; the other branches handle an Arabic comma or a dot
        // before an Arabic-Indic zero.
        Regex("\\.0(?!\\d)").containsMatchIn(this) && this.isNotEmpty() -> this.replace(Regex("\\.0(?!\\d)"), "")
        this.contains("،٠") -> this.replace("،٠", "")
        this.contains(".٠") -> this.replace(".٠", "")
        else -> this
    }
}
