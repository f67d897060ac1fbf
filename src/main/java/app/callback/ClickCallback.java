/*
 * Declares a single no-argument callback for an event such as a click.
 */
package app.callback;

public interface ClickCallback {
    void onEvent();
}
