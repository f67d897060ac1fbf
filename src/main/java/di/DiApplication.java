/*
 * Holds one ApplicationComponentManager whose supplier builds the component from DaggerComponents,
 * with this application as its context module. generatedComponent() hands out that manager's
 * component, and inject() casts it to ApplicationComponent to inject the application at most once.
 * The application is passed through an unchecked cast to QuasavelApplication.
 */
package di;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di2.ApplicationComponent;
import app.di2.DaggerComponents;

import com.quasavel.application.QuasavelApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the application: it owns the application component, built from the app's own
 * graph in app.di2.DaggerComponents, and injects the application before onCreate runs.
 */
public abstract class DiApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * Guards inject(): once true, later calls from onCreate or a subclass do nothing.
     */
    private boolean injected = false;

    /**
     * The builder goes to the manager as a supplier, so the manager builds the component, not this
     * field initializer.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> DaggerComponents.builder()
                    .applicationContextModule(new ApplicationContextModule(DiApplication.this))
                    .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so a subclass that calls super.onCreate() first
        // finds its fields already set.
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so re-entering inject() during injection
            // cannot inject twice.
            injected = true;
            ((ApplicationComponent) generatedComponent())
                    .injectApplication(UnsafeCasts.<QuasavelApplication>unsafeCast(this));
        }
    }
}
