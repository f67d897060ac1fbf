package newproject.viewmodel;

import keys.KeyHasher;
import javax.inject.Provider;

/**
 * Provides the key of the new project details view-model binding.
 */
public final class NewProjectDetailsViewModelKeyBinding implements Provider {
    /**
     * Hashes NewProjectDetailsViewModelKey.key(), so both classes must change together.
     */
    public static String getSortKey() {
        return KeyHasher.hash(NewProjectDetailsViewModelKey.key());
    }
}
