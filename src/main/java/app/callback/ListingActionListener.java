/*
 * Adds no members to BaseCallback; it only gives that type a separate name.
 */
package app.callback;

public interface ListingActionListener<T> extends BaseCallback<T> {

}
