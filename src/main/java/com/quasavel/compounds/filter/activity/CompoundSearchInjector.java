/*
 * Hilt entry point that injects a `CompoundSearchActivity` instance.
 */
package com.quasavel.compounds.filter.activity;

public interface CompoundSearchInjector {

  void injectCompoundSearchActivity(CompoundSearchActivity compoundSearchActivity);

}
