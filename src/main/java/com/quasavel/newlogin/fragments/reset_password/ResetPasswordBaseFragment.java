/*
 * Search results fragment base that injects the reset password fragment from its dependency
 * component on attach. A ContextWrapper is created lazily from the base context and returned by
 * getContext(), and the layout inflater is cloned with a similar wrapper. inject() casts this
 * fragment to GeneratedComponentManagerHolder, casts its component to
 * ResetPasswordFragmentComponent and injects the cast fragment. Because both onAttach overloads
 * run inject(), the injected flag keeps members from being set twice.
 */
package com.quasavel.newlogin.fragments.reset_password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.quasavel.app_sections.search.common.SearchResultsFragment;

import resetpassword.ResetPasswordFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ResetPasswordBaseFragment extends SearchResultsFragment {
  /**
   * Generated component-related fields
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext() skips the null check and returns any wrapper built earlier, even after
   * detaching.
   */
  private boolean contextFixDisabled;

  private boolean injected = false;

  /**
   * The null check keeps the first wrapper, so later calls do not rebuild it from a newer base
   * context.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.content.Context getContext() {
    // With no base context and the fix active, callers get null rather than a wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ResetPasswordFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectResetPasswordFragment((ResetPasswordFragment) UnsafeCasts.unsafeCast(this));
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
    // Inflated views get a wrapper tied to this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @CallSuper
  @MainThread
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper already made for another activity makes this throw IllegalStateException, which
    // keeps a reattached fragment from holding the old activity's context.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }
}
