/*
 * Receives the outcome of an Apollo GraphQL operation: its data, its data with a token, or an
 * error message.
 */
package auth;

import com.apollographql.apollo.api.Operation;

public interface ResponseCallback<T extends Operation.Data> {

    void onSuccess(T data);

    void onSuccessWithToken(T data, String token);

    void onError(String message);
}
