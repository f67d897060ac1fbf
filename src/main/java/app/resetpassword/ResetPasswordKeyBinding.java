package app.resetpassword;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key of the reset-password view model.
 */
public final class ResetPasswordKeyBinding {
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.newlogin.fragments.reset_password.ResetPasswordViewModel";
    }
}
