package fragmentutils

import android.content.Context
import androidx.fragment.app.Fragment

/** The context of an attached fragment. */
object FragmentContext {
    fun of(fragment: Fragment): Context = fragment.requireContext()
}
