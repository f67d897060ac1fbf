package app.compoundunits;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the Hilt view-model key of CompoundUnitsViewModel. The key must equal the view model's fully
 * qualified class name, which is the key of its entry in the view-model map.
 */
public final class CompoundUnitsKeyBinding implements Provider<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.quasavel.compounds.details.units.CompoundUnitsViewModel");
  }
}
