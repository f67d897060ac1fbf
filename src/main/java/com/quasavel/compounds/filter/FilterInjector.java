package com.quasavel.compounds.filter;

/**
 * Implemented by the generated component; FilterHiltBase casts generatedComponent() to this type.
 */
public interface FilterInjector {

  void injectFilterActivity(FilterActivity filterActivity);

}
