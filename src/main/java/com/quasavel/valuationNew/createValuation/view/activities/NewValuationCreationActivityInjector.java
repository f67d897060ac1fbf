/*
 * Declares the call BaseActivity.inject() makes on the component.
 */
package com.quasavel.valuationNew.createValuation.view.activities;

public interface NewValuationCreationActivityInjector {
  void injectNewValuationCreationActivity(NewValuationCreationActivity activity);
}
