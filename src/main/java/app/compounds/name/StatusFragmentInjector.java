/*
 * Declares the one method through which a component injects a StatusFragment.
 */
package app.compounds.name;

public interface StatusFragmentInjector {
  void injectStatusFragment(StatusFragment fragment);
}
