// Stand-in for the WebEngage SDK (not served by Maven Central). With no WebEngage account here,
// it keeps the tracked events, the user and the push token in memory.
package com.webengage.sdk.android;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private final Analytics analytics = new Analytics();
    private final User user = new User();
    private Application application;

    public static WebEngage get() {
        return INSTANCE;
    }

    public static void registerWith(Application application) {
        INSTANCE.application = application;
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }

    public void setRegistrationID(String token) {
        user.pushToken = token;
    }

    public static final class Analytics {
        private final List<Map<String, Object>> events = new ArrayList<>();

        public synchronized void track(String eventName, Map<String, ?> attributes) {
            Map<String, Object> event = new HashMap<>();
            if (attributes != null) event.putAll(attributes);
            event.put("event", eventName);
            events.add(event);
        }

        public void track(String eventName) {
            track(eventName, null);
        }

        /** The events tracked so far, oldest first. */
        public synchronized List<Map<String, Object>> getEvents() {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public static final class User {
        private String userId;
        private String pushToken;
        private final Map<String, Object> attributes = new HashMap<>();

        public synchronized void login(String userId) {
            this.userId = userId;
        }

        public synchronized void logout() {
            this.userId = null;
            attributes.clear();
        }

        public synchronized void setAttribute(String name, Object value) {
            attributes.put(name, value);
        }

        public synchronized String getUserId() {
            return userId;
        }

        public synchronized String getPushToken() {
            return pushToken;
        }

        public synchronized Map<String, Object> getAttributes() {
            return new HashMap<>(attributes);
        }
    }
}
