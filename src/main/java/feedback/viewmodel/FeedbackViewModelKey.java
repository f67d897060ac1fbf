package feedback.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key for the feedback view-model.
 */
public final class FeedbackViewModelKey {
    /**
     * This string must stay identical to the one FeedbackViewModelKeyBinding hashes.
     */
    @HiltViewModelMap.KeySet
    public static String key() {
        return "com.quasavel.app_sections.accountScreen.newFeedBack.view.feedbackViewModel.FeedbackViewModel";
    }
}
