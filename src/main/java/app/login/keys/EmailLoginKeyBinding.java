package app.login.keys;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key of the email login view model.
 */
public final class EmailLoginKeyBinding {
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.newlogin.fragments.login.viewmodel.EmailLoginViewModel";
    }
}
