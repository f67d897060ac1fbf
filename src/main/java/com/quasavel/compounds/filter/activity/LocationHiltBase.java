/*
 * Connects a location activity to Hilt injection. The constructor registers a context-available
 * listener, and `injectOnce` uses it to fetch the activity component and pass the activity to
 * `LocationInjector`. The component manager is created lazily, once, and shared by injection and
 * `generatedComponent`. The default ViewModel factory is routed through Hilt so view models come
 * from the same component.
 */
package com.quasavel.compounds.filter.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quasavel.helpers.abstract_activities.QuasavelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class LocationHiltBase extends QuasavelActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in `componentManager` publishes a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object lock = new Object();

  /**
   * Guards against a second injection if the context-available listener fires more than once.
   */
  private boolean injected = false;

  LocationHiltBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      // The unchecked cast of `this` requires the concrete activity to be a `LocationActivity`.
      LocationInjector injector = (LocationInjector) generatedComponent();
      injector.injectLocationActivity((LocationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
