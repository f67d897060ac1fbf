/*
 * Receives a token, then the result data or a failure message.
 */
package app.listings;

public interface TokenCallback<T> {
    void onToken(String token);

    void onSuccess(T data);

    void onFailure(String message);
}
