package common;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Named timing traces: the start time of each trace that is running, with its attributes.
 */
public final class TraceHelper {
    private static final Map<String, Long> started = new HashMap<>();
    private static final Map<String, Map<String, String>> attributes = new HashMap<>();

    private TraceHelper() {
    }

    public static synchronized void startTrace(String name, Map<String, String> traceAttributes) {
        started.put(name, SystemClock.elapsedRealtime());
        attributes.put(name, traceAttributes);
    }
}
