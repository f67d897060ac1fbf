/*
 * Base activity for QuickRegistrationActivity that gets that activity injected as soon as a
 * context becomes available, which ComponentActivity signals during its onCreate. componentManager
 * lazily builds one ActivityComponentManager, generatedComponent exposes its component, and inject
 * casts that component to QuickRegistrationInjector. The default ViewModel factory is wrapped so
 * ViewModels can come from the same dependency graph.
 */
package com.quasavel.quickRegistration.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableQuickRegistrationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Makes inject run the injection at most once, even if the context listener fires again.
     */
    private boolean injected = false;

    /**
     * The listener must be registered here, before onCreate dispatches context availability, or
     * injection would never happen.
     */
    InjectableQuickRegistrationActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((QuickRegistrationInjector) generatedComponent()).injectQuickRegistrationActivity((QuickRegistrationActivity) UnsafeCasts.unsafeCast(this));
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
