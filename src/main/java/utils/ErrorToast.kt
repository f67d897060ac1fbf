package utils

import android.content.Context
import android.widget.Toast
import com.quasavel.android.R

/**
 * Tells the user that the request failed.
 */
fun showErrorToast(context: Context) {
    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
}
