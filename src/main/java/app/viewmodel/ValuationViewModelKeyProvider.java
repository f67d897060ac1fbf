package app.viewmodel;

import hashing.KeyHasher;
import javax.inject.Provider;

/**
 * Provides the key of the valuation location view model.
 */
public final class ValuationViewModelKeyProvider  implements Provider {
  public static String  key(){
    // Exposes the hashed form of the same key, not the raw class name.
    return KeyHasher.hash(ValuationViewModelKeys.key());
  }
}
