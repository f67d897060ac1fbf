/*
 * Supplies the Hilt view model map key for sorting; a null key from the provider throws instead of
 * being returned.
 */
package app.compounds.sort;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SortKeyResolver implements Provider {
   @Override
   public String get() {
      return resolveKey();
   }

   public static String resolveKey() {
      return Preconditions.checkNotNullFromProvides(SortViewModelMapKey.key());
   }
}
