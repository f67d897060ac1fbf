/*
 * Hilt base for the delete-account bottom sheet: it wraps the host context in a component-aware
 * ContextWrapper and exposes that wrapper through getContext and layout inflation. Both onAttach
 * overloads build the wrapper and then inject the fragment, at most once, through
 * DeleteAccountInjector. The component manager is created lazily and backs generatedComponent.
 */
package com.quasavel.app_sections.accountScreen.deleteAccount.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BaseDeleteAccountBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  // Mark this volatile to allow double-check locking
  private volatile FragmentComponentManager componentManagerInstance;
  // Lock used for double-check locking
  private final Object componentLock = new Object();
  /**
   * Built once, on first attach or first getContext, and reused for the life of this fragment
   * instance.
   */
  private ContextWrapper componentContext;
  /**
   * Read from the host context; when true, getContext keeps returning the wrapper even after the
   * fragment detaches.
   */
  private boolean disableContextFix;
  /**
   * Both onAttach overloads call inject, and attach can repeat, so this flag keeps injection to a
   * single run.
   */
  private boolean injected = false;

  BaseDeleteAccountBottomSheetFragment() {}

  BaseDeleteAccountBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects re-attaching to a different activity, because the cached wrapper would still point
    // at the first one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views inflated for this fragment resolve
    // through its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // While detached this returns null, as Fragment.getContext does, unless the fix flag is
    // disabled; otherwise it builds the wrapper lazily.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any nested or later call returns at once.
      injected = true;
      ((DeleteAccountInjector) generatedComponent()).injectDeleteAccountFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Override point for the manager; componentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // After the first creation, callers skip the lock; the second check inside it stops two racing
    // threads from both creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
