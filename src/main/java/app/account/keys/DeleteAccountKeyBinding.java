package app.account.keys;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key of the delete-account view model.
 */
public final class DeleteAccountKeyBinding {
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.app_sections.accountScreen.deleteAccount.viewModel.DeleteAccountViewModel";
    }
}
