// Stand-in for Firebase Performance Monitoring (not served by Maven Central): the connection is
// handed back unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
