package com.quasavel.app_sections.activitiesScreen.savedSearch.view;

import androidx.lifecycle.ViewModelProvider;
import com.quasavel.helpers.abstract_activities.QuasavelActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the saved-searches screen: its list fragment is a Hilt fragment, which takes its
 * component from the activity it is attached to. The activity itself has nothing injected.
 */
public abstract class SavedSearchesActivityBase extends QuasavelActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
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
