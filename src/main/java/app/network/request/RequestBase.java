package app.network.request;

import app.network.callback.NetworkCallback;

/**
 * A request the executor has sent and not yet finished: its id and its callback.
 */
public class RequestBase {
    private final String requestId;
    private final NetworkCallback callback;

    public RequestBase(String requestId, NetworkCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    public String getRequestId() {
        return requestId;
    }

    public NetworkCallback getCallback() {
        return callback;
    }
}
