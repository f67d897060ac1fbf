package app.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the key of the valuation view model.
 */
public final class ValuationViewModelKeyProvider  implements Provider {
  public static String  key(){
    // Exposes the checked form of the same key, not the raw class name.
    return Preconditions.checkNotNullFromProvides(ValuationViewModelKeys.key());
  }

  @Override
  public Object get() {
    return key();
  }
}
