package app.signup.keys;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key of the email sign-up view model.
 */
public final class EmailSignUpKeyBinding {
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.newlogin.fragments.signup.viewmodel.EmailSignUpViewModel";
    }
}
