/*
 * Supplies ContactTheSellerFragment's Hilt state. Attach fixes a context wrapper and the
 * context-fix flag from the first base context. Attach then injects through the component, which
 * is cast to ContactTheSellerFragmentInjector. The component comes from a FragmentComponentManager
 * built on first request and shared by generatedComponent() and inject(). The injected flag and
 * the stored wrapper tie each instance to one activity and one injection.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for ContactTheSellerFragment. It wraps the fragment context, injects once on attach, and
 * sends default ViewModel creation through Hilt's factory.
 */
public abstract class Hilt_ContactTheSellerFragment extends Fragment
        implements GeneratedComponentManagerHolder {

  /**
   * Wraps the first base context; reused by getContext() even after detach.
   */
  private ContextWrapper componentContext;

  /**
   * Starts false, so getContext() returns null until the fragment has a base context.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so the lock-free read in componentManager() never sees a half-built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so injection happens at most once per instance.
   */
  private boolean injected = false;

  /**
   * Package-private: only a subclass in this package can extend it.
   */
  Hilt_ContactTheSellerFragment() {}

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(
              super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    // Reached only through componentManager(), once per instance.
    return new FragmentComponentManager(/* fragment= */ this);
  }

  // Should only be called once from onAttach
  protected void inject() {
    if (!injected) {
      // Marked before calling into the component, so a nested inject() call does nothing.
      injected = true;
      ((ContactTheSellerFragmentInjector) generatedComponent())
              .injectContactSellerFragment((ContactTheSellerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the default factory given here when building view models.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null check under the lock stops two threads from each
    // creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // checkState throws IllegalStateException if the stored wrapper belongs to a different
    // activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The superclass attaches first so the base context exists when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // Inflated views receive a context wrapper tied to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Without a base context this returns null unless the fix is disabled, in which case the
    // stored wrapper comes back.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
