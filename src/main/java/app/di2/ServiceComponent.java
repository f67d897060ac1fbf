package app.di2;

import com.quasavel.pushNotifications.MessagingServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of one service; the messaging service's Hilt base casts it to its injector.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent,
        MessagingServiceInjector {
}
