/*
 * Lets a generated component inject a PriceLevelFragment. HiltPriceLevelFragment casts its
 * component to this type.
 */
package app.compounds.name;

public interface PriceLevelFragmentInjector {
  void injectPriceLevelFragment(PriceLevelFragment fragment);
}
