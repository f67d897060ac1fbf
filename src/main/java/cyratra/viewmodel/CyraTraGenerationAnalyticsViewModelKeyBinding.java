package cyratra.viewmodel;

import keys.KeyHasher;
import javax.inject.Provider;

/**
 * Provides the key of the after-leads-generation analytics view-model binding.
 */
public final class CyraTraGenerationAnalyticsViewModelKeyBinding implements Provider {
  /**
   * Hashes CyraTraGenerationAnalyticsViewModelKey.key(); a change to either string breaks the
   * match.
   */
  public static String getSortKey() {
    return KeyHasher.hash(CyraTraGenerationAnalyticsViewModelKey.key());
  }

  @Override
  public Object get() {
    return getSortKey();
  }
}
