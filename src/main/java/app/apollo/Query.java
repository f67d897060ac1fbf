package app.apollo;

import com.apollographql.apollo.api.Operation;

/**
 * An Apollo query whose parse and request-body overloads come from ApolloOperation.
 */
public interface Query<D extends Operation.Data, T, V extends Operation.Variables>
    extends com.apollographql.apollo.api.Query<D, T, V>, ApolloOperation<D, T, V> {
}
