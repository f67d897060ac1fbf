package app.compounds.sort;

import provider.SortKeyProvider;
import util.KeyHasher;

public final class SortKeyResolver implements SortKeyProvider {
   /**
    * Derived from the Hilt map key, so changing that key changes this value too.
    */
   public static String resolveKey() {
      return KeyHasher.hash(SortViewModelMapKey.key());
   }
}
