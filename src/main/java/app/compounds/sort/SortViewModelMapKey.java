/*
 * Declares the Hilt view model map key as a fixed, fully qualified class name string.
 */
package app.compounds.sort;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SortViewModelMapKey {
   @HiltViewModelMap.KeySet
   public static String key() {
      return "com.quasavel.compounds.sort.SortViewModel";
   }
}
