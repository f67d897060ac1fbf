/*
 * Declares a single no-argument action callback; its type parameter T is not used by onAction.
 */
package app.callback;

public interface ActionCallback<T> {
    void onAction();
}
