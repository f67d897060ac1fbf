package cyratra.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt view-model map key for the after-leads-generation analytics view-model.
 */
public final class CyraTraGenerationAnalyticsViewModelKey {
  /**
   * This string must stay identical to the one CyraTraGenerationAnalyticsViewModelKeyBinding
   * hashes.
   */
  @HiltViewModelMap.KeySet
  public static String key() {
    return "com.quasavel.app_sections.search.searchResult.cyraTraGeneration.viewmodel.CyraTraGenerationAnalyticsViewModel";
  }
}
