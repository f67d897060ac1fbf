package app.compounds.sort;

import javax.inject.Provider;
import util.KeyHasher;

public final class SortKeyResolver implements Provider {
   /**
    * Derived from the Hilt map key, so changing that key changes this value too.
    */
   public static String resolveKey() {
      return KeyHasher.hash(SortViewModelMapKey.key());
   }
}
