package app.explore;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key of the explore view model.
 */
public final class ExploreKeyBinding {
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.app_sections.exploreScreen.ui.ExploreViewModel";
    }
}
