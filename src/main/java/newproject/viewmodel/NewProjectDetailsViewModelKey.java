package newproject.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key for the new project details view-model.
 */
public final class NewProjectDetailsViewModelKey {
    /**
     * This string must stay identical to the one NewProjectDetailsViewModelKeyBinding hashes.
     */
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.compounds.newProjectDetails.view.viewModel.NewProjectDetailsViewModel";
    }
}
