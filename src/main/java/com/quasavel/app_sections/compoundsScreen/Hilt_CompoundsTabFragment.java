/*
 * Gives CompoundsTabFragment its Hilt injection and a component-aware context. On attach,
 * initializeComponentContext() wraps the base context once. inject() then takes the component from
 * the lazily built FragmentComponentManager, casts it to CompoundsTabFragment_GeneratedInjector
 * and injects the fragment. getContext() and onGetLayoutInflater() hand out contexts built on that
 * wrapper. componentContext, contextFixDisabled and injected are fixed by the first attach, so the
 * fragment must stay with one activity.
 */
package com.quasavel.app_sections.compoundsScreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base of CompoundsTabFragment that lazily creates a {@link FragmentComponentManager} and injects itself when attached.
 */
public abstract class Hilt_CompoundsTabFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Guards the single creation of cachedComponentManager in componentManager().
   */
  private final Object componentLock = new Object();

  /**
   * Volatile, so a thread that skips the lock in componentManager() still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * Once true it stays true for the life of the instance; nothing resets it.
   */
  private boolean injected = false;

  /**
   * Context wrapper around the fragment's base context, created on first use.
   */
  private ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is made. While it is false, getContext()
   * returns null whenever the base context is gone.
   */
  private boolean contextFixDisabled;

  /**
   * Package-private, so the concrete subclass must live in this package.
   */
  Hilt_CompoundsTabFragment() {}

  /**
   * Acts only while componentContext is null, so the wrapper and the flag come from the first base
   * context seen.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* Fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates the component manager; called lazily from {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // If the fix is enabled (flag false), a detached fragment reports no context. If it is
    // disabled, the wrapper made earlier is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the framework's default factory to Hilt's fragment factory, which wraps it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Guard against re-injection.
      injected = true;
      // Component is created lazily so only initialize if we're injecting.
      ((CompoundsTabFragment_GeneratedInjector) generatedComponent()).injectCompoundsTabFragment((CompoundsTabFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is set before the wrapper is built from
    // it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context tied to the fragment, so they can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* Fragment= */ this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked check keeps later calls cheap, and the locked check
    // makes sure only one manager is created.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Our component context, if set up, must be for the Activity the fragment is attached to.
    Context componentContextBefore = componentContext;
    // Throws IllegalStateException when an earlier wrapper resolves to another activity, as
    // happens for a fragment kept across activity recreation.
    Preconditions.checkState(componentContextBefore == null ||
        FragmentComponentManager.findActivity(componentContextBefore) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both attach overloads call inject(); the injected flag turns every call after the first into
    // a no-op.
    inject();
  }
}
