package app.util

import android.content.Context
import androidx.fragment.app.Fragment

/** The context of the activity this fragment is attached to. */
fun Fragment.fragmentContext(): Context = requireContext()

/** The context of the activity the given fragment is attached to. */
@JvmName("fragmentContextOf")
fun fragmentContext(fragment: Fragment): Context = fragment.requireContext()
