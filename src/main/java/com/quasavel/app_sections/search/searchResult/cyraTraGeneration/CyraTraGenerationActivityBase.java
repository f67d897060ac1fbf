/*
 * Injects CyraTraGenerationActivity through Hilt when its context becomes available. A listener
 * added in the constructor calls injectActivity(), which casts the activity component to
 * CyraTraGenerationInjector and passes this activity. The component manager is created lazily, at
 * most once, using double-checked locking on a private lock. An injected flag keeps the injection
 * to one run. The view model factory wraps the default one so that Hilt-bound view models can be
 * created.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quasavel.helpers.abstract_activities.QuasavelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class CyraTraGenerationActivityBase extends QuasavelActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The listener has to exist before the context becomes available, otherwise injectActivity()
     * would never be triggered.
     */
    CyraTraGenerationActivityBase() {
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

    /**
     * Overridable hook called only from componentManager(), inside the lock, the first time a
     * manager is needed.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Setting the flag first makes repeat calls no-ops and also means an injection that throws
        // is not retried.
        if (!injected) {
            injected = true;
            ((CyraTraGenerationInjector) generatedComponent())
                    .injectCyraTraGenerationActivity(
                            (CyraTraGenerationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passing super's factory lets view models that Hilt does not bind still be created
        // through the default path.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
