/*
 * toBundle() writes the compound id and fromBundle() reads it back, both as an Int under the key
 * "projectId".
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args arguments of the compound details screen: the compound's id.
 */
data class NewProjectDetailsFragmentArgs(val projectId: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("projectId", projectId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewProjectDetailsFragmentArgs {
            bundle.classLoader = NewProjectDetailsFragmentArgs::class.java.classLoader
            // A bundle without the key throws IllegalArgumentException, where getInt alone would
            // quietly give 0.
            require(bundle.containsKey("projectId")) { "Required argument \"projectId\" is missing and does not have an android:defaultValue" }
            return NewProjectDetailsFragmentArgs(bundle.getInt("projectId"))
        }
    }
}
