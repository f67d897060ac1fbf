package app.network.request;

import java.net.HttpURLConnection;

import app.network.callback.NetworkCallback;

/**
 * A sent request with the connection that carries it, so that cancelling can close it.
 */
public class RequestEntry extends RequestBase {
    private volatile HttpURLConnection connection;

    public RequestEntry(String requestId, NetworkCallback callback) {
        super(requestId, callback);
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }
}
