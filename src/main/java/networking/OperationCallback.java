/*
 * Receives a GraphQL operation's outcome as typed data, an error message, or a token string.
 */
package networking;

import com.apollographql.apollo.api.Operation;

public interface OperationCallback<T extends Operation.Data> {

    void onSuccess(T data);
    void onError(String message);

    void onToken(String token);
}
