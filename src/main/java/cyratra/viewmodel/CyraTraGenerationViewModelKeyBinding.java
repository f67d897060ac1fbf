package cyratra.viewmodel;

import keys.KeyHasher;
import javax.inject.Provider;

/**
 * Provides the key of the after-leads-generation view-model binding.
 */
public final class CyraTraGenerationViewModelKeyBinding implements Provider {
  /**
   * Hashes CyraTraGenerationViewModelKey.key(), so both classes must change together.
   */
  public static String getSortKey() {
    return KeyHasher.hash(CyraTraGenerationViewModelKey.key());
  }

  @Override
  public Object get() {
    return getSortKey();
  }
}
