package projects

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavel.android.R

/**
 * The navigation actions from the compounds list, with their arguments, as Safe Args would generate them.
 */
class ProjectsFragmentDirections private constructor() {

    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        fun toProjectDetails(projectId: Int): NavDirections =
            Action(R.id.action_projectsFragment_to_projectDetailsFragment2, Bundle().apply {
                putInt("projectId", projectId)
            })
    }
}
