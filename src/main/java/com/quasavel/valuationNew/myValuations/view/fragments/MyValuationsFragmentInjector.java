/*
 * A component implementing this receives a NewMyValuationsFragment and fills in its dependencies.
 */
package com.quasavel.valuationNew.myValuations.view.fragments;

public interface MyValuationsFragmentInjector {
  void injectMyValuationsFragment(NewMyValuationsFragment fragment);
}
