/*
 * Base for the login activity that builds its dependency component lazily and injects members when
 * the activity's context becomes available. It extends QuasavelActivity, and its constructor
 * registers a listener that triggers inject(). Each call to generatedComponent() goes through
 * componentManager(), which creates one ActivityComponentManager under a lock. The result is cast
 * to LoginActivityInjector to inject the cast activity. ViewModels obtained through the default
 * factory are routed through the component-aware factory.
 */
package com.quasavel.newlogin.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quasavel.helpers.abstract_activities.QuasavelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginBaseActivity extends QuasavelActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager written inside the lock is visible to threads that read it without
   * locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  LoginBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first null test avoids locking after setup, and the second, under the lock, keeps
    // creation to one manager.
    if (componentManager == null) {
      synchronized(lock){
        if(componentManager==null){
          componentManager = createComponentManager();
        }
      }
    } return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // Later calls return at once because the flag is set before injection runs.
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
