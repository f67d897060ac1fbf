/*
 * A session starts, takes a handler, and is built by a Factory from Options.
 */
package app.session;

public
interface Session {
    void start();
    void attach(SessionHandler handler);

    interface Options {

    }

    interface Factory {
        Session create(Options options);
    }
}
