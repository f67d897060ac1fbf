/*
 * Declares the calls for logging events, setting and reading plain and conditional user
 * properties, and subscribing to events by type. A ConditionalUserProperty is a mutable holder: it
 * is passed to setConditionalUserProperty and returned in lists by getConditionalUserProperties.
 * Methods marked WorkerThread must not be called on the main thread. The Size annotations limit a
 * conditional property name to 1 to 24 characters, a lookup prefix to 1 to 23 characters when one
 * is given, and the origin for getMaxUserProperties to at least 1 character.
 */
package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AnalyticsBridge {
    /**
     * OnEvent callback
     */
    @KeepForSdk
    interface EventCallback {
        /**
         * The bundle may be null, so a handler must cope with an event that carries no parameters.
         */
        @KeepForSdk
        void onEvent(int eventId, @Nullable Bundle bundle);
    }

    /**
     * The fields are plain and public, with no constructor logic, so callers fill them in directly
     * and any field left unset keeps its Java default.
     */
    @KeepForSdk
    class ConditionalUserProperty {
        @NonNull
        @KeepForSdk
        public String origin;

        /**
         * Both origin and name are declared non-null yet start out as null, so both must be
         * assigned before the object is handed to setConditionalUserProperty.
         */
        @NonNull
        @KeepForSdk
        public String name;

        @Nullable
        @KeepForSdk
        public Object value;

        @Nullable
        @KeepForSdk
        public String triggerEventName;

        /**
         * Long and boolean fields such as this one read as 0 or false when never assigned, and
         * that cannot be told apart from an explicit zero.
         */
        @KeepForSdk
        public long triggerTimeout;

        @Nullable
        @KeepForSdk
        public String timedOutEventName;

        @Nullable
        @KeepForSdk
        public Bundle timedOutEventParams;


        @Nullable
        @KeepForSdk
        public String triggeredEventName;

        @Nullable
        @KeepForSdk
        public Bundle triggeredEventParams;

        @KeepForSdk
        public long timeToLive;

        @Nullable
        @KeepForSdk
        public String expiredEventName;

        @Nullable
        @KeepForSdk
        public Bundle expiredEventParams;

        @KeepForSdk
        public long creationTimestamp;


        @KeepForSdk
        public boolean active;

        @KeepForSdk
        public long triggeredTimestamp;
    }

    @KeepForSdk
    interface ChangeListener {
        @KeepForSdk
        void onChanged(@NonNull Set<String> set);
    }

    /**
     * Logs an app event
     */
    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params);

    /**
     * Sets a user property to a given value
     */
    @KeepForSdk
    void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value);

    /**
     * Returns a map of user property name -> value
     */
    @WorkerThread
    @NonNull
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean hasPersonalizedAds);

    /**
     * Clears conditional user property
     */
    @KeepForSdk
    void clearConditionalUserProperty(
            @NonNull @Size(max = 24L, min = 1L) String name,
            @Nullable String origin,
            @Nullable Bundle params);

    /**
     * Sets conditional user property
     */
    @KeepForSdk
    void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty);

    /**
     * Returns the maximum number of user properties
     *
     * @return number of user properties
     */
    @WorkerThread
    @KeepForSdk
    int getMaxUserProperties(@NonNull @Size(min = 1L) String origin);

    /**
     * Returns a list of conditional user properties
     *
     * @return conditional user property list
     */
    @WorkerThread
    @KeepForSdk
    @NonNull
    List<ConditionalUserProperty> getConditionalUserProperties(
            @NonNull String origin,
            @Nullable @Size(min = 1L, max = 23L) String prefix);

    /**
     * Registers an event callback
     *
     * @return change listener
     */
    @Nullable
    @KeepForSdk
    ChangeListener registerEventCallback(
            @NonNull String eventType,
            @NonNull EventCallback callback);
}
