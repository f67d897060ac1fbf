package feedback.viewmodel;

import keys.KeyHasher;
import javax.inject.Provider;

/**
 * Provides the key of the feedback view-model binding.
 */
public final class FeedbackViewModelKeyBinding implements Provider {

    /**
     * Hashes FeedbackViewModelKey.key(), so both classes must change together.
     */
    public static String getSortKey() {
        return KeyHasher.hash(FeedbackViewModelKey.key());
    }

    @Override
    public Object get() {
        return getSortKey();
    }
}
