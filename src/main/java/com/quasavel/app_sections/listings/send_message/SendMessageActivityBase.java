/*
 * Injects SendMessageActivity through Hilt once the activity's context becomes available. The
 * constructor registers a listener that calls injectActivity(), which casts the lazily built
 * activity component to SendMessageActivityInjector. componentManager() creates the manager at
 * most once using a lock and a volatile field. The injected flag turns later listener calls into
 * no-ops. The default view model factory is wrapped so that Hilt-bound view models resolve through
 * the activity component.
 */
package com.quasavel.app_sections.listings.send_message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quasavel.helpers.abstract_activities.QuasavelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class SendMessageActivityBase extends QuasavelActivity implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so the first, unlocked null check in componentManager() never sees a
     * partly built manager; the lock ensures that only one manager is created.
     */
    private volatile ActivityComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    SendMessageActivityBase() {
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
        // The flag is set before the cast and injection, so each instance is injected at most
        // once, even if the context listener runs again.
        if (!injected) {
            injected = true;
            ((SendMessageActivityInjector) generatedComponent())
                    .injectSendMessageActivity((SendMessageActivity) UnsafeCasts.unsafeCast(this));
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
