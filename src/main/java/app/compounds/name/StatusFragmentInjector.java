package app.compounds.name;

/**
 * Injects dependencies into a StatusFragment instance.
 */
public interface StatusFragmentInjector {
  void injectFragment(StatusFragment fragment);
}
