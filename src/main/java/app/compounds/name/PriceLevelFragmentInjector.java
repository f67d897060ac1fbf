package app.compounds.name;

/**
 * Injects a PriceLevelFragment; HiltPriceLevelFragment calls it on attach.
 */
public interface PriceLevelFragmentInjector {
  void injectFragment(PriceLevelFragment fragment);
}
