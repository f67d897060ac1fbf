/*
 * Paginated fragment base that injects the email login fragment when it attaches and makes its
 * context and layout inflation resolve to its dependency component. Both onAttach overloads build
 * the context wrapper once and then call inject(); the injected flag keeps the second call from
 * injecting again. The component is reached by casting this fragment to
 * GeneratedComponentManagerHolder, so a concrete class that is not one fails with
 * ClassCastException.
 */
package com.quasavel.newlogin.fragments.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragment.PaginatedFragment;

import emaillogin.EmailLoginFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EmailLoginBaseFragment extends PaginatedFragment {
  /**
   * Generated component-related fields
   */
  private ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper; when true, getContext() keeps returning the wrapper even
   * after the base context becomes null.
   */
  private boolean contextFixDisabled;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.content.Context getContext() {
    // Detached fragment with the fix enabled: return null instead of a wrapper around a stale
    // context.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * Overrides the parent's inject(); the flag limits injection to one run per instance.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EmailLoginFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmailLoginFragment((EmailLoginFragment) UnsafeCasts.unsafeCast(this));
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
    // Cloning with a wrapper lets views inflated for this fragment resolve the fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper built for a different activity means the instance was attached again elsewhere;
    // this throws IllegalStateException instead of reusing the old context.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }
}
