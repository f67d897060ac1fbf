/*
 * Injects ContentActivity through Hilt once its context becomes available. The constructor
 * registers a listener that calls injectActivity(), which casts the activity component to
 * ContentActivityInjector. The component manager is built lazily and at most once through
 * double-checked locking. The injected flag stops a second injection if the listener fires again.
 * The default view model factory is wrapped so that Hilt-bound view models can be created.
 */
package com.quasavel.app_sections.content;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quasavel.helpers.abstract_activities.QuasavelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ContentActivityBase extends QuasavelActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the activity's context
     * becomes available.
     */
    ContentActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Repeat calls do nothing. Because the flag is set before injecting, a failure during
        // injection is not retried on a later call.
        if (!injected) {
            injected = true;
            ((ContentActivityInjector) generatedComponent())
                    .injectContentActivity((ContentActivity) UnsafeCasts.unsafeCast(this));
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
