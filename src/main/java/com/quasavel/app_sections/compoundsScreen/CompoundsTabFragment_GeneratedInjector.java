/*
 * Injection entry point that a component implements for CompoundsTabFragment instances.
 */
package com.quasavel.app_sections.compoundsScreen;

public interface CompoundsTabFragment_GeneratedInjector {
  void injectCompoundsTabFragment(CompoundsTabFragment compoundsTabFragment);
}
