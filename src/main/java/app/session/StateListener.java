/*
 * Callback given both the previous and the new ConnectionState on each change.
 */
package app.session;

public
interface StateListener {
    void onStateChanged(ConnectionState oldState, ConnectionState newState);
}
