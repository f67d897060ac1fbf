/*
 * Declares, as the interfaces one abstract class implements, what an activity's Hilt component
 * must expose. These are Hilt's activity component type, the entry points through which Hilt's
 * managers get the view model factory inputs and the fragment and view component builders, and one
 * injector per activity. Callers hold the component as a plain Object and cast it to the interface
 * they need, so each activity that injects itself needs its injector in this list.
 */
package app.di2;

import com.quasavel.app_sections.content.ContentActivityInjector;
import com.quasavel.app_sections.listings.send_message.SendMessageActivityInjector;
import com.quasavel.app_sections.search.searchResult.cyraTraGeneration.CyraTraGenerationInjector;
import com.quasavel.compounds.filter.FilterInjector;
import com.quasavel.compounds.filter.activity.CompoundSearchInjector;
import com.quasavel.compounds.filter.activity.LocationInjector;
import com.quasavel.maps.view.SearchByMapActivityInjector;
import com.quasavel.newlogin.activities.LoginActivityInjector;
import com.quasavel.quickRegistration.views.QuickRegistrationInjector;
import com.quasavel.valuationNew.createValuation.view.activities.NewValuationCreationActivityInjector;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of one activity: the view model factory, the builders of its fragment and view
 * components, and the injectors that the activities' Hilt bases cast it to.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent,
        ContentActivityInjector,
        LoginActivityInjector,
        QuickRegistrationInjector,
        CyraTraGenerationInjector,
        CompoundSearchInjector,
        LocationInjector,
        SendMessageActivityInjector,
        SearchByMapActivityInjector,
        NewValuationCreationActivityInjector,
        FilterInjector {

    /** Class names of the view models that Hilt builds. */
    public abstract Set<String> getViewModelKeys();

    /**
     * Builds a ViewModelComponent, whose map gives view model providers by class name. A name
     * found in the key set above is the name looked up in that map, so keys and map entries must
     * match, as the fully qualified names returned by the key bindings do.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();
}
