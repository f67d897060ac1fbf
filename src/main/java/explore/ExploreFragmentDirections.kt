/*
 * Each factory puts an action id and a Bundle of arguments into the private Action, which a
 * NavController can navigate with. The bundle keys must match the argument names that the
 * navigation graph declares for each target.
 */
package explore

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavel.android.R
import com.quasavel.pushNotifications.model.NotificationSearchCriteriaModel

/**
 * The navigation actions from the explore screen, with their arguments.
 */
class ExploreFragmentDirections private constructor() {

    /**
     * Equality of this data class compares the bundle by reference, since Bundle does not override
     * equals.
     */
    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        fun actionExploreFragmentToWebView(title: String?, url: String?): NavDirections =
            Action(R.id.action_exploreFragment_to_webViewFragment, Bundle().apply {
                putString("title", title)
                putString("url", url)
            })

        /**
         * A null model is stored as a null parcelable under "PayLoadNotification", not left out.
         */
        fun actionExploreFragmentToSearchResultFragment(payLoadNotification: NotificationSearchCriteriaModel?): NavDirections =
            Action(R.id.action_exploreFragment_to_searchResultFragment, Bundle().apply {
                putParcelable("PayLoadNotification", payLoadNotification)
            })

        fun actionExploreFragmentToProjectsFragment(compoundIdNotification: String): NavDirections =
            Action(R.id.action_exploreFragment_to_projectsFragment, Bundle().apply {
                putString("compoundIdNotification", compoundIdNotification)
            })

        /**
         * The Int under "projectId" is the key and type that
         * NewProjectDetailsFragmentArgs.fromBundle requires.
         */
        fun actionExploreFragmentToProjectDetailsFragment2(projectId: Int): NavDirections =
            Action(R.id.action_exploreFragment_to_projectDetailsFragment2, Bundle().apply {
                putInt("projectId", projectId)
            })
    }
}
