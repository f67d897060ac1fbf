package extensions

import android.content.Context
import androidx.fragment.app.Fragment

/** The fragment's context; the fragment must be attached. */
fun Fragment.safeContext(): Context = requireContext()
