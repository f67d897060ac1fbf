/*
 * Plain fragment base for the email sign-up screen that owns its dependency component and injects
 * members on attach. componentManager() creates one FragmentComponentManager on first use, and
 * generatedComponent() reads the component from it. inject() casts that component to
 * EmailSignUpFragmentInjector and passes in the cast fragment. getContext() and
 * onGetLayoutInflater() hand out ContextWrappers built from this fragment, so code using them
 * resolves this fragment's component. The default ViewModel factory is wrapped to draw from the
 * same component.
 */
package com.quasavel.newlogin.fragments.signup.view;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EmailSignUpBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Generated component-related fields
   */
  private ContextWrapper contextWrapper;

  /**
   * Read once with the wrapper; if true, getContext() returns the wrapper even when the base
   * context is null.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so a manager set under the lock is seen by unlocked reads in componentManager().
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  EmailSignUpBaseFragment() {}

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public android.content.Context getContext() {
    // No base context and the fix active: null is returned instead of a wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Set before injection, so the second onAttach overload or any later call returns without
    // injecting again.
    if (!injected) {
      injected = true;
      ((EmailSignUpFragmentInjector) generatedComponent()).injectEmailSignUpFragment((EmailSignUpFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper lets inflated views resolve this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips locking after setup; the inner one stops two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized(lock){
        if(componentManager==null){
          componentManager = createComponentManager();
        }
      }
    } return componentManager;
  }

  /**
   * Passes the layout id to Fragment so it is inflated as this fragment's view.
   */
  EmailSignUpBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when an existing wrapper belongs to another activity, so a
    // fragment reattached elsewhere does not keep using the old context.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }
}
