/*
 * Hilt entry point that injects a `LocationActivity` instance.
 */
package com.quasavel.compounds.filter.activity;

public interface LocationInjector {

  void injectLocationActivity(LocationActivity locationActivity);

}
