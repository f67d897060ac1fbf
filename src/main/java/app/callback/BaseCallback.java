package app.callback;

/**
 * The base that ApiErrors and ListingActionListener extend; neither adds members to it.
 */
public interface BaseCallback<T> {
}
