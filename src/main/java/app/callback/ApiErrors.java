/*
 * Adds no members to BaseCallback; it only gives that type a separate name.
 */
package app.callback;

public interface ApiErrors<T> extends BaseCallback<T> {

}
