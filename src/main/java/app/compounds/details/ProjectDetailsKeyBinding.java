package app.compounds.details;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the Hilt view-model key of ProjectDetailsViewModel. The key must equal the view model's fully
 * qualified class name, which is the key of its entry in the view-model map.
 */
public final class ProjectDetailsKeyBinding implements Provider<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.quasavel.compounds.details.ProjectDetailsViewModel");
  }
}
