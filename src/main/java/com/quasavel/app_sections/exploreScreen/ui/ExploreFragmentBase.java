/*
 * Injects ExploreFragment on top of SearchResultsFragment by overriding inject() with its own
 * once-only guard and a cast to ExploreFragmentInjector. Both onAttach overloads build a
 * fragment-scoped ContextWrapper before injecting, and getContext() returns that wrapper.
 * onGetLayoutInflater clones the inflater into a fragment-bound context, so inflated views see the
 * fragment component.
 */
package com.quasavel.app_sections.exploreScreen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.quasavel.app_sections.search.common.SearchResultsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.ExploreFragmentInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * This class holds no component itself. It gets the component through the GeneratedComponentManagerHolder
 * cast in inject(), so some superclass must implement that interface.
 */
public abstract class ExploreFragmentBase extends SearchResultsFragment {

    /**
     * Created on the first initializeComponentContext call and reused afterwards;
     * onAttach(Activity) checks that it still belongs to the same activity.
     */
    private ContextWrapper componentContext;

    private boolean contextFixDisabled;

    /**
     * This flag is separate from any flag in SearchResultsFragment. The override below never calls
     * super.inject(), so it replaces that injection entirely.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // contextFixDisabled stays false until the wrapper is built, so before attach this returns
        // null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExploreFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectExploreFragment((ExploreFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means the first attach. Otherwise the fragment must return to the same
        // activity, because componentContext is never rebuilt.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
