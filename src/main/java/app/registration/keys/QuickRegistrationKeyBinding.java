package app.registration.keys;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key of the quick registration view model.
 */
public final class QuickRegistrationKeyBinding {
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.quickRegistration.viewmodel.QuickRegistrationViewModel";
    }
}
