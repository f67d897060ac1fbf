/*
 * Firebase messaging service base that injects its members from a lazily built service component
 * when the service is created. componentManager() creates a ServiceComponentManager under a lock
 * on first use, and generatedComponent() reads the component from it. inject() casts the component
 * to MessagingServiceInjector and passes in the cast service.
 */
package com.quasavel.pushNotifications;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class QuasavelMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Generated component-related fields
   */
  private volatile ServiceComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  QuasavelMessagingServiceBase() {}

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MessagingServiceInjector) generatedComponent()).injectMessagingService((QuasavelFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate() means fields are already set when the superclass's
    // creation logic runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking keeps creation to one manager without locking on later reads.
    if (componentManager == null) {
      synchronized(lock){
        if(componentManager==null){
          componentManager = createComponentManager();
        }
      }
    } return componentManager;
  }
}
