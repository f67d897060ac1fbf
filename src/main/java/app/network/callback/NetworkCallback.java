package app.network.callback;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Result of a legacy request, on the main thread. id is 0 on success, -1 when the connection
 * failed, -2 on a timeout and -10 on any other failure; status is the HTTP status.
 */
public interface NetworkCallback {
    void onResponse(int id, int status, @Nullable byte[] response, @Nullable Map<String, List<String>> headers);
}
