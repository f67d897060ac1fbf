// Stand-in for Google Analytics for Android's HitBuilders (its implementation is not served by
// Maven Central): builds the hit parameters that Tracker.send keeps.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        T set(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        public T setNewSession() {
            return set("&sc", "start");
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }

        /** Copies the utm_* campaign parameters of the url into the hit. */
        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            if (url != null) {
                Uri uri = Uri.parse(url);
                set("&cs", uri.getQueryParameter("utm_source"));
                set("&cm", uri.getQueryParameter("utm_medium"));
                set("&cn", uri.getQueryParameter("utm_campaign"));
                set("&ck", uri.getQueryParameter("utm_term"));
                set("&cc", uri.getQueryParameter("utm_content"));
            }
            return this;
        }
    }
}
