package newproject.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the key of the new project details view-model binding.
 */
public final class NewProjectDetailsViewModelKeyBinding implements Provider {
    @Override
    public String get() {
        return getSortKey();
    }

    /**
     * Hashes NewProjectDetailsViewModelKey.key(), so both classes must change together.
     */
    public static String getSortKey() {
        return Preconditions.checkNotNullFromProvides(NewProjectDetailsViewModelKey.key());
    }
}
