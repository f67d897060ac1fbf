/*
 * Six connection lifecycle states, from disconnected through active to stopped.
 */
package app.session;

public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED, ACTIVE, STOPPING, STOPPED

}
