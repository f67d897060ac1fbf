// Stand-in for Firebase Remote Config's settings (not served by Maven Central).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long fetchIntervalSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return fetchIntervalSeconds;
    }

    public static class Builder {
        private long fetchIntervalSeconds = 43200;

        public Builder setFetchIntervalSeconds(long seconds) {
            // Negative values are kept here too, whereas Firebase's
            // setMinimumFetchIntervalInSeconds throws IllegalArgumentException for them.
            this.fetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
